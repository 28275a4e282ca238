/*
 * Closes the end time picker by setting its visibility state to false.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState

class HideEndTimePicker(
    private val showEndTimePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showEndTimePickerState.value = false
    }
}
