/*
 * Callback that puts the tab selection back to the first tab, at index 0.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState

internal class PreviewResetTabAction(
    private val selectedTabIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() { selectedTabIndex.value = 0 }
}
