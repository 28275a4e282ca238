/*
 * On every resume, rechecks the notification permission. If it is missing, this turns off both the
 * stored notification setting and the switch state. Nothing here ever sets them back to true, so
 * re-enabling happens elsewhere.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.utils.PreferenceManager

class NotificationStateObserver(
    private val activity: Activity,
    private val checkedState: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!AppUtils.checkNotificationPermission(activity)) {
                PreferenceManager(activity).setNotification(false)
                checkedState.value = false
            }
        }
    }
}
