/*
 * Serializable theme description holding an id, image and color values, a display name, a font
 * name, a Compose Font and a selection flag.
 */
package com.zaldenia.learnword.models

import androidx.compose.ui.text.font.Font
import com.zaldenia.learnword.R
import java.io.Serializable

class ThemeEntity(
    id: Int, img: Int, name: String, fonts: String, isSelected: Boolean , fontsXml: Font, colors: Int
) : Serializable {
    var id = 0
    var img = 0
    var name = ""
    var fonts = ""
    lateinit var fontsXml: Font
    var isSelected = false
    var colors = 0

    /**
     * Fields start at defaults and are then overwritten from the constructor arguments, so
     * fontsXml is set by the end of construction.
     */
    init {
        val font = Font(R.font.poppins_medium)
        this.id = id
        this.img = img
        this.name = name
        this.fonts = fonts
        this.isSelected = isSelected
        this.fontsXml = fontsXml
        this.colors = colors
    }
}
