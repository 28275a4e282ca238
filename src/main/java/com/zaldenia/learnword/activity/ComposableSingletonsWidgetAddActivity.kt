/*
 * Holds shared composable lambdas that show WidgetAddView, bare and themed.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.Composable
import com.zaldenia.learnword.ui.theme.VOCATheme

object ComposableSingletonsWidgetAddActivityKt {
    val lambda1: @Composable () -> Unit = { WidgetAddView() }

    /**
     * Calls lambda1 inside VOCATheme, so both lambdas draw the same view.
     */
    val lambda2: @Composable () -> Unit = { VOCATheme { lambda1() } }
}
