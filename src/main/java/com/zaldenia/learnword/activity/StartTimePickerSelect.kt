package com.zaldenia.learnword.activity

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalTime

class StartTimePickerSelect(
    private val timeState: TimePickerState,
    private val selectedStartTimeState: MutableState<LocalTime>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only updates the in-memory start; nothing is written to preferences here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        selectedStartTimeState.value = LocalTime.of(timeState.hour, timeState.minute)
    }
}
