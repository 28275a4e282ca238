/*
 * Drives GetStartActivity under Robolectric through its view-based onboarding. Before each test,
 * Host is booted, the overlay app-op is set to errored so the overlay reads as missing, and the
 * screen is launched. Button clicks start permission requests, which Host.answerDexter answers by
 * building Dexter's activity, and Host.next reads back the intents the screen starts to show where
 * it goes next. The tests cover the full grant path that ends at HomeActivity, an overlay refusal
 * reported off the main thread, permanent denial leading to app settings, the exit dialog on Back,
 * and the privacy link.
 */
package com.zaldenia.learnword

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldenia.learnword.activity.GetStartActivity
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/** The view-based onboarding that SplashActivity starts while the call permissions are missing. */
@RunWith(RobolectricTestRunner::class)
class GetStartOnboardingTest {
    /**
     * The three call permissions travel in one Dexter request, so answerDexter must grant or deny
     * exactly this set at once.
     */
    private val calls = arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS)
    private lateinit var screen: GetStartActivity

    @Before
    fun start() {
        Host.boot()
        // Robolectric starts this op allowed, so MODE_ERRORED is needed for the screen to treat
        // the overlay as not yet granted.
        Host.overlayOp(AppOpsManager.MODE_ERRORED)
        screen = Host.launch(Intent(Host.app, GetStartActivity::class.java))
    }

    @Test
    fun continueRunsConsentCallsNotificationsAndOverlayThenGoesHome() {
        // Continue records the ad-privacy consent before it starts the first Dexter request.
        screen.binding.viewGetStart.btnContinue.performClick()
        assertTrue(PreferenceManager(Host.app).isAdsPrivacy())
        // Host.answerDexter checks that the next started activity is DexterActivity, so the call
        // request must be answered before the notification request.
        Host.answerDexter(true, *calls)
        Host.answerDexter(true, Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(View.VISIBLE, screen.binding.viewOverlay.root.visibility)
        assertEquals(View.GONE, screen.binding.viewGetStart.root.visibility)

        screen.binding.viewOverlay.btnContinue.performClick()
        val settings = Host.next(screen)!!
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:com.zaldenia.learnword"), settings.data)
        // The overlay is granted before the result arrives, and RESULT_CANCELED is delivered, so
        // moving on to Home depends on the permission check and not on the result code.
        Host.grantOverlay()
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)

        assertEquals(HomeActivity::class.java.name, Host.next(screen)!!.component!!.className)
        assertTrue(screen.isFinishing)
        val prefs = PreferenceManager(Host.app)
        assertTrue(prefs.isIntroDone() && prefs.isStart())
    }

    @Test
    fun overlayRefusalOffTheMainThreadThenGrantAfterASecondPressGoesHomeOnce() {
        // With calls and notifications already granted, Continue skips both Dexter requests and
        // goes straight to the overlay step.
        Host.grantCalls()
        shadowOf(Host.app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.binding.viewGetStart.btnContinue.performClick()
        // the system reports app-op changes on a binder thread
        var error: Throwable? = null
        // Any throwable from the listener on the background thread is caught into error and
        // asserted null, so it fails the test instead of being lost with that thread.
        thread { try { Host.overlayOp(AppOpsManager.MODE_IGNORED) } catch (e: Throwable) { error = e } }.join()
        assertNull(error)
        // Lets work posted to the main looper from the binder-thread callback run before
        // visibility is checked.
        Host.idle()
        assertEquals(View.GONE, screen.binding.viewGetStart.root.visibility)

        screen.binding.viewOverlay.btnContinue.performClick()
        Host.grantOverlay()
        // Allowing the op fires the app-op listener again after the button press; draining every
        // started intent below proves Home is started just once, not by both paths.
        Host.overlayOp(AppOpsManager.MODE_ALLOWED)
        // generateSequence stops at the first null from Host.next, so this collects every intent
        // started so far and drops those without a component.
        val started = generateSequence { Host.next(screen) }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(HomeActivity::class.java.name), started)
    }

    @Test
    fun permanentDenialShowsSheetWhoseButtonOpensAppSettings() {
        screen.binding.viewGetStart.btnContinue.performClick()
        // Denying all three call permissions leads the screen to show the permission bottom sheet
        // once the looper has run.
        Host.answerDexter(false, *calls)
        Host.idle()
        // The cast fails the test if no fragment carries this tag.
        val sheet = screen.supportFragmentManager.findFragmentByTag("CallBottomSheetFragment") as BottomSheetDialogFragment
        assertTrue(sheet.dialog!!.isShowing)

        sheet.dialog!!.findViewById<View>(R.id.btnAllow).performClick()
        val settings = Host.next(screen)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", "com.zaldenia.learnword", null), settings.data)
    }

    @Test
    fun backWithNothingGrantedShowsExitDialog() {
        // With no permission granted, Back shows a dialog instead of finishing the screen.
        screen.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(!screen.isFinishing)
        // The dialog's txt_process view dismisses it without closing the screen.
        dialog.findViewById<TextView>(R.id.txt_process)!!.performClick()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun privacyPolicyLinkOpensPage() {
        screen.binding.viewGetStart.txtPP.performClick()
        val page = Host.next(screen)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("www.privacypolicycenter.com", page.data!!.host)
    }
}
