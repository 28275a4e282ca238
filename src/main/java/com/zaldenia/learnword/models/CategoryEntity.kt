/*
 * Serializable category record. Its constructor arguments are copied into mutable properties, so
 * id, img, name and isSelected can change later.
 */
package com.zaldenia.learnword.models

import java.io.Serializable

class CategoryEntity(
    id: Int, img: Int, name: String, isSelected: Boolean
) : Serializable {
    var id = 0
    var img = 0
    var name = ""
    var isSelected = false

    init {
        this.id = id
        this.img = img
        this.name = name
        this.isSelected = isSelected
    }
}
