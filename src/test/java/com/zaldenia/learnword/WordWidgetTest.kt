/*
 * Places the word widget through Robolectric's AppWidgetManager shadow, which is extended here so
 * a provider-wide update reaches each placed widget, and checks its views against the words
 * database. Every test starts with level 3 and refresh option 1 stored. placeWidget creates a
 * widget, runs pending work with Host.idle and returns its inflated view, and shownWord finds the
 * displayed word by its text. Button taps are likewise followed by Host.idle before rows or views
 * are read, and the update worker is run directly with TestWorkerBuilder.
 */
package com.zaldenia.learnword

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.common.WidgetUpdateWorker
import com.zaldenia.learnword.common.WordWidget
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.utils.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The host's part that Robolectric leaves out: an update for the provider reaches each of its widgets. */
@Implements(AppWidgetManager::class)
class ShadowProviderAppWidgetManager : ShadowAppWidgetManager() {
    /**
     * Views sent for a provider go to the id-based update for each of its widget ids, so
     * getViewFor shows a provider-wide redraw.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

/** The home-screen widget: WordWidget placed through AppWidgetManager, its buttons, and WidgetUpdateWorker. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderAppWidgetManager::class])
class WordWidgetTest {
    private val prefs get() = PreferenceManager(Host.app)
    private val provider = ComponentName(Host.app, WordWidget::class.java)
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(Host.app))

    @Before
    fun boot() {
        Host.boot()
        prefs.setApplyLevel(3)
        prefs.setNotification_word(1)
    }

    /**
     * Reads an id's current row; the !! fails the test if the id has no row.
     */
    private fun row(id: Int) = runBlocking(Dispatchers.IO) { VocasDatabase.getDatabase(Host.app).wordsDao().getWordById(id)!! }

    /** The word the widget shows, found in the database by its text; asserts the shown description and example. */
    private fun shownWord(widget: View): Words_tb {
        val text = { id: Int -> widget.findViewById<TextView>(id)!!.text.toString() }
        // Loads the stored level's words and keeps the one whose text matches the shown word.
        // single throws on none or several matches, so the shown word must be unique within the
        // level.
        val word = runBlocking(Dispatchers.IO) { VocasDatabase.getDatabase(Host.app).wordsDao().getAllWordsData(prefs.getApplyLevel()) }
            .single { it.Words == text(R.id.tvWords) }
        assertEquals(word.Description, text(R.id.tvWordsDesc))
        assertEquals(word.Example, text(R.id.tvWordsExp))
        return word
    }

    /**
     * The resource id the heart's drawable was made from tells the filled heart from the empty
     * one.
     */
    private fun heart(widget: View) = shadowOf(widget.findViewById<ImageView>(R.id.imgFav)!!.drawable).createdFromResId

    private fun placeWidget(): View {
        val id = widgets.createWidget(WordWidget::class.java, R.layout.widget_layout)
        Host.idle()
        return widgets.getViewFor(id)
    }

    @Test
    fun placedWidgetShowsAWordOfTheLevelAndSchedulesItsRefreshOnce() {
        val widget = placeWidget()
        shownWord(widget)
        // A second placement must not add refresh work: the tag lists one request, at six hours,
        // matching option 1 stored in boot.
        placeWidget()

        val work = WorkManager.getInstance(Host.app).getWorkInfosByTag("WidgetWorker").get()
        assertEquals(1, work.size)
        assertEquals(TimeUnit.HOURS.toMillis(6), work.single().periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun heartTogglesTheShownWordsFavourite() {
        val widget = placeWidget()
        val word = shownWord(widget)
        assertEquals(0, word.ISFavorite)

        widget.findViewById<View>(R.id.imgFav)!!.performClick()
        Host.idle()
        assertEquals(1, row(word.ID).ISFavorite)
        assertEquals(word.Words, widget.findViewById<TextView>(R.id.tvWords)!!.text.toString())
        assertEquals(R.drawable.ic_favorite, heart(widget))

        widget.findViewById<View>(R.id.imgFav)!!.performClick()
        Host.idle()
        assertEquals(0, row(word.ID).ISFavorite)
        assertEquals(R.drawable.ic_unfavorite, heart(widget))
    }

    @Test
    fun eachWidgetsHeartTogglesTheWordItShows() {
        val first = placeWidget()
        var second = placeWidget()
        // Placements can show the same word, so widgets are added until the second one differs;
        // this ties the first widget's tap to its own word.
        while (shownWord(second).ID == shownWord(first).ID) second = placeWidget()
        val word = shownWord(first)
        first.findViewById<View>(R.id.imgFav)!!.performClick()
        Host.idle()
        assertEquals(1, row(word.ID).ISFavorite)
    }

    @Test
    fun withNoWordAtTheLevelThePlacedWidgetShowsNone() {
        // Deleting all rows through the raw database leaves no word at the level to show.
        VocasDatabase.getDatabase(Host.app).openHelper.writableDatabase.execSQL("DELETE FROM Words_tb")
        assertEquals("", placeWidget().findViewById<TextView>(R.id.tvWords)!!.text.toString())
    }

    @Test
    fun cardAndShareOpenHomeAtTheShownWord() = cardAndShareOpenHomeAt(placeWidget())

    private fun cardAndShareOpenHomeAt(widget: View) {
        val word = shownWord(widget)
        val app = shadowOf(Host.app as Application)

        widget.findViewById<View>(R.id.llWidget)!!.performClick()
        // nextStartedActivity takes the intent off the queue, so the share tap's intent is the one
        // read next.
        val card = app.nextStartedActivity
        assertEquals(HomeActivity::class.java.name, card.component!!.className)
        assertEquals(word.ID, card.getIntExtra("ID", 0))
        // Card and share both carry the word's ID and differ only in WID_SHARE: false for the
        // card, true for share.
        assertEquals(false, card.getBooleanExtra("WID_SHARE", false))

        widget.findViewById<View>(R.id.imgShare)!!.performClick()
        val share = app.nextStartedActivity
        assertEquals(HomeActivity::class.java.name, share.component!!.className)
        assertEquals(word.ID, share.getIntExtra("ID", 0))
        assertEquals(true, share.getBooleanExtra("WID_SHARE", false))
    }

    @Test
    fun updateWorkerRedrawsTheWidgetWithAWordOfTheLevelWhoseCardAndShareOpenHome() {
        placeWidget()
        // Changing the level after placement checks that the worker reads it when run: the redraw
        // must show a level 4 word.
        prefs.setApplyLevel(4)
        val worker = TestWorkerBuilder<WidgetUpdateWorker>(Host.app, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        Host.idle()
        // The worker updates by provider, which the shadow above forwards to this single widget
        // id.
        val widget = widgets.getViewFor(AppWidgetManager.getInstance(Host.app).getAppWidgetIds(provider).single())
        assertEquals(4, shownWord(widget).level_id)
        cardAndShareOpenHomeAt(widget)
    }
}
