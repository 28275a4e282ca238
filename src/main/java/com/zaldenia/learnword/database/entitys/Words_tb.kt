/*
 * Room entity for Words_tb, the row type that WordsTbDao returns.
 */
package com.zaldenia.learnword.database.entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cat_id and level_id are plain ints, not declared foreign keys. ISFavorite uses 1 for favorite,
 * which matches the DAO filter.
 */
@Entity(tableName = "Words_tb")
data class Words_tb(
    @PrimaryKey(autoGenerate = true)
    val ID: Int = 0,
    val Words: String?,
    val Description: String?,
    val Example: String?,
    val cat_id: Int =0,
    val level_id: Int =0,
    val ISFavorite: Int =0
)
