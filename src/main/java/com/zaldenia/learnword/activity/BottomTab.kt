/*
 * Holds one bottom tab's title plus the icon shown when it is unselected and when selected.
 */
package com.zaldenia.learnword.activity

import androidx.compose.ui.graphics.painter.Painter

data class BottomTab(
    val title: String,
    val unselectedIcon: Painter,
    val selectedIcon: Painter,
)
