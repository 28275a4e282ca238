/*
 * Tests NotificationActivity's Compose settings at a fixed tall screen size. Each test boots Host,
 * stores a 10:00 to 17:00 window, and opens the screen through Host.launch. It then drives the
 * switch, the count buttons and the hour pickers, checking both the stored preference and how many
 * NotificationWorker works are enqueued after each change.
 */
package com.zaldenia.learnword

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldenia.learnword.activity.NotificationActivity
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** NotificationView: the switch, the daily count and the time window, each change rescheduled. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val prefs get() = PreferenceManager(Host.app)

    @Before
    fun boot() {
        Host.boot()
        // the first-run defaults SplashActivity writes
        prefs.setStartTime("10:00")
        prefs.setEndTime("17:00")
    }

    private fun open() = Host.launch<NotificationActivity>(Intent(Host.app, NotificationActivity::class.java))
    /**
     * Only ENQUEUED works count, so works cancelled by a later reschedule drop out.
     */
    private fun scheduled() = WorkManager.getInstance(Host.app).getWorkInfosByTag("NotificationWorker").get()
        .count { it.state == WorkInfo.State.ENQUEUED }
    /**
     * Looks the label up by resource, so it matches the text the screen shows for the current
     * locale.
     */
    private fun text(id: Int) = compose.onNodeWithText(Host.app.getString(id))

    @Test
    fun switchAsksPermissionThenStoresTheSetting() {
        // Turning the switch on goes through a Dexter request for POST_NOTIFICATIONS, and the
        // switch reads on only after the grant.
        prefs.setNotification(false)
        open()
        val switch = compose.onNode(isToggleable()).assertIsOff()
        switch.performClick()
        Host.answerDexter(true, Manifest.permission.POST_NOTIFICATIONS)
        switch.assertIsOn()
        assertEquals(true, prefs.getNotification())

        // Turning it off needs no permission and stores false at once.
        switch.performClick().assertIsOff()
        assertEquals(false, prefs.getNotification())
    }

    @Test
    fun countStaysWithinOneToTenAndReschedules() {
        prefs.setNotificationCount(2)
        open()
        // Two minus taps from 2 stop at 1, and one work is scheduled.
        repeat(2) { compose.onNodeWithContentDescription("Minus").performClick() }
        assertEquals(1, prefs.getNotificationCount())
        assertEquals(1, scheduled())

        // Ten add taps from 1 stop at 10 rather than 11, rescheduling to ten works.
        repeat(10) { compose.onNodeWithContentDescription("Add").performClick() }
        compose.onNodeWithText("10").assertExists()
        assertEquals(10, prefs.getNotificationCount())
        assertEquals(10, scheduled())
    }

    @Test
    fun timesCloserThanTwoHoursAreRejectedAndOthersStoredAndRescheduled() {
        open()
        // A 16:00 start lies one hour from the 17:00 end and is refused with a toast; the stored
        // start stays 10:00 and nothing is enqueued.
        text(R.string.start_at).performClick()
        compose.onNodeWithText("10").assertExists()
        compose.onNodeWithContentDescription("16 hours").performClick()
        text(R.string.ok).performClick()
        assertEquals(Host.app.getString(R.string.end_time_must_be_at_least_2_hours), ShadowToast.getTextOfLatestToast())
        assertEquals("10:00", prefs.getStartTime())
        assertEquals(0, scheduled())

        // The picker is still open; choosing 8 instead leaves nine hours before 17:00, so it is
        // stored and five works are scheduled.
        compose.onNodeWithText("16").performClick()
        compose.onNodeWithContentDescription("8 hours").performClick()
        text(R.string.ok).performClick()
        assertEquals("08:00", prefs.getStartTime())
        assertEquals(5, scheduled())

        // Clears the earlier toast so the next check cannot pass on it.
        ShadowToast.reset()
        text(R.string.end_at).performClick()
        compose.onNodeWithText("17").assertExists()
        // A 9:00 end lies one hour after the new 08:00 start and is refused with its own message,
        // keeping 17:00.
        compose.onNodeWithContentDescription("9 hours").performClick()
        text(R.string.ok).performClick()
        assertEquals(Host.app.getString(R.string.end_time_must), ShadowToast.getTextOfLatestToast())
        assertEquals("17:00", prefs.getEndTime())

        compose.onNodeWithText("09").performClick()
        compose.onNodeWithContentDescription("20 hours").performClick()
        text(R.string.ok).performClick()
        // A 20:00 end is twelve hours after the start, so it is stored and five works are
        // scheduled again.
        assertEquals("20:00", prefs.getEndTime())
        assertEquals(5, scheduled())
    }
}
