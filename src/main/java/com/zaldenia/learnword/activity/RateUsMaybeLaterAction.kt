/*
 * Maybe-later callback that first has AppUtils record the choice using the activity and
 * preferences. It then runs the exit confirmation supplied by the caller.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.utils.PreferenceManager

internal class RateUsMaybeLaterAction(
    private val activity: Activity,
    private val preferenceManager: PreferenceManager,
    private val onConfirmExit: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        AppUtils.handleMaybeLaterPressed(activity, preferenceManager)
        onConfirmExit.invoke()
    }
}
