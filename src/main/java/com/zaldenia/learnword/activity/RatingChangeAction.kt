/*
 * Rating-bar callback that stores each new value into the shared rating state.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState

internal class RatingChangeAction(
    private val rating: MutableState<Float>,
) : (Float) -> Unit {
    override fun invoke(rated: Float) { rating.value = rated }
}
