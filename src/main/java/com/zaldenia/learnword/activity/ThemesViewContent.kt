/*
 * Holds shared composable lambdas that show ThemesView, bare and themed.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.Composable
import com.zaldenia.learnword.ui.theme.VOCATheme

object ThemesViewContent {
    val content: @Composable () -> Unit = { ThemesView() }

    /**
     * Calls content inside VOCATheme, so both lambdas draw the same view.
     */
    val themedContent: @Composable () -> Unit = { VOCATheme { content() } }
}
