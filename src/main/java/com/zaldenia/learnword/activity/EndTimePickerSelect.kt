/*
 * Copies the picker's hour and minute into the end time state as a LocalTime with zero seconds.
 * The coroutine scope argument is not used.
 */
package com.zaldenia.learnword.activity

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalTime

class EndTimePickerSelect(
    private val timeState: TimePickerState,
    private val selectedEndTimeState: MutableState<LocalTime>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedEndTimeState.value = LocalTime.of(timeState.hour, timeState.minute)
    }
}
