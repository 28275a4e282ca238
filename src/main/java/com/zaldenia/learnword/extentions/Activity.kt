/*
 * Window helpers that set the light or dark appearance of status and navigation bar icons through
 * WindowCompat's insets controller, and tint the navigation bar from a color resource.
 */
package com.zaldenia.learnword.extentions

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.zaldenia.learnword.R

fun Activity.setStatusBar() {
    WindowCompat.getInsetsController(window, window.decorView)
        .isAppearanceLightStatusBars = true
}

fun Activity.setNavigationBar(@ColorRes colorRes: Int) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightNavigationBars = true
    }

    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

/**
 * Icon contrast follows the isDarkMode resource flag, so dark icons appear only when that flag is
 * false, over the fixed set_bg color.
 */
fun Activity.setNavigationBarStartingScreen() {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightNavigationBars = !isDarkMode()
    }

    window.navigationBarColor = ContextCompat.getColor(this, R.color.set_bg)
}
