/*
 * Submit callback that passes the rating held in state at click time to onRate.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState

internal class RateUsSubmitAction(
    private val onRate: (Float) -> Unit,
    private val rating: MutableState<Float>,
) : () -> Unit {
    override fun invoke() { onRate.invoke(rating.value) }
}
