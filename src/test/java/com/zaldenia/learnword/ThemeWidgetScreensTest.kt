/*
 * Launches the theme grid, the widget settings screen and the widget how-to screen, and checks
 * what their taps store, return or schedule. Results come from the Robolectric shadow of the
 * finishing activity. Stored values come from PreferenceManager, and refresh work comes from
 * WorkManager under the WidgetWorker tag.
 */
package com.zaldenia.learnword

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.WorkManager
import com.zaldenia.learnword.activity.ThemesActivity
import com.zaldenia.learnword.activity.WidgetActivity
import com.zaldenia.learnword.activity.WidgetAddActivity
import com.zaldenia.learnword.utils.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The theme grid, the widget refresh settings and the widget how-to screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ThemeWidgetScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun boot() = Host.boot()

    private fun text(id: Int) = compose.onNodeWithText(Host.app.getString(id))

    @Test
    fun themeTapStoresThemeAndReturnsItsExtras() {
        val screen = Host.launch<ComponentActivity>(Intent(Host.app, ThemesActivity::class.java))
        // Each theme tile shows the same sample text, so the tile is picked by position: index 2,
        // the third tile, stores theme 3 with the lobster font.
        compose.onAllNodesWithText("Abcd")[2].performClick()
        assertEquals(3, PreferenceManager(Host.app).getTheme())
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(3, result.resultIntent.getIntExtra("IS_THEME_C", 0))
        assertEquals("lobster", result.resultIntent.getStringExtra("IS_THEME_F"))
        // The font colour comes back as the colour resource id, not as a resolved colour.
        assertEquals(R.color.lob_font, result.resultIntent.getIntExtra("IS_THEME_FC", 0))
    }

    @Test
    fun intervalDialogStoresPositionAndReplacesPeriodicWork() {
        Host.launch<ComponentActivity>(Intent(Host.app, WidgetActivity::class.java))
        // Opens the interval dialog, picks an option and applies it; each 500 ms step lets the
        // dialog open or close.
        fun choose(option: Int) {
            // while the interval dialog is open its frames never go idle here: drive the clock by hand
            compose.mainClock.autoAdvance = false
            text(R.string.ref_word).performClick()
            compose.mainClock.advanceTimeBy(500)
            text(option).performClick()
            text(R.string.text_apply).performClick()
            compose.mainClock.advanceTimeBy(500)
            compose.mainClock.autoAdvance = true
        }
        // Only unfinished work counts: replacing periodic work cancels the earlier request, which
        // stays listed under the tag as finished.
        fun live() = WorkManager.getInstance(Host.app).getWorkInfosByTag("WidgetWorker").get().filter { !it.state.isFinished }

        choose(R.string.six_hour)
        // Six hours is stored as position 1 and one day as position 2; each choice leaves one live
        // request with that interval.
        assertEquals(1, PreferenceManager(Host.app).getNotification_word())
        assertEquals(listOf(TimeUnit.HOURS.toMillis(6)), live().map { it.periodicityInfo!!.repeatIntervalMillis })

        choose(R.string.one_day)
        assertEquals(2, PreferenceManager(Host.app).getNotification_word())
        assertEquals(listOf(TimeUnit.DAYS.toMillis(1)), live().map { it.periodicityInfo!!.repeatIntervalMillis })
        text(R.string.one_day).assertExists()
    }

    @Test
    fun howToScreenOpensFromWidgetScreen() {
        val screen = Host.launch<ComponentActivity>(Intent(Host.app, WidgetActivity::class.java))
        // Several nodes carry the widget description; index 1, the second, is the one that opens
        // the how-to screen.
        compose.onAllNodesWithContentDescription(Host.app.getString(R.string.widget))[1].performClick()
        val howTo = Host.next(screen)!!
        assertEquals(WidgetAddActivity::class.java.name, howTo.component!!.className)
        // Launching the intent the widget screen sent checks the how-to screen as it is reached
        // from there.
        Host.launch<ComponentActivity>(howTo)
        text(R.string.how_to_add).assertExists()
    }
}
