/*
 * Thin repository over the words DAO. Each method forwards its arguments to one WordsTbDao call
 * and returns the result unchanged. Callers can read words by id and level, random picks and
 * favorites, and can update rows.
 */
package com.zaldenia.learnword.repositrory

import android.content.Context
import com.zaldenia.learnword.common.Apps
import com.zaldenia.learnword.database.VocasDatabase
import com.zaldenia.learnword.database.daos.WordsTbDao
import com.zaldenia.learnword.database.entitys.Words_tb

class VocasDBRepository(context: Context) {
    private val context: Context = Apps.getContext()
    /**
     * The DAO comes from VocasDatabase.getDatabase and is obtained once per repository instance.
     */
    private val database: WordsTbDao = VocasDatabase.getDatabase(context).wordsDao()

    suspend fun getWordsData(id: Int,level_id : Int): List<Words_tb> {
        return database.getAllWords(id,level_id)
    }

    suspend fun getAllWordsFistId(id: Int,level_id: Int): List<Words_tb> {
        return database.getAllWordsFistId(id,level_id)
    }

    suspend fun getAllWordsData(level_id: Int): List<Words_tb> {
        return database.getAllWordsData(level_id)
    }

    /**
     * Unlike the reads, this is not suspend, so the DAO update runs on whichever thread calls it.
     */
    fun updateWords(words: Words_tb) {
        database.updateWords(words)
    }

    suspend fun getSingleWordsData(id: Int): Words_tb {
        return database.getSingleWordsData(id)
    }

    fun updateFavoriteStatus(wordId: Int, isFavorite: Int) {
        database.updateFavoriteStatus(wordId, isFavorite)
    }

    suspend fun getRandomWord(level_id: Int): Words_tb {
        return database.getRandomWord(level_id)
    }

    /**
     * This is the only lookup typed as nullable, so a missing id can come back as null here.
     */
    suspend fun getWordById(wordID: Int): Words_tb? {
        return database.getWordById(wordID)
    }

    /**
     * Runs the same DAO query as getRandomWord with the same level.
     */
    suspend fun getNotificationRandomWord(level_id: Int): Words_tb {
        return database.getRandomWord(level_id)
    }

    suspend fun getRandomWordList(level_id: Int): List<Words_tb> {
        return database.getRandomWordList(level_id)
    }

    suspend fun getFavoritesWordList(): List<Words_tb> {
        return database.getFavoritesWordList()
    }

}
