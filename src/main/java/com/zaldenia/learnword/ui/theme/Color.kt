/*
 * Six Compose palette colors, all sharing one ARGB value, used by the color schemes in Theme.kt.
 */
package com.zaldenia.learnword.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFFFFFFF)
val PurpleGrey80 = Color(0xFFFFFFFF)
val Pink80 = Color(0xFFFFFFFF)

val Purple40 = Color(0xFFFFFFFF)
val PurpleGrey40 = Color(0xFFFFFFFF)
val Pink40 = Color(0xFFFFFFFF)
