/*
 * Lets callers read the pager's current page index as a plain function.
 */
package com.zaldenia.learnword.activity

import androidx.compose.foundation.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
