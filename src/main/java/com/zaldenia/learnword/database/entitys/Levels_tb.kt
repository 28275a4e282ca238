/*
 * Room entity for Levels_tb. The default ID of 0 makes Room generate the key on insert, and
 * ISFavorite starts at 0.
 */
package com.zaldenia.learnword.database.entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Levels_tb")
data class Levels_tb(
    @PrimaryKey(autoGenerate = true)
    val ID: Int = 0,
    val LevelName: String?,
    val ISFavorite: Int =0

) {


}
