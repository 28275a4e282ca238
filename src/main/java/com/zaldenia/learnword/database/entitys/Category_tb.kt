/*
 * Room entity for Category_tb rows. It is Serializable, so instances can go through Java
 * serialization.
 */
package com.zaldenia.learnword.database.entitys

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The default ID of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "Category_tb")
data class Category_tb(
    @PrimaryKey(autoGenerate = true)
    val ID: Int = 0,
    val CategoryName: String?,
    val Colors: String?,
    val ISFavorite: Int =0
) : Serializable
