/*
 * Lets the user pick how often the widget refreshes and reschedules the updates to match.
 * WidgetActivity sets up the window and hosts WidgetView. WidgetView shows a back button, a button
 * that opens the how-to-add screen through goToHow, and a row with the current interval label.
 * Tapping either text in that row opens a SingleSelectDialog over the same three labels. On
 * submit, the chosen position is saved with setNotification_word, the label is updated, and
 * AppUtils cancels the scheduled updates before scheduling the hourly, six-hourly or daily one.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.dialogs.SingleSelectDialog
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager

/**
 * Uses the same window setup as the other screens: edge to edge first, then the bar setters, then
 * the Compose content with WidgetView as its only child.
 */
class WidgetActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    WidgetView()
                }
            }
        }
    }
}

/**
 * Holds only two pieces of UI state: whether the dialog is open, and the label text. The chosen
 * interval itself lives in PreferenceManager and is read back from there.
 */
@Composable
fun WidgetView(manager: PreferenceManager = PreferenceManager(LocalContext.current)) {
    val context = LocalContext.current
    val navController = rememberNavController()
    // This activity is the one finished by the back button and passed to goToHow.
    val activity = context.findActivity()

    // Set to true by tapping either text in the interval row; the dialog below is composed only
    // while this is true.
    var showWidgetDialog by remember {
        mutableStateOf(false)
    }
    var widgetText by remember {
        mutableStateOf(context.getString(R.string.one_hour))
    }
    // The order here defines the positions stored in notification_word and matched in onSubmitButtonClick: 0
    // is one hour, 1 is six hours, and any other value falls to one day.
    val list = listOf(
        context.getString(R.string.one_hour),
        context.getString(R.string.six_hour),
        context.getString(R.string.one_day)
    )

    // This reassignment runs on every recomposition, so the label always follows the stored
    // manager.notification_word. The remember initial value is never shown, and a value set in
    // onSubmitButtonClick lasts only until the next recomposition reads the preference again.
    widgetText = AppUtils.getPositionWiseText(list, manager.getNotification_word())
    // Fills the screen inside the safe drawing insets, so the header and the card stay clear of
    // the system bars that enableEdgeToEdge lets content draw under.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // App bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
                .background(colorResource(id = R.color.white)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .border(
                        1.dp,
                        colorResource(id = R.color.black_10),
                        RoundedCornerShape(30)
                    )
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable { activity.finish() },
                contentAlignment = Alignment.Center,
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_ac_back),
                    contentDescription = stringResource(id = R.string.widget),
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }


            // Screen title
            Text(
                text = stringResource(id = R.string.widget),
                fontFamily = FontFamily(
                    Font(R.font.poppins_medium)
                ),
                color = Color.Black,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 40.dp, bottom = 0.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.poppins_medium)
                    ),
                    textAlign = TextAlign.Center
                )
            )


            // The right-hand button opens WidgetAddActivity through goToHow and leaves this screen
            // open underneath.
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .border(
                        1.dp,
                        colorResource(id = R.color.black_10),
                        RoundedCornerShape(30)
                    )
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable { goToHow(activity) },
                contentAlignment = Alignment.Center,
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_act_blub),
                    contentDescription = stringResource(id = R.string.widget),
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
        }


        // The card is clipped to a 30 percent rounded shape before its wht_t background is
        // painted, so the background follows the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
                .clip(RoundedCornerShape(30))
                .background(colorResource(id = R.color.wht_t)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // The row's own alignment is Top, but this icon is centred vertically through its
                // own align modifier.
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh),
                    contentDescription = stringResource(id = R.string.ref_word),
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                        .align(Alignment.CenterVertically)
                )

                // This label and the interval value on the right both open the dialog, so either
                // text works as the tap target.
                Text(
                    text = stringResource(id = R.string.ref_word),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(
                            Font(
                                R.font.poppins_regular,
                                weight = FontWeight.Normal,
                                style = FontStyle.Normal
                            )
                        ),
                        textAlign = TextAlign.Start
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 20.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                        .clickable {
                            showWidgetDialog = true
                        },
                )

                // The weighted spacer takes all the space left between the label and the value,
                // which pushes the value text to the row's end.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .background(color = Color.White)
                )

                // Shows widgetText at 60 percent opacity. The color argument Black wins over the
                // style's White.
                Text(
                    text = widgetText,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 0.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                        .clickable { showWidgetDialog = true }
                        .alpha(0.6f),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                )

            }
        }
    }


    // Widget refresh interval dialog

    if (showWidgetDialog) {
        // defaultSelected is found by looking up the stored position's text in the same list.
        // indexOf returns -1 if that text is not in the list. The dialog closes only through
        // onDismissRequest.
        SingleSelectDialog(
            title = stringResource(R.string.ref_word),
            optionsList = list.toList(),
            defaultSelected = list.toList()
                .indexOf(AppUtils.getPositionWiseText(list, manager.getNotification_word())),
            submitButtonText = stringResource(R.string.text_apply),
            exitButtonText = stringResource(R.string.text_cancel),
            onSubmitButtonClick = { pos ->
                manager.setNotification_word(pos)
                widgetText = AppUtils.getPositionWiseText(list, pos)
                when (pos) {
                    // Position 0 selects hourly updates. For example, picking the second option
                    // gives pos 1: the preference is set to 1, the label becomes the six_hour
                    // string, and branch 1 cancels and then schedules six-hourly updates.
                    0 -> {
                        // Every branch calls cancelScheduledUpdates before its own schedule call,
                        // so the order is cancel then schedule whichever interval is picked.
                        AppUtils.cancelScheduledUpdates(context)
                        AppUtils.scheduleHourlyWidgetUpdate(context)
                    }

                    // Position 1 is the six-hour entry in list.
                    1 -> {
                        AppUtils.cancelScheduledUpdates(context)
                        AppUtils.scheduleSixHourlyWidgetUpdate(context)
                    }

                    else -> {
                        // Reached for position 2 and for any other value, so a position outside
                        // the list still ends with the daily schedule.
                        AppUtils.cancelScheduledUpdates(context)
                        AppUtils.scheduleDailyWidgetUpdate(context)
                    }
                }
            },
            onDismissRequest = { showWidgetDialog = false }
        )
    }
}

/**
 * Starts WidgetAddActivity on top of the given activity without finishing it, so pressing back
 * from the how-to screen returns to the interval screen.
 */
fun goToHow(
    activity: Activity,
) {
    val subIntent = Intent(activity, WidgetAddActivity::class.java)
    activity.startActivity(subIntent)
}
