/*
 * Shows a fixed guide for adding the widget to the home screen; it holds no state and returns no
 * result. WidgetAddActivity sets up the window and hosts WidgetAddView. WidgetAddView lays out,
 * from top to bottom, a back button and title, an illustration, a heading and three bordered step
 * cards. The back button only finishes the activity, which returns to the screen that started it.
 */
package com.zaldenia.learnword.activity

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
import androidx.navigation.compose.rememberNavController
import com.zaldenia.learnword.R
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager

/**
 * Hosts WidgetAddView full-screen, with the same edge-to-edge and system bar setup as the other
 * screens.
 */
class WidgetAddActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    WidgetAddView()
                }
            }
        }
    }
}

/**
 * Every text on this screen comes from string resources and every image from drawables, so the
 * guide's content is changed by editing those resources.
 */
@Composable
fun WidgetAddView(
    manager: PreferenceManager = PreferenceManager(LocalContext.current)
) {
    val context = LocalContext.current
    val navController = rememberNavController()

    val activity = context.findActivity()

    // No verticalArrangement is given, so children stack from the top in the order written.
    // safeDrawingPadding keeps them clear of the system bars that enableEdgeToEdge lets content
    // draw under.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize().safeDrawingPadding(),
    ) {
        // padding(15.dp, 10.dp, 15.dp, 10.dp) is start, top, end, bottom, the same values as the
        // named padding on the other screens' header rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp, 10.dp, 15.dp, 10.dp)
                .background(colorResource(id = R.color.white)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Go back button
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable(
                        onClick = {
                            activity.finish()

                        }
                    ), contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ac_back),
                    contentDescription = stringResource(R.string.widget),
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            // The title uses how_to_add, while the back icon's description uses widget. With
            // weight(1f) and 40dp end padding, the centred title sits near the row's middle beside
            // the 46dp back button. The color argument Black overrides the style's White.
            Text(
                text = stringResource(R.string.how_to_add),
                modifier = Modifier.weight(1f).padding(0.dp, 0.dp, 40.dp, 0.dp),
                color = Color.Black,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                ),
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }

        // align(CenterHorizontally) is available because this is a direct child of the Column. The
        // 30dp top padding separates the illustration from the header.
        Image(
            painter = painterResource(id = R.drawable.ic_add_wid),
            contentDescription = stringResource(R.string.widget),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(0.dp, 30.dp, 0.dp, 20.dp)
        )

        // The 24sp heading is centred in the column as a block. Its own textAlign of Start shows
        // only when the text wraps onto several lines.
        Text(
            text = stringResource(R.string.how_to_add_s),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(0.dp, 20.dp, 0.dp, 20.dp),
            color = Color.Black,
            style = TextStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                textAlign = TextAlign.Start
            ),
            fontFamily = FontFamily(Font(R.font.poppins_medium))
        )

        // The first padding is outer spacing, 10dp left and right and 5dp above and below, so
        // stacked cards sit 10dp apart. Border, clip and background then draw the card, and the
        // last padding insets the text by 20dp on every side. The next two cards repeat this chain
        // exactly.
        Box(
            modifier = Modifier
                .padding(10.dp, 5.dp)
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                .clip(RoundedCornerShape(30))
                .background(Color.White)
                .padding(20.dp, 20.dp), contentAlignment = Alignment.Center
        ) {
            // fillMaxWidth makes the Start alignment begin at the card's inner padding edge,
            // instead of the text being centred by the Box's contentAlignment as a narrower block.
            Text(
                text = stringResource(R.string.how_to_add_f),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Start
                ),
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }

        // The second step card uses the same chain as the first, but its content is a Row holding
        // text and an icon.
        Box(
            modifier = Modifier
                .padding(10.dp, 5.dp)
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                .clip(RoundedCornerShape(30))
                .background(Color.White)
                .padding(20.dp, 20.dp), contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // The text has no weight, so the Row measures it first and places the icon right
                // after it.
                Text(
                    text = stringResource(R.string.how_to_add_se),
                    modifier = Modifier,
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Start
                    ),
                    fontFamily = FontFamily(Font(R.font.poppins_medium))
                )

                // The two paddings add up to 5dp on the left and right and none above or below.
                // The icon is centred against the text's height even though the Row aligns its
                // children to Top.
                Image(
                    painter = painterResource(id = R.drawable.ic_add_widget),
                    contentDescription = stringResource(R.string.widget),
                    modifier = Modifier
                        .padding(0.dp)
                        .padding(5.dp,0.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }


        // The third step card uses the same chain and a single full-width text, like the first.
        Box(
            modifier = Modifier
                .padding(10.dp, 5.dp)
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                .clip(RoundedCornerShape(30))
                .background(Color.White)
                .padding(20.dp, 20.dp), contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.how_to_add_th),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Start
                ),
                fontFamily = FontFamily(Font(R.font.poppins_medium))
            )
        }
    }
}
