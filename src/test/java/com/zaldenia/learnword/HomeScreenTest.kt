/*
 * Tests HomeActivity under an empty Compose rule with native Robolectric graphics, so drawn pixels
 * can be compared. HomeUnderTest boots Host and grants the call and overlay permissions before
 * each test, builds Home through an ActivityController, and closes it afterwards. HomeScreenTest
 * reads the shown word list from DatabaseImportViewModel and checks it against wordsDao. It
 * inspects the screen by walking the view tree and by drawing the decor view into bitmaps. Every
 * step that starts a database load is followed by Host.idle and compose.waitForIdle, because the
 * words load on background threads and reach the UI through the main looper.
 */
package com.zaldenia.learnword

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.android.gms.ads.AdView
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.activity.ThemesActivity
import com.zaldenia.learnword.activity.WidgetActivity
import com.zaldenia.learnword.activity.splash.SplashActivity
import com.zaldenia.learnword.ads.AdvertiseHandler
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Home under the Compose rule, with calls and overlay granted; each test's Home is closed after it. */
abstract class HomeUnderTest {
    /**
     * An empty rule launches nothing itself; it attaches to the Compose windows Home and its
     * dialogs open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A fresh PreferenceManager on each read, so values Home writes during the test are seen.
     */
    protected val prefs get() = PreferenceManager(Host.app)
    /**
     * Open so a subclass can add extras to every launch that passes no intent.
     */
    protected open val homeIntent get() = Intent(Host.app, HomeActivity::class.java)
    /**
     * Set only by home(); close() uses it after each test, so every test must call home() at least
     * once.
     */
    protected lateinit var screen: ActivityController<HomeActivity>

    @Before
    fun boot() {
        Host.boot()
        Host.grantCalls()
        Host.grantOverlay()
    }

    /** Closes Home and its dialogs, whose Compose windows would otherwise outlive the test. */
    @After
    fun close() = screen.pause().stop().destroy().let { Host.idle() }

    /**
     * The looper is idled first so loaded words reach the view model, then Compose settles its
     * recomposition with them.
     */
    protected fun home(intent: Intent = homeIntent): HomeActivity {
        screen = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        Host.idle()
        compose.waitForIdle()
        return screen.get()
    }
}

/** Home: the word pager, the heart, speech, the Explore tab, a theme result, the day's notifications and the widget hint. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest : HomeUnderTest() {
    /**
     * A getter, so the database is fetched after Host.boot has dropped the previous test's
     * instance.
     */
    private val dao get() = VocasDatabase.getDatabase(Host.app).wordsDao()

    /**
     * The provider is scoped to the given Home, so it returns the same view model the screen
     * renders from.
     */
    private fun words(home: HomeActivity): List<Words_tb> =
        ViewModelProvider(home)[DatabaseImportViewModel::class.java].allWordList.value

    /**
     * The lookup runs on an IO thread; the !! fails the test when no row has this id.
     */
    private fun word(id: Int): Words_tb = runBlocking(Dispatchers.IO) { dao.getWordById(id)!! }

    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * A pager page is the one shown LinearLayout with four children whose first is a TextView;
     * single fails if none or more than one matches.
     */
    private fun shownPage(home: HomeActivity): LinearLayout = views(home.window.decorView)
        .filterIsInstance<LinearLayout>().single { it.isShown && it.childCount == 4 && it.getChildAt(0) is TextView }

    /** A part of the screen as drawn. */
    private fun drawn(home: HomeActivity, r: Rect): Bitmap {
        // The whole decor view is drawn at full size, then cropped; the float Rect is truncated to
        // ints, so a left of 10.7 becomes 10.
        val root = home.window.decorView
        val all = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        return Bitmap.createBitmap(all, r.left.toInt(), r.top.toInt(), r.width.toInt(), r.height.toInt())
    }

    /**
     * The pixels under the heart icon's window bounds, compared before and after a toggle.
     */
    private fun heart(home: HomeActivity) =
        drawn(home, compose.onNodeWithContentDescription("Favorite").fetchSemanticsNode().boundsInWindow)

    /** The backdrop in the top corner, above the greeting. */
    private fun backdrop(home: HomeActivity) = drawn(home, Rect(0f, 0f, 10f, 10f))

    /**
     * Opens Explore and scrolls the scrollable list until a node with the name exists, since the
     * category may start off screen.
     */
    private fun category(name: String) {
        click("Explore")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(name))
        click(name)
    }

    /**
     * Compose is awaited on both sides of Host.idle because a click can start a reload whose
     * result arrives on the looper and then recomposes.
     */
    private fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        Host.idle()
        compose.waitForIdle()
    }

    @Test
    fun pagerShowsTheAppliedLevelsWordsOverALoadedBanner() {
        // Level 2 with category 3 is expected to give the thirty IDs 31 through 60 in order, with
        // the first page showing word 31.
        prefs.setApplyLevel(2)
        prefs.setApplyCategory(3)
        val home = home()
        assertEquals((31..60).toList(), words(home).map { it.ID })
        assertEquals(word(31).Words, (shownPage(home).getChildAt(0) as TextView).text)
        // The banner comes from the AdvertiseHandler singleton and must be an AdView attached
        // under Home's own decor view.
        val banner = AdvertiseHandler.getInstance().adviewHome
        assertTrue(banner is AdView && views(home.window.decorView).contains(banner))
        // The tab labels are drawn whole, not cut off at the screen's bottom edge.
        for (label in listOf("Home", "Explore")) {
            val node = compose.onNodeWithText(label, useUnmergedTree = true).fetchSemanticsNode()
            // A label cut off by the window's bottom edge would have a visible height smaller than
            // its node height.
            assertEquals(node.size.height.toFloat(), node.boundsInWindow.height)
        }
    }

    @Test
    fun eachDaysFirstOpenSchedulesThatDaysNotifications() {
        // Notifications are granted so that opening Home schedules the day's works.
        shadowOf(Host.app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.setStartTime("10:00")
        prefs.setEndTime("17:00")
        // Counts every work with the tag, whatever its state.
        val scheduled = { WorkManager.getInstance(Host.app).getWorkInfosByTag("NotificationWorker").get().size }
        home()
        close()
        home()
        // Two opens on the same day leave five works, so the second open adds none.
        assertEquals(5, scheduled())
        close()
        // A stored last-open date in the past makes the next open the day's first, which adds
        // another five works.
        prefs.setLastOpenDate("2000-01-01")
        home()
        assertEquals(10, scheduled())
    }

    @Test
    fun widgetHintShowsOnOneLaunchADayAndOpensTheWidgetScreen() {
        // The first open is placed three days back.
        prefs.setFirstOpenTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        val hints = (1..6).map { launch ->
            if (launch > 1) close()
            // Launches 4 and 5 are each the first of a new day.
            if (launch == 4 || launch == 5) prefs.setLastOpenDate("2000-01-01")
            // Each launch runs SplashActivity through its whole lifecycle before Home, as a real
            // start would.
            Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
            val home = home()
            val shown = compose.onAllNodesWithText("Add widget").fetchSemanticsNodes().isNotEmpty()
            if (shown) {
                click("Add widget")
                assertEquals(WidgetActivity::class.java.name, Host.next(home)!!.component!!.className)
            }
            shown
        }
        // The hint shows on the second launch and again on the sixth, and on no other launch,
        // including the two that each begin a new day.
        assertEquals(listOf(false, true, false, false, false, true), hints)
    }

    @Test
    fun wordIdFromANotificationOpensThePagerAtThatWord() {
        // The ID extra makes the list start at word 5 and run to 30, and the first page shows word
        // 5's text, description and example.
        val home = home(Intent(Host.app, HomeActivity::class.java).putExtra("ID", 5))
        assertEquals((5..30).toList(), words(home).map { it.ID })
        assertEquals(listOf(word(5).Words, word(5).Description, word(5).Example),
            (0..2).map { (shownPage(home).getChildAt(it) as TextView).text })
    }

    @Test
    fun heartTogglesTheFavouriteInTheDatabaseAndTheIcon() {
        val home = home(Intent(Host.app, HomeActivity::class.java).putExtra("ID", 5))
        // The icon is captured before any tap, to compare against both later states.
        val unfavourite = heart(home)
        compose.onNodeWithContentDescription("Favorite").performClick()
        // Polls the database for up to five seconds, since the favourite is written off the main
        // thread.
        compose.waitUntil(5000) { word(5).ISFavorite == 1 }
        compose.waitForIdle()
        assertFalse(unfavourite.sameAs(heart(home)))
        compose.onNodeWithContentDescription("Favorite").performClick()
        compose.waitUntil(5000) { word(5).ISFavorite == 0 }
        compose.waitForIdle()
        assertTrue(unfavourite.sameAs(heart(home)))
    }

    @Test
    fun speakHandsTheCurrentWordToTextToSpeech() {
        home(Intent(Host.app, HomeActivity::class.java).putExtra("ID", 7))
        // Robolectric's speech shadow never initialises by itself; calling onInit with SUCCESS
        // makes Home's engine ready before Speak is tapped.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        compose.onNodeWithContentDescription("Speak").performClick()
        assertEquals(word(7).Words, tts.lastSpokenText)
    }

    @Test
    fun exploreCategoriesStoreTheChoiceAndReloadTheWords() {
        val home = home()
        // With no stored category, Home shows five words.
        assertEquals(5, words(home).size)
        // Choosing Business stores category 2 and loads IDs 1 to 30.
        category("Business")
        assertEquals(2, prefs.getApplyCategory())
        assertEquals((1..30).toList(), words(home).map { it.ID })
        compose.onNodeWithContentDescription("Speak").assertExists()
        // With no favourites marked, choosing My Favorites shows a toast and leaves the stored
        // category at 2.
        category("My Favorites")
        assertEquals("No words found", ShadowToast.getTextOfLatestToast())
        assertEquals(2, prefs.getApplyCategory())
        // Random stores category 11 and again shows five words.
        category("Random")
        assertEquals(11, prefs.getApplyCategory())
        assertEquals(5, words(home).size)
        // Once word 9 is a favourite, My Favorites stores category 12 and lists only word 9.
        runBlocking(Dispatchers.IO) { dao.updateFavoriteStatus(9, 1) }
        category("My Favorites")
        assertEquals(12, prefs.getApplyCategory())
        assertEquals(listOf(9), words(home).map { it.ID })
    }

    @Test
    fun themeResultChangesTheBackgroundAndTheFont() {
        val home = home(Intent(Host.app, HomeActivity::class.java).putExtra("ID", 5))
        // Taken before the theme changes, to prove the backdrop is redrawn.
        val before = backdrop(home)
        compose.onNodeWithContentDescription("Theme").performClick()
        val request = Host.next(home)!!
        assertEquals(ThemesActivity::class.java.name, request.component!!.className)
        // Home is paused and stopped, as when ThemesActivity covers it.
        screen.pause().stop()
        val themes = Robolectric.buildActivity(ThemesActivity::class.java, request).setup()
        // The third sample, index 2, picks a theme; the click finishes ThemesActivity with a
        // result.
        compose.onAllNodesWithText("Abcd")[2].performClick()
        assertTrue(themes.get().isFinishing)
        // The controllers are built separately, so ThemesActivity's result code and intent are
        // handed to Home by hand.
        shadowOf(home).receiveResult(request, shadowOf(themes.get()).resultCode, shadowOf(themes.get()).resultIntent)
        themes.pause().stop().destroy()
        // Home restarts and resumes so it applies the stored theme and font to its pages.
        screen.restart().resume()
        Host.idle()
        compose.waitForIdle()
        assertEquals("lobster", prefs.getApplyFont())
        assertFalse(before.sameAs(backdrop(home)))
        val page = shownPage(home)
        // The font, its colour and the page background must all follow the theme chosen at index
        // 2.
        assertEquals(home.getColor(R.color.lob_font), (page.getChildAt(0) as TextView).currentTextColor)
        assertEquals(AppUtils.getPagerFont("lobster", home), (page.getChildAt(0) as TextView).typeface)
        val theme = BitmapFactory.decodeResource(home.resources, R.drawable.ic_the_thi)
        assertTrue((page.background as BitmapDrawable).bitmap.sameAs(theme))
    }
}
