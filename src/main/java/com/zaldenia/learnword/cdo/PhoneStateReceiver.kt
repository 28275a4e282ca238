/*
 * On each phone-state-changed broadcast, registers a new AfterCallFeatureFragment as Calldorado's
 * after-call view, so a word is picked anew each time the state changes; other actions are only
 * logged.
 */
package com.zaldenia.learnword.cdo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log

import com.calldorado.Calldorado

class PhoneStateReceiver  : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
            Log.i("@@@@@", "SetupFragmentReceiver")
            if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                Log.i("PHONE_STATE", "onReceive: PHONE_STATE ")
                Calldorado.setAftercallCustomView(context, AfterCallFeatureFragment(context))
            }
    }
}
