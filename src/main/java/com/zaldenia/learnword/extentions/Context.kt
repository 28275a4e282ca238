/*
 * Context helpers for preferences, night-mode checks and unwrapping to the hosting Activity.
 */
package com.zaldenia.learnword.extentions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import com.zaldenia.learnword.R
import com.zaldenia.learnword.utils.PreferenceManager

val Context.preferences get() = PreferenceManager.getInstance(this)

fun Context.isUsingSystemHasDarkTheme(): Boolean {
    // Masks uiMode with UI_MODE_NIGHT_YES, so the result is true only when the night bit is set.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0
}

fun Context.isDarkMode(): Boolean {
    return this.resources.getBoolean(R.bool.isDarkMode)
}

/**
 * Unwraps ContextWrapper base contexts tail-recursively until an Activity is found, and throws
 * once a context that is neither is reached.
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("Permissions should be called in the context of an Activity")
}
