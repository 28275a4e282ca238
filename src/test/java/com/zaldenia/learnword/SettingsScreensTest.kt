/*
 * Drives the settings screen under Robolectric and checks what each row tap starts or stores. Each
 * test boots through Host, launches SettingsActivity and reads each tap's outcome with Host.next
 * on that screen, so each assertion follows its own tap in order. The level test also runs
 * LevelActivity by hand and hands its result back with receiveResult.
 */
package com.zaldenia.learnword

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaldenia.learnword.activity.LevelActivity
import com.zaldenia.learnword.activity.NotificationActivity
import com.zaldenia.learnword.activity.SettingsActivity
import com.zaldenia.learnword.common.GoogleMobileAdsConsentManager
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings (SettingsView) and the level screen it opens; a phone-sized screen so every row is on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun boot() = Host.boot()

    private fun text(id: Int) = compose.onNodeWithText(Host.app.getString(id))
    private fun settings() = Host.launch<ComponentActivity>(Intent(Host.app, SettingsActivity::class.java))

    @Test
    fun rowsStartNotificationScreenAndShareRateFeedbackPolicyIntents() {
        val screen = settings()
        // Clicks a row and returns the next intent the screen started; the !! fails the test if
        // the tap started none.
        fun tap(id: Int): Intent = text(id).performClick().let { Host.next(screen)!! }

        assertEquals(NotificationActivity::class.java.name, tap(R.string.notification).component!!.className)
        val share = tap(R.string.share_app)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the send intent in EXTRA_INTENT, so the send action is read from that
        // inner intent.
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.zaldenia.learnword", tap(R.string.rate_app).dataString)
        // Feedback is checked only through the intent carried in EXTRA_INTENT: a SENDTO with a
        // mailto address.
        val mail = tap(R.string.feedback).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        val policy = tap(R.string.pri_policy)
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("www.privacypolicycenter.com", policy.data!!.host)
    }

    @Test
    fun levelChosenOnLevelScreenIsStoredReturnedAndShown() {
        val screen = settings()
        text(R.string.level).performClick()
        val levelIntent = Host.next(screen)!!
        assertEquals(LevelActivity::class.java.name, levelIntent.component!!.className)

        val level = Robolectric.buildActivity(LevelActivity::class.java, levelIntent).setup()
        text(R.string.advanced).performClick()
        assertEquals(3, PreferenceManager(Host.app).getApplyLevel())
        val shadowLevel = shadowOf(level.get())
        assertTrue(level.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowLevel.resultCode)
        assertEquals(3, shadowLevel.resultIntent.getIntExtra("IS_LEVEL", 0))
        // Destroying the level screen first keeps its Advanced node from also matching the
        // assertExists below.
        level.pause().stop().destroy()

        // Settings gets the level screen's result as if it were returned for its own intent. It
        // then shows Advanced and sets its own result with the level as the string "Advanced"
        // rather than the int 3.
        shadowOf(screen).receiveResult(levelIntent, shadowLevel.resultCode, shadowLevel.resultIntent)
        text(R.string.advanced).assertExists()
        assertEquals("Advanced", shadowOf(screen).resultIntent.getStringExtra("IS_LEVEL"))
    }

    @Test
    fun adPrivacyRowGathersConsentAgainBehindProgressDialog() {
        // consent was gathered during onboarding, so privacy options are required
        val consent = GoogleMobileAdsConsentManager.getInstance(Host.app).consentInformation
        // Runs before settings() opens the screen; both callbacks are empty, so nothing here waits
        // on the update.
        consent.requestConsentInfoUpdate(null, null, {}, {})
        settings()
        text(R.string.ad_const).performClick()

        // By the time the click returns, the progress dialog has been shown and dismissed, and ads
        // may be requested.
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(shadowOf(dialog).hasBeenDismissed())
        assertFalse(dialog.isShowing)
        assertTrue(consent.canRequestAds())
    }
}
