/*
 * Holds shared composable lambdas that show WidgetAddView, bare and themed.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.Composable
import com.zaldenia.learnword.ui.theme.VOCATheme

object WidgetAddViewContent {
    val content: @Composable () -> Unit = { WidgetAddView() }

    /**
     * Calls content inside VOCATheme, so both lambdas draw the same view.
     */
    val themedContent: @Composable () -> Unit = { VOCATheme { content() } }
}
