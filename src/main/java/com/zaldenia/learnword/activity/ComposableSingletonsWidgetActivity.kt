/*
 * Holds shared composable lambdas that show WidgetView, bare and themed.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.Composable
import com.zaldenia.learnword.ui.theme.VOCATheme

object ComposableSingletonsWidgetActivityKt {
    val lambda1: @Composable () -> Unit = { WidgetView() }

    /**
     * Calls lambda1 inside VOCATheme, so both lambdas draw the same view.
     */
    val lambda2: @Composable () -> Unit = { VOCATheme { lambda1() } }
}
