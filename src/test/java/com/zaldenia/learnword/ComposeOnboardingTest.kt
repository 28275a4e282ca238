/*
 * Robolectric tests of the Compose onboarding screens, IntroStartActivity and
 * IntroOverlayActivity, driven by clicking nodes found by their string-resource text. Each test
 * boots the host with the overlay app-op errored, so the overlay permission starts out denied.
 * Tests then grant or refuse permissions through Host helpers and read the next started activity
 * with Host.next. Saved onboarding flags are read fresh through PreferenceManager.
 */
package com.zaldenia.learnword

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.activity.IntroOverlayActivity
import com.zaldenia.learnword.activity.IntroStartActivity
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose onboarding: StartView's Continue chain and the overlay screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ComposeOnboardingTest {
    /**
     * The rule is empty because activities are launched through Host.launch; it only finds and
     * clicks their Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val calls = arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS)
    /**
     * This is a getter, so each read builds a new PreferenceManager over the current Host.app.
     */
    private val prefs get() = PreferenceManager(Host.app)

    @Before
    fun boot() {
        Host.boot()
        Host.overlayOp(AppOpsManager.MODE_ERRORED)
    }

    private fun text(id: Int) = compose.onNodeWithText(Host.app.getString(id))

    /**
     * Continue first records the ads privacy consent. The call permissions and then notifications
     * are granted in that order. The start activity is returned so callers can inspect what it
     * launched.
     */
    private fun continueThroughGrants(): Activity {
        val start = Host.launch<ComponentActivity>(Intent(Host.app, IntroStartActivity::class.java))
        text(R.string.continues).performClick()
        assertTrue(prefs.isAdsPrivacy())
        Host.answerDexter(true, *calls)
        Host.answerDexter(true, Manifest.permission.POST_NOTIFICATIONS)
        return start
    }

    @Test
    fun continueLeadsToOverlayScreenWhileOverlayIsNotAllowed() {
        val start = continueThroughGrants()
        assertEquals(IntroOverlayActivity::class.java.name, Host.next(start)!!.component!!.className)
        // The start screen finishes, but the intro is not yet marked done while the overlay is
        // still pending.
        assertTrue(start.isFinishing)
        assertFalse(prefs.isIntroDone())
    }

    @Test
    fun continueLeadsHomeOnceOverlayIsAllowed() {
        Host.grantOverlay()
        val start = continueThroughGrants()
        assertEquals(HomeActivity::class.java.name, Host.next(start)!!.component!!.className)
        assertTrue(prefs.isIntroDone() && prefs.isStart())
    }

    @Test
    fun permanentDenialShowsSheetWhoseButtonOpensAppSettings() {
        val start = Host.launch<ComponentActivity>(Intent(Host.app, IntroStartActivity::class.java))
        text(R.string.continues).performClick()
        // Refusing the call permissions shows the permission-required sheet.
        Host.answerDexter(false, *calls)
        text(R.string.permission_required).assertExists()
        text(R.string.open_sett).performClick()
        val settings = Host.next(start)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", "com.zaldenia.learnword", null), settings.data)
        // The sheet closes once its button has sent the user to the app's settings.
        text(R.string.permission_required).assertDoesNotExist()
    }

    @Test
    fun backOnStartShowsExitDialog() {
        val start = Host.launch<ComponentActivity>(Intent(Host.app, IntroStartActivity::class.java))
        start.onBackPressedDispatcher.onBackPressed()
        text(R.string.img_note_desc).assertExists()
        // Back shows the exit dialog instead of finishing the activity.
        assertFalse(start.isFinishing)
    }

    @Test
    fun overlayScreenOpensOverlaySettingsAndGoesHomeOnceAllowed() {
        val overlay = Host.launch<ComponentActivity>(Intent(Host.app, IntroOverlayActivity::class.java))
        // Back on this screen shows the overlay note, which OK dismisses before the next steps.
        overlay.onBackPressedDispatcher.onBackPressed()
        text(R.string.img_note_desc_o).assertExists()
        text(R.string.button_ok).performClick()

        text(R.string.button_ena).performClick()
        val settings = Host.next(overlay)!!
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:com.zaldenia.learnword"), settings.data)
        // A second tap reopens the same overlay settings page.
        text(R.string.button_ena).performClick()
        assertEquals(settings.data, Host.next(overlay)!!.data)

        Host.grantOverlay()
        Host.overlayOp(AppOpsManager.MODE_ALLOWED)
        // With the overlay granted and the op allowed, the next activity is home and nothing
        // further is started.
        assertEquals(HomeActivity::class.java.name, Host.next(overlay)!!.component!!.className)
        assertNull(Host.next(overlay))
        assertTrue(overlay.isFinishing)
    }
}
