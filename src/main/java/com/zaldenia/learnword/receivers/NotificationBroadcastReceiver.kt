/*
 * Broadcast receiver that creates a PreferenceManager for the context only when the context is
 * non-null and the action is DAILY_RANDOM_NOTIFICATIONS; any other broadcast is ignored.
 */
package com.zaldenia.learnword.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaldenia.learnword.utils.PreferenceManager

class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (intent?.action == "DAILY_RANDOM_NOTIFICATIONS") {
                val preferenceManager = PreferenceManager(context)

            }
        }

    }
}
