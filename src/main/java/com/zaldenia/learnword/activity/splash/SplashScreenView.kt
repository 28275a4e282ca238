/*
 * Draws the splash layout with no state of its own: a centred column holding a transparent
 * circular surface with the icon that AppUtils.getIconApp chooses.
 */
package com.zaldenia.learnword.activity.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils

/**
 * Splash content: the app icon in a 120dp circle, centered on white.
 */
@Composable
fun splashScreenView() {
    // safeDrawingPadding comes before background, so the white fill covers only the inset area and
    // not the space under the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The transparent surface clips the icon to its circular shape without adding a fill
        // colour.
        Surface(
            modifier = Modifier.size(120.dp), shape = CircleShape, color = colorResource(R.color.transp)
        ) {
            // Color.Unspecified keeps the icon's own colours instead of tinting it; the empty
            // description gives accessibility services no label.
            Icon(
                painter = painterResource(id = AppUtils.getIconApp()),
                contentDescription = "",
                tint = Color.Unspecified
            )
        }
    }
}
