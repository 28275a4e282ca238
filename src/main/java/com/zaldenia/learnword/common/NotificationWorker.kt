/*
 * Runs as a WorkManager coroutine job that posts a random-word notification only inside the user's
 * daily time window. It reads the window, the notification switch and the level from
 * PreferenceManager. It gets a word through a DatabaseImportViewModel built by
 * WidgetViewModelFactory and hands it to AppUtils.sendNotification. The job's success or failure
 * depends only on whether the current time falls in the window.
 */
package com.zaldenia.learnword.common

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import com.zaldenia.learnword.viewModel.WidgetViewModelFactory
import java.time.LocalTime
import java.util.Calendar

class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Log.i("NWC::>", "doWork")
        // Defaults to 0 when the input data has no notificationId.
        val notificationId = inputData.getInt("notificationId", 0)

        // The Application must be Apps; otherwise this cast throws ClassCastException.
        val app = applicationContext as Apps  // Get the custom Application instance
        // Use ViewModelProvider with the custom ViewModelProvider.Factory and your Application instance
        val viewModel = ViewModelProvider(
            ViewModelStore(),
            WidgetViewModelFactory(app)
        )[DatabaseImportViewModel::class.java]

        // Notification
        val mPreferenceManager = PreferenceManager(applicationContext)

        // LocalTime.parse expects ISO text such as "09:00"; other text throws
        // DateTimeParseException.
        val startTime = LocalTime.parse(mPreferenceManager.getStartTime())
        val endTime = LocalTime.parse(mPreferenceManager.getEndTime())

        // Get the current time in milliseconds
        val currentTimeMillis = System.currentTimeMillis()

        // Both calendars keep today's date and replace only hour, minute and second, so the window
        // is today's. For example, with start 09:00 and end 21:00, a run at 13:30 falls inside it.
        val startCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, startTime.hour)
            set(Calendar.MINUTE, startTime.minute)
            set(Calendar.SECOND, 0)
        }
        val startTimeMillis = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, endTime.hour)
            set(Calendar.MINUTE, endTime.minute)
            set(Calendar.SECOND, 0)
        }
        val endTimeMillis = endCalendar.timeInMillis

        // Inside the window the job succeeds even when notifications are switched off and nothing
        // is sent.
        if (currentTimeMillis in startTimeMillis..endTimeMillis) {
            if (mPreferenceManager.getNotification()) {
                val words = viewModel.databaseRepository.getNotificationRandomWord(mPreferenceManager.getApplyLevel())
                // Words and Description must be non-null; the !! throws otherwise.
                AppUtils.sendNotification(
                    applicationContext,
                    "daily_voca_notifications",
                    notificationId,
                    words.Words!!,
                    words.Description!!,
                    words.ID
                )
            }
            // Returned after the notification is sent.
            return Result.success()
        } else {
            // Outside the window the job reports failure and no notification is posted.
            return Result.failure()
        }
    }
}
