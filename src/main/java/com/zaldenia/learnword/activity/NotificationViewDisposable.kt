/*
 * Removes the given observer from its owner's lifecycle when the Compose effect is disposed, so it
 * gets no further events.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NotificationViewDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
