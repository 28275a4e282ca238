/*
 * Checks a newly picked start time against the saved end hour and minute. If the checks pass, it
 * stores both times, rebuilds notifications and closes the start picker. The start comes from the
 * picker state and the end from the end hour and minute states. A failed check shows a toast,
 * changes no state and leaves the picker open.
 */
package com.zaldenia.learnword.activity

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.utils.PreferenceManager
import java.time.Duration
import java.time.LocalTime

class SaveTimeRangeAction(
    private val timeState: TimePickerState,
    private val selectedEndHour: MutableState<Int>,
    private val selectedEndMinute: MutableState<Int>,
    private val context: Context,
    private val preferenceManager: PreferenceManager,
    private val selectedStartHour: MutableState<Int>,
    private val selectedStartMinute: MutableState<Int>,
    private val selectedEndTimeState: MutableState<LocalTime>,
    private val selectedStartTimeState: MutableState<LocalTime>,
    private val showStartTimePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val selectedStartTime = LocalTime.of(timeState.hour, timeState.minute)
        val selectedEndTime = LocalTime.of(selectedEndHour.value, selectedEndMinute.value)

        // Duration.toHours truncates toward zero. So 08:15 to 10:14 is 119 minutes, gives 1 and is
        // rejected, while 09:00 to 11:00 gives 2 and passes. An end before the start gives a zero
        // or negative count, which also fails this check.
        val duration = Duration.between(selectedStartTime, selectedEndTime)
        if (duration.toHours() < 2) {
            Toast.makeText(context, context.getString(R.string.end_time_must_be_at_least_2_hours), Toast.LENGTH_SHORT).show()
        } else if (selectedEndTime.isBefore(selectedStartTime)) {
            Toast.makeText(context, context.getString(R.string.end_time_before_start_time), Toast.LENGTH_SHORT).show()
        } else if (selectedEndTime.isBefore(LocalTime.of(1, 0)) ||
            selectedEndTimeState.value.isAfter(LocalTime.of(23, 59))
        ) {
            Toast.makeText(context, context.getString(R.string.end_time_out_of_range), Toast.LENGTH_SHORT).show()
        } else {
            selectedStartTimeState.value = selectedStartTime
            preferenceManager.setStartTime(selectedStartTimeState.value.toString())

            // The hour and minute states are kept equal to the stored start so code reading them
            // sees the new value.
            selectedStartHour.value = selectedStartTimeState.value.hour
            selectedStartMinute.value = selectedStartTimeState.value.minute

            // The end is written back unchanged from its hour and minute states, so the end state
            // and its preference stay in step with them.
            selectedEndTimeState.value = selectedEndTime

            preferenceManager.setEndTime(selectedEndTimeState.value.toString())
            Log.i("Selected Start Time: ", selectedStartTimeState.value.toString())
            Log.i("Selected End Time: ", selectedEndTimeState.value.toString())
            // Cancelling and regenerating only happen after both times have been written to
            // preferences.
            AppUtils.cancelNotificationUpdates(context)
            regenerateNotification(context, preferenceManager) // Update notifications

            // The picker closes only on this path, so after a rejected choice the user can pick
            // again.
            showStartTimePickerState.value = false
        }
    }
}
