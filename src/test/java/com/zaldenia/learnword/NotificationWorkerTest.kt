/*
 * Tests the daily word notifications that AppUtils.scheduleNotifications enqueues and
 * NotificationWorker posts. Before each test, Host is booted, POST_NOTIFICATIONS is granted and
 * level 2 is applied. Windows are stored as hour strings, and todayAt turns them into today's
 * millis for scheduling. The worker runs either through the WorkManager test driver or directly
 * with TestListenableWorkerBuilder, and posted notifications are read from the NotificationManager
 * shadow.
 */
package com.zaldenia.learnword

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.NotificationWorker
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.utils.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Daily word notifications: scheduled by AppUtils.scheduleNotifications, posted by NotificationWorker. */
@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {
    private val prefs get() = PreferenceManager(Host.app)
    /**
     * A getter, so each read shadows the manager of the current test's application.
     */
    private val notifications get() = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun boot() {
        Host.boot()
        shadowOf(Host.app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.setApplyLevel(2)
    }

    /**
     * Today's date at the given hour and minute with seconds zeroed; milliseconds keep their
     * current value, so "13:30" gives today 13:30:00 plus the current milliseconds.
     */
    private fun todayAt(time: String) = LocalTime.parse(time).let {
        Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, it.hour); set(Calendar.MINUTE, it.minute); set(Calendar.SECOND, 0) }.timeInMillis
    }

    private fun window(start: String, end: String) {
        prefs.setStartTime(start)
        prefs.setEndTime(end)
    }

    /**
     * Host.idle runs afterwards so anything the worker posted to the main looper lands before
     * checks.
     */
    private fun runWorker(): ListenableWorker.Result =
        runBlocking { TestListenableWorkerBuilder<NotificationWorker>(Host.app).build().doWork() }.also { Host.idle() }

    /** A window that does not hold the current time. */
    private fun windowAwayFromNow() = if (LocalTime.now().hour < 12) window("13:00", "14:00") else window("01:00", "02:00")

    @Test
    fun scheduledWorkPostsWordsOfTheLevelThatOpenHomeAtEachWord() {
        // The window closes at 23:59:00, so the last minute of a day lies outside any window.
        while (LocalTime.now() >= LocalTime.of(23, 59)) Thread.sleep(1000)
        window("00:00", "23:59")
        // Three slots are spread between today's midnight and 23:59.
        AppUtils.scheduleNotifications(Host.app, todayAt("00:00"), todayAt("23:59"), 3)

        val work = WorkManager.getInstance(Host.app).getWorkInfosByTag("NotificationWorker").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state }.distinct())
        assertEquals(3, work.size)
        // Marking each initial delay met runs the work now on the synchronous executor instead of
        // at its slot.
        work.forEach { WorkManagerTestInitHelper.getTestDriver(Host.app)!!.setInitialDelayMet(it.id) }
        Host.idle()

        val dao = VocasDatabase.getDatabase(Host.app).wordsDao()
        assertEquals(3, notifications.allNotifications.size)
        for (index in 0..2) {
            val notification = notifications.getNotification(index)
            // The saved intent inside the content PendingIntent is what tapping the notification
            // opens.
            val opened = shadowOf(notification.contentIntent).savedIntent
            assertEquals(HomeActivity::class.java.name, opened.component!!.className)
            // An intent without an ID reads as 0, and the !! then fails the test.
            val word = runBlocking(Dispatchers.IO) { dao.getWordById(opened.getIntExtra("ID", 0))!! }
            assertEquals(2, word.level_id)
            assertEquals(word.Words, notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(word.Description, notification.extras.getString(Notification.EXTRA_TEXT))
        }
    }

    @Test
    fun theWorkerPostsItsWordBeforeItReportsSuccess() {
        while (LocalTime.now() >= LocalTime.of(23, 59)) Thread.sleep(1000)
        window("00:00", "23:59")
        // doWork is called with no idle afterwards, so the notification must already be posted
        // when it returns success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { TestListenableWorkerBuilder<NotificationWorker>(Host.app).build().doWork() })
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aWindowThatStartsLaterKeepsEachSlotAtItsTime() {
        val now = System.currentTimeMillis()
        AppUtils.scheduleNotifications(Host.app, now + TimeUnit.HOURS.toMillis(12), now + TimeUnit.HOURS.toMillis(14), 2)
        val delays = WorkManager.getInstance(Host.app).getWorkInfosByTag("NotificationWorker").get()
            .map { TimeUnit.MILLISECONDS.toMinutes(it.initialDelayMillis + 30_000) }
        // Two slots in a window starting twelve hours ahead fall at 720 and 780 minutes: the
        // window start, then one hour later.
        assertEquals(listOf(720L, 780L), delays.sorted())
    }

    @Test
    fun outsideTheWindowTheWorkerFailsAndPostsNothing() {
        // Mornings get 13:00 to 14:00 and afternoons 01:00 to 02:00, so the current time never
        // falls inside.
        windowAwayFromNow()
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun switchedOffNotificationsPostNothingInsideTheWindow() {
        while (LocalTime.now() >= LocalTime.of(23, 59)) Thread.sleep(1000)
        window("00:00", "23:59")
        prefs.setNotification(false)
        // With notifications switched off, the worker still reports success but posts nothing.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(0, notifications.allNotifications.size)
    }
}
