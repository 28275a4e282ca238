/*
 * Room access interface for the Words_tb table. It bulk-loads, inserts and updates rows, looks
 * words up by ID or level, picks random words and sets or lists favorites. Most calls are suspend
 * functions. updateWords, getWordById and updateFavoriteStatus are plain functions, so they run on
 * the calling thread.
 */
package com.zaldenia.learnword.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zaldenia.learnword.database.entitys.Words_tb

@Dao
interface WordsTbDao {
  /**
   * A row whose primary key already exists is replaced instead of failing, so loading the same
   * list twice leaves one copy of each row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertWords(words: List<Words_tb>)

  @Update
   fun updateWords(words: Words_tb)

  /**
   * This uses the default ABORT strategy, so a row with an existing non-zero ID throws. An ID of 0
   * lets Room generate the key.
   */
  @Insert
  suspend fun insert(words: Words_tb)

  @Query("SELECT * FROM Words_tb WHERE level_id = :level_id")
  suspend fun getAllWordsData(level_id: Int): List<Words_tb>

  @Query("SELECT * FROM Words_tb WHERE ID = :id")
  suspend fun getSingleWordsData(id: Int): Words_tb

  @Query("SELECT * FROM Words_tb WHERE ID = :wordID")
  fun getWordById(wordID: Int): Words_tb?

  @Query("SELECT * FROM Words_tb WHERE ID >= :id AND level_id = :level_id ORDER BY ID ASC")
  suspend fun getAllWords(id: Int, level_id: Int): List<Words_tb>

  /**
   * Same filter as getAllWords, but the list holds at most the first match, or is empty when none
   * exists.
   */
  @Query("SELECT * FROM Words_tb WHERE ID >= :id AND level_id = :level_id ORDER BY ID ASC LIMIT 1")
  suspend fun getAllWordsFistId(id: Int, level_id: Int): List<Words_tb>

  /**
   * EXISTS returns 1 when the table has any row and 0 when it has none, so 1 means not empty.
   */
  @Query("SELECT EXISTS(SELECT * FROM Words_tb LIMIT 1)")
  suspend fun isTableEmpty(): Int

  /**
   * The list holds up to 5 random words from the level, fewer if the level has fewer.
   */
  @Query("SELECT * FROM Words_tb WHERE level_id = :level_id ORDER BY RANDOM() LIMIT 5")
  suspend fun getRandomWordList(level_id: Int): List<Words_tb>

  @Query("SELECT * FROM Words_tb WHERE level_id = :level_id ORDER BY RANDOM() LIMIT 1")
  suspend fun getRandomWord(level_id: Int): Words_tb

  /**
   * Only rows set to 1 are returned by getFavoritesWordList.
   */
  @Query("UPDATE Words_tb SET ISFavorite = :isFavorite WHERE ID = :wordId")
  fun updateFavoriteStatus(wordId: Int, isFavorite: Int)

  @Query("SELECT * FROM Words_tb WHERE ISFavorite = 1")
  suspend fun getFavoritesWordList(): List<Words_tb>

}
