/*
 * Lifecycle observer that reloads the theme colour from preferences into shared state on every
 * resume, so a theme changed while away shows on return.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldenia.learnword.utils.PreferenceManager

internal class PreviewBottomNavigationObserver(
    private val preferenceManager: PreferenceManager,
    private val bgColor: MutableState<Int>,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) bgColor.value = preferenceManager.getTheme()
    }
}
