/*
 * Turns broadcasts with the action custom_firebase_event into Firebase Analytics events. The event
 * name comes from an extra, and the optional image name and full text are added to the parameter
 * bundle sent with the intent, or to a new bundle.
 */
package com.zaldenia.learnword.cdo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null && action == "custom_firebase_event") {
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventName = intent.getStringExtra("eventName")
            val imageName = intent.getStringExtra("imageName")
            val fullText = intent.getStringExtra("fullText")
            val eventType = intent.getStringExtra("eventType")
            // A null or empty event name ends handling, since no event can be logged without a
            // name.
            if (eventName == null || eventName.length == 0) {
                return
            }
            // Only an eventType of exactly "firebase" is logged; TextUtils.equals returns false
            // for a null type.
            if (TextUtils.equals("firebase", eventType)) {
                var bundle: Bundle? = intent.getBundleExtra("eventParams")
                if (bundle == null) {
                    bundle = Bundle()
                }
                if (imageName != null) {
                    bundle.putString("image_name", imageName)
                }
                if (fullText != null) {
                    bundle.putString("full_text", fullText)
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }
        }
    }
}
