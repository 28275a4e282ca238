/*
 * Emits the pager's current page index to the collector, suspending until emit returns.
 */
package com.zaldenia.learnword.activity

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitCurrentPage(collector: FlowCollector<Int>, pagerState: androidx.compose.foundation.pager.PagerState) {
    collector.emit(pagerState.currentPage)
}
