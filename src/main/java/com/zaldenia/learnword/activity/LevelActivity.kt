/*
 * Lets the user pick a level from 1 to 4 and hands the choice back to the screen that started this
 * activity. LevelActivity turns on edge-to-edge drawing, colours the system bars, and then hosts
 * LevelView inside VOCATheme. LevelView reads the stored level from PreferenceManager to place the
 * tick. A tap on a row writes the new level, sets RESULT_OK with the level as an extra, and
 * finishes, so the caller's result callback receives it. The back box finishes without setting a
 * result, so the caller gets no RESULT_OK.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager

class LevelActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars from here on; the safeDrawingPadding in LevelView
        // keeps the header and rows out from under them.
        enableEdgeToEdge()
        setStatusBar()
        // A white navigation bar matches the white Column that LevelView fills the screen with.
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    LevelView()
                }
            }
        }
    }
}

/**
 * Lists the four levels with a tick on the applied one. A tap stores the level and returns it
 * under IS_LEVEL.
 */
@Composable
fun LevelView(manager: PreferenceManager = PreferenceManager(LocalContext.current)) {
    val context = LocalContext.current
    // The hosting activity, used both to finish the screen and to hand back the chosen level
    // through setResult.
    val activity = context.findActivity()

    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With padding(10.dp) placed before clickable, the tappable area is the inner square
            // left after padding: 46 − 2 × 10 = 26 dp. Tapping it finishes with no result set, so
            // the caller keeps its current level.
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable { activity.finish() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_ac_back),
                    contentDescription = stringResource(R.string.level)
                )
            }
            // The 40 dp end padding roughly balances the 46 dp back box on the left, so the
            // centred title sits near the middle of the row instead of the middle of the remaining
            // space.
            Text(
                text = stringResource(R.string.select_level),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 40.dp),
                color = Color.Black,
                style = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                )
            )
        }

        // Levels are the fixed values 1 to 4. The same number is shown through AppUtils.getLevel,
        // stored in preferences and returned in the extra.
        for (level in 1..4) {
            // clip comes before background and clickable so both the fill and the ripple follow
            // the rounded shape. The final padding comes after clickable, so the whole 20 dp
            // margin around the label is tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .clip(RoundedCornerShape(30))
                    .background(colorResource(R.color.wht_t))
                    .clickable {
                        // The level is saved before finishing, so it is available from preferences
                        // as well as from the IS_LEVEL extra the caller receives.
                        manager.setApplyLevel(level)
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra("IS_LEVEL", level))
                        activity.finish()
                    }
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = AppUtils.getLevel(level, context),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                )
                // Alpha 0 hides the tick without removing it, so every row keeps the same label
                // width. getApplyLevel is read only when the row composes; the screen finishes
                // right after a tap, so the tick is never redrawn for a new choice.
                Image(
                    painter = painterResource(R.drawable.ic_select),
                    contentDescription = null,
                    modifier = Modifier.alpha(if (manager.getApplyLevel() == level) 1f else 0f)
                )
            }
        }
    }
}
