/*
 * A flow collector that takes page indexes and copies the matching word's ISFavorite value into a
 * shared mutable state, logging both the page and the value.
 */
package com.zaldenia.learnword.activity

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldenia.learnword.database.entitys.Words_tb
import kotlinx.coroutines.flow.FlowCollector

internal class PageFavoriteCollector(
    private val wordsData: State<List<Words_tb>>,
    private val isFav: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Indexes that arrive before the list loads, or that fall out of range, are ignored, so
        // isFav keeps its previous value.
        if (wordsData.value.isNotEmpty() && value in wordsData.value.indices) {
            isFav.value = wordsData.value[value].ISFavorite
            Log.i("page", value.toString())
            Log.i("isFav", isFav.value.toString())
        }
    }
}
