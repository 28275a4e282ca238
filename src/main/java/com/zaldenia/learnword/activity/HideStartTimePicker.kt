/*
 * Closes the start time picker by setting the shared visibility state to false.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState

class HideStartTimePicker(
    private val showStartTimePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showStartTimePickerState.value = false
    }
}
