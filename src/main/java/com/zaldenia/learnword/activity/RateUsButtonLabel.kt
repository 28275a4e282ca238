/*
 * Composable label for the rate-us button whose text follows the current rating state and
 * recomposes as the rating changes. The text is white, centred, medium weight and vertically
 * centred in its row.
 */
package com.zaldenia.learnword.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldenia.learnword.R

internal class RateUsButtonLabel(
    private val rating: MutableState<Float>,
) {
    @Composable
    operator fun RowScope.invoke() {
        val textStyle = TextStyle(
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.poppins_medium)),
            textAlign = TextAlign.Center
        )
        // The colour is passed here as well as in the style. Both are white, so either source
        // gives the same result.
        Text(
            // Ratings above 3 lead to the store, lower ones to feedback
            text = if (rating.value > 3.0f) {
                stringResource(R.string.rate_google)
            } else {
                stringResource(R.string.feedbacks)
            },
            color = Color.White,
            style = textStyle,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    horizontal = 0.dp, vertical = 5.dp
                )
        )
    }
}
