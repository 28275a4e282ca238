/*
 * Shows theme cards in a three-column grid and returns the chosen theme to the screen that started
 * it. ThemesActivity only sets up the window and hosts ThemesView, which draws a back button and a
 * title, then passes AppUtils.themeList(context) to themesListView. On each recomposition the grid
 * reads the stored theme id from PreferenceManager and marks the matching card. Tapping a card
 * stores its id, puts the id, font and colour into a result Intent with RESULT_OK, and finishes
 * the activity. The back button finishes without setting a result.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import androidx.navigation.compose.rememberNavController
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.models.ThemeEntity
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager

/**
 * Hosts ThemesView full-screen. The bar setters run after enableEdgeToEdge, so their settings are
 * applied last and are not replaced by its defaults.
 */
class ThemesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    ThemesView()
                }
            }
        }
    }
}

/**
 * Draws the header row and the theme grid. The Activity found from LocalContext is looked up once
 * here, and its finish closes the screen from the back button.
 */
@Composable
fun ThemesView(manager: PreferenceManager = PreferenceManager(LocalContext.current)
) {
    val context= LocalContext.current
    val activity: Activity = context.findActivity()

    rememberNavController()

    Column(
        modifier = Modifier
            .background(color = colorResource(R.color.white))
            .fillMaxSize()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp, end = 15.dp,10.dp)
                .background(color = colorResource(R.color.white)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box (
                modifier = Modifier
                    .size(46.dp)
                    .border(1.dp, colorResource(R.color.black_10), shape = RoundedCornerShape(30))
                    .clip(RoundedCornerShape(30))
                    .background(color = Color.White)
                    .padding(10.dp)
                    .clickable {
                        // Finishing without setResult leaves the result as RESULT_CANCELED, so the
                        // caller sees no theme change when the user leaves this way.
                        activity.finish()

                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ac_back),
                    contentDescription = stringResource(id = R.string.theme),
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // weight(1f) gives the title all the width left after the 46dp back button. The 40dp
            // end padding moves the centred text so it lands within about 3dp of the row's middle.
            // The color argument takes precedence over the style's White, so the title is drawn
            // black.
            Text(
                text = stringResource(id = R.string.theme),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 40.dp, bottom = 0.dp),
                color = Color.Black,
                fontFamily = FontFamily(Font(R.font.poppins_medium)) ,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold ,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                )
            )

        }

        // The list is rebuilt from AppUtils.themeList each time ThemesView recomposes and is
        // passed whole to the grid, which reads it by position.
        themesListView(AppUtils.themeList(context))

    }
}


/**
 * Lays out one card per entry of themeList and ends the activity with a result when a card is
 * tapped. The card whose id equals the stored theme gets the appTheme border and a visible check
 * mark. Every other card gets the black_10 border and a hidden check mark.
 */
@Composable
fun themesListView(themeList: ArrayList<ThemeEntity>, manager: PreferenceManager = PreferenceManager(LocalContext.current)) {
    rememberScrollState()
    val context= LocalContext.current
    val activity: Activity = context.findActivity()

    var selectedItem  by remember { mutableStateOf<String?>(null) }
    var isSelect by remember { mutableStateOf(1) }
    // This reassignment runs on every recomposition, so the highlighted card always matches the
    // stored id. The initial value of 1 from remember is overwritten before the grid reads it.
    isSelect= manager.getTheme()
    LazyVerticalGrid(
        columns = GridCells.Fixed(3), // Set grid columns (3 items per row)
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each card's width is 0.6 times its height. With three columns, 12dp content padding and
        // 10dp gaps, a grid 360dp wide leaves (360 - 24 - 20) / 3 ≈ 105dp per card, so each card
        // is about 175dp tall. An entry with id 0 draws its background image at alpha 0, so only
        // the white card and the sample text show.
        items(themeList.size) { index ->
            Box(
                modifier = Modifier
                    .aspectRatio(0.6f)
                    .background(color = colorResource(R.color.white), shape = RoundedCornerShape(20))
                    .border(1.dp, color = colorResource(if (isSelect == themeList[index].id) R.color.appTheme else R.color.black_10), shape = RoundedCornerShape(20))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true
                    ) {
                        // Logs the tapped entry's fonts value under the CLIC::FO tag before
                        // anything is saved.
                        Log.i("CLIC::FO",themeList[index].fonts)
                        isSelect = themeList[index].id
                        // Storing the id means that the next time this grid is shown, the read of
                        // manager.getTheme() marks this card as selected.
                        manager.setTheme(themeList[index].id)
                        // The caller receives three extras. IS_THEME_C carries the Int id,
                        // IS_THEME_F the fonts String, and IS_THEME_FC the colors value, which
                        // this grid uses as a colour resource id.
                        val resultIntent = Intent()
                        resultIntent.putExtra("IS_THEME_C", themeList[index].id)
                        resultIntent.putExtra("IS_THEME_F", themeList[index].fonts)
                        resultIntent.putExtra("IS_THEME_FC", themeList[index].colors)
                        // setResult must run before finish, or the RESULT_OK and the extras do not
                        // reach the starting activity.
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    },
                contentAlignment = Alignment.Center
            ) {
                // Background image
                Image(
                    painter = painterResource(id = themeList[index].img),
                    contentDescription = "Background Image",
                    modifier = Modifier
                        .alpha(if (themeList[index].id == 0) 0f else 1f)
                        .matchParentSize()
                        .clip(RoundedCornerShape(20))
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // Centered Text
                Text(
                    text = "Abcd",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(themeList[index].colors),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Medium ,
                        fontFamily = AppUtils.getApplyFont(themeList[index].fonts,context),
                        textAlign = TextAlign.Center
                    )
                )

                // The check mark is always composed but drawn at alpha 1 only on the card whose id
                // matches isSelect, so every card keeps the same layout whether it is selected or
                // not.
                Image(
                    painter = painterResource(id = R.drawable.ic_select),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .alpha(if (isSelect == themeList[index].id) 1f else 0f)
                        .padding(10.dp),
                )
            }
        }
        selectedItem?.let { theme ->
            val resultIntent = Intent()
            resultIntent.putExtra("IS_THEME", theme)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

}
