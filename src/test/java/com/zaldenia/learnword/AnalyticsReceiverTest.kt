/*
 * Robolectric test of the broadcast receiver that forwards custom_firebase_event broadcasts to
 * Firebase Analytics. logEvent is replaced by a shadow that records each name and bundle. send
 * broadcasts one event and idles, so the receiver has run before events is checked.
 */
package com.zaldenia.learnword

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Under Robolectric the real FirebaseAnalytics starts no data collection (no Play services) and drops
 * every event unseen; this shadow records the events that reach FirebaseAnalytics.logEvent, the app's
 * end of the job.
 */
@Implements(FirebaseAnalytics::class)
class ShadowRecordingFirebaseAnalytics {
    companion object {
        /**
         * Shared by every test in the class. boot clears it, so each test sees only its own
         * events.
         */
        val events = mutableListOf<Pair<String, Bundle?>>()
    }

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }
}

/** FirebaseEventBroadcastReceiver turns custom_firebase_event broadcasts into Firebase Analytics events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsReceiverTest {
    private val events = ShadowRecordingFirebaseAnalytics.events

    @Before
    fun boot() {
        Host.boot()
        events.clear()
    }

    /**
     * eventParams already holds an image_name, so the test can see whether the imageName extra
     * replaces it.
     */
    private fun send(type: String?, name: String?) = Host.app.sendBroadcast(
        Intent("custom_firebase_event").putExtra("eventType", type).putExtra("eventName", name)
            .putExtra("imageName", "card.png").putExtra("fullText", "paint")
            .putExtra("eventParams", Bundle().apply { putString("source", "home"); putString("image_name", "old.png") })
    ).also { Host.idle() }

    @Test
    fun firebaseEventIsLoggedWithImageNameAndFullTextAdded() {
        send("firebase", "word_shared")
        val (name, params) = events.single()
        assertEquals("word_shared", name)
        // source comes from eventParams, image_name is replaced by the imageName extra, and
        // full_text is added from fullText.
        assertEquals(listOf("home", "card.png", "paint"), listOf("source", "image_name", "full_text").map { params!!.getString(it) })
    }

    @Test
    fun eventsWithoutANameOrOfAnotherTypeAreDropped() {
        // Null name, empty name, another type and a null type: each send must log nothing.
        send("firebase", null)
        send("firebase", "")
        send("appmetrica", "word_shared")
        send(null, "word_shared")
        assertEquals(emptyList<Pair<String, Bundle?>>(), events)
    }
}
