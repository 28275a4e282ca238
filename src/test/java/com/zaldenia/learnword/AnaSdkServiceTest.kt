/*
 * Robolectric tests of when AnaSDKService's job finishes. The outcome depends on whether the SDK
 * is enabled or already initialized, whether the process is in the foreground, and which
 * broadcasts arrive. startJob calls onStartJob, which only posts work to the main looper. Each
 * test then advances that looper with idle or idleFor and checks the shadow's jobFinished record.
 * The checked timings are 30 seconds after collection or the start command, 3 seconds for a
 * disabled SDK that gets no command, and an immediate finish in the foreground or on a ringing
 * call in the background.
 */
package com.zaldenia.learnword

import android.app.job.JobParameters
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.calldorado.c1o.sdk.framework.AnaSDKService
import com.calldorado.c1o.sdk.framework.CallHelper
import com.calldorado.c1o.sdk.framework.IntentActions
import com.calldorado.c1o.sdk.framework.ReceiverRegistry
import com.calldorado.c1o.sdk.framework.SdkPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The call-analytics job: AnaSDKService started by the job scheduler through onStartJob, on the Calldorado stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AnaSdkServiceTest {
    /**
     * The main looper is paused, so posted and delayed work runs only when a test calls idle or
     * idleFor.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** The SDK's state lives for a process; each test is a new process with a new application. */
    @Before
    fun freshProcess() {
        Host.boot()
        SdkPreferences.setInitialized(false)
        SdkPreferences.commandReceiverRegistered = false
        CallHelper.setCallStateListener(null)
        CallHelper.setEnabled(true)
        CallHelper.clearState(Host.app)
        // CallHelper's monitoring flag and the ReceiverRegistry singleton are private statics, so
        // reflection resets them between tests.
        CallHelper::class.java.getDeclaredField("monitoring").apply { isAccessible = true }.set(null, false)
        ReceiverRegistry::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the job as the scheduler does (its work waits on the main looper); returns the shadow that records jobFinished. */
    private fun startJob(sdkEnabled: Boolean) = Robolectric.buildService(AnaSDKService::class.java).create().get().let { service ->
        SdkPreferences.setEnabled(sdkEnabled)
        val params = JobParameters(null, null, 1, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        // true tells the scheduler the work continues after return, and the job ends later through
        // jobFinished.
        assertTrue(service.onStartJob(params))
        shadowOf(service)
    }

    /** The app process in the foreground (STARTED) or the background, as ProcessLifecycleOwner reports it. */
    private fun process(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    private fun broadcast(intent: Intent) {
        Host.app.sendBroadcast(intent)
        // Idling after the send delivers the broadcast to receivers before the caller asserts.
        looper.idle()
    }

    /**
     * This is the command broadcast a disabled SDK waits for, with the start extra set to true.
     */
    private fun startCommand() = Intent(IntentActions.getCommandAction()).putExtra(IntentActions.getStartExtra(), true)

    @Test
    fun enabledSdkStartsCollectionOnItsFirstRunAndFinishesAfterTheDelay() {
        val job = startJob(sdkEnabled = true)
        // Nothing has run yet, because onStartJob only posted the work.
        assertFalse(SdkPreferences.isInitialized())
        looper.idle()
        assertTrue(SdkPreferences.isInitialized())
        // 29 seconds is still short of the finish. The 30th second finishes the job without asking
        // for a reschedule.
        looper.idleFor(Duration.ofSeconds(29))
        assertFalse(job.isJobFinished)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(job.isJobFinished)
        assertFalse(job.isRescheduleNeeded)
    }

    @Test
    fun disabledSdkTakesTheStartCommandAndFinishesAfterTheDelay() {
        val job = startJob(sdkEnabled = false)
        looper.idle()
        assertTrue(SdkPreferences.commandReceiverRegistered)
        broadcast(startCommand())
        assertTrue(SdkPreferences.isInitialized())
        // Taking the command unregisters the receiver, but the job still waits its 30 seconds.
        assertFalse(SdkPreferences.commandReceiverRegistered)
        assertFalse(job.isJobFinished)
        looper.idleFor(Duration.ofSeconds(30))
        assertTrue(job.isJobFinished)
    }

    @Test
    fun disabledSdkListensForTheCommandForThreeSecondsOnly() {
        startJob(sdkEnabled = false)
        looper.idle()
        // After 3 seconds the receiver is gone, so a late command no longer initializes the SDK.
        looper.idleFor(Duration.ofSeconds(3))
        assertFalse(SdkPreferences.commandReceiverRegistered)
        broadcast(startCommand())
        assertFalse(SdkPreferences.isInitialized())
    }

    @Test
    fun disabledSdkWithNoCommandFinishesAfterThreeSeconds() {
        val job = startJob(sdkEnabled = false)
        looper.idle()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(job.isJobFinished)
    }

    @Test
    fun anInitializedSdkInTheForegroundFinishesAtOnce() {
        SdkPreferences.setInitialized(true)
        process(Lifecycle.State.STARTED)
        val job = startJob(sdkEnabled = true)
        looper.idle()
        assertTrue(job.isJobFinished)
    }

    @Test
    fun aCallInTheBackgroundFinishesTheJobAtOnce() {
        SdkPreferences.setInitialized(true)
        // CREATED is the background state, so the job keeps running until a call arrives.
        process(Lifecycle.State.CREATED)
        val job = startJob(sdkEnabled = true)
        looper.idle()
        assertFalse(job.isJobFinished)
        broadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        assertTrue(job.isJobFinished)
        // A ringing call finishes the job without a reschedule.
        assertEquals(false, job.isRescheduleNeeded)
    }
}
