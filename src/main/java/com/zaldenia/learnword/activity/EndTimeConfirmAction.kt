package com.zaldenia.learnword.activity

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.utils.PreferenceManager
import java.time.LocalTime

class EndTimeConfirmAction(
    private val selectedStartHour: MutableState<Int>,
    private val selectedStartMinute: MutableState<Int>,
    private val timeState: TimePickerState,
    private val context: Context,
    private val selectedEndHour: MutableState<Int>,
    private val selectedEndMinute: MutableState<Int>,
    private val preferenceManager: PreferenceManager,
    private val selectedEndTimeState: MutableState<LocalTime>,
    private val showEndTimePickerState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The start is rebuilt from the saved hour and minute states and the end from the picker.
     * Nothing is stored unless all checks pass.
     */
    override fun invoke() {
        val selectedStartTime =
            LocalTime.of(selectedStartHour.value, selectedStartMinute.value)
        val selectedEndTime = LocalTime.of(timeState.hour, timeState.minute)

        // Ensure the end time is at least 2 hours after the start time (the second check covers a
        // start after 22:00, where plusHours wraps past midnight)
        if (selectedEndTime.isBefore(selectedStartTime.plusHours(2)) ||
            selectedEndTime.toSecondOfDay() - selectedStartTime.toSecondOfDay() in 0 until 2 * 3600
        ) {
            // With a start of 08:00, an end of 09:59 is rejected here and 10:00 passes.
            Toast.makeText(
                context,
                context.getString(R.string.end_time_must),
                Toast.LENGTH_SHORT
            ).show()
        } else if (selectedEndTime.isBefore(selectedStartTime)) {
            Toast.makeText(
                context,
                context.getString(R.string.end_time_before_start_time),
                Toast.LENGTH_SHORT
            ).show()
        } else if (selectedEndTime.isBefore(LocalTime.of(1, 0)) ||
            selectedEndTime.isAfter(LocalTime.of(23, 59))
        ) {
            Toast.makeText(
                context,
                context.getString(R.string.end_time_out_of_range),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The hour and minute states, the end time state and the preference all get the same
            // hour and minute, so they cannot disagree.
            selectedEndHour.value = timeState.hour
            selectedEndMinute.value = timeState.minute
            selectedEndTimeState.value = LocalTime.of(timeState.hour, timeState.minute)

            preferenceManager.setEndTime(selectedEndTimeState.value.toString())
            // Old scheduled updates are cancelled first, then rebuilt for the new range.
            AppUtils.cancelNotificationUpdates(context)
            regenerateNotification(context, preferenceManager) // Update notifications

            // Reached only on success, so a rejected time keeps the picker open.
            showEndTimePickerState.value = false
        }
    }
}
