/*
 * Runs DAO queries and DatabaseImportViewModel favourite updates against the database that
 * VocasDatabase opens. DAO calls run inside runBlocking on the IO dispatcher. ViewModel calls are
 * followed by Host.idle so their work is done before row() reads the result.
 */
package com.zaldenia.learnword

import com.zaldenia.learnword.common.Apps
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The words database as the app opens it (copied from the bundled asset: 120 words, IDs 1..120,
 * 30 per level, level 2 holding IDs 31..60) and the ViewModel's favourite updates on it.
 */
@RunWith(RobolectricTestRunner::class)
class WordsDatabaseTest {
    private val dao get() = VocasDatabase.getDatabase(Host.app).wordsDao()

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private fun row(id: Int) = runBlocking(Dispatchers.IO) { dao.getWordById(id)!! }

    @Before
    fun boot() {
        Host.boot()
    }

    @Test
    fun levelQueriesReturnTheLevelsWordsInIdOrder() = runBlocking(Dispatchers.IO) {
        val level2 = dao.getAllWordsData(2)
        // The IDs are sorted before comparing, so this checks only the level's set of IDs.
        assertEquals((31..60).toList(), level2.map { it.ID }.sorted())
        assertTrue(level2.all { it.level_id == 2 && !it.Words.isNullOrEmpty() && !it.Description.isNullOrEmpty() })

        // From ID 45 within level 2, the query gives the rest of that level, 45 to 60, in
        // ascending order.
        assertEquals((45..60).toList(), dao.getAllWords(45, 2).map { it.ID })
        // getAllWordsFistId gives the level's first word at or after the ID. Here 45 stays 45, 1
        // moves to the level's first ID 31, and 61 is past level 2, so nothing returns.
        assertEquals(listOf(45), dao.getAllWordsFistId(45, 2).map { it.ID })
        assertEquals(listOf(31), dao.getAllWordsFistId(1, 2).map { it.ID })
        assertEquals(emptyList<Int>(), dao.getAllWordsFistId(61, 2).map { it.ID })

        val random = dao.getRandomWordList(3)
        // The random list holds five different words, all from level 3.
        assertEquals(5, random.map { it.ID }.distinct().size)
        assertTrue(random.all { it.level_id == 3 })
    }

    @Test
    fun favouriteUpdateIsListedAndMissingIdReadsNull() = runBlocking(Dispatchers.IO) {
        assertEquals(emptyList<Int>(), dao.getFavoritesWordList().map { it.ID })
        // Setting two flags and clearing one checks that each update touches only its own ID.
        dao.updateFavoriteStatus(42, 1)
        dao.updateFavoriteStatus(7, 1)
        assertEquals(listOf(7, 42), dao.getFavoritesWordList().map { it.ID }.sorted())
        dao.updateFavoriteStatus(42, 0)
        assertEquals(listOf(7), dao.getFavoritesWordList().map { it.ID })

        assertEquals("paint", dao.getWordById(1)!!.Words)
        // 121 is one past the last ID, so the nullable lookup gives null.
        assertNull(dao.getWordById(121))
    }

    @Test
    fun widgetFavouriteStoresTheInverseOfTheGivenFlag() {
        val viewModel = DatabaseImportViewModel(Host.app as Apps)
        // The widget update stores the opposite of the flag passed: 0 writes 1, and 1 writes 0.
        viewModel.updateWidgetFavoriteStatus(12, 0)
        Host.idle()
        assertEquals(1, row(12).ISFavorite)
        viewModel.updateWidgetFavoriteStatus(12, 1)
        Host.idle()
        assertEquals(0, row(12).ISFavorite)
    }

    @Test
    fun favouriteUpdateChangesTheLoadedListAndTheRow() {
        val viewModel = DatabaseImportViewModel(Host.app as Apps)
        viewModel.getAllWordsData(1)
        Host.idle()
        assertEquals(30, viewModel.allWordList.value.size)

        // The favourite shows both in the row and in the already loaded list, which is changed in
        // place and keeps its 30 entries.
        viewModel.updateFavoriteStatus(3, 1, 1)
        Host.idle()
        assertEquals(listOf(3), viewModel.allWordList.value.filter { it.ISFavorite == 1 }.map { it.ID })
        assertEquals(30, viewModel.allWordList.value.size)
        assertEquals(1, row(3).ISFavorite)
    }
}
