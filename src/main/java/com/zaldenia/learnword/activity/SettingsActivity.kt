/*
 * Builds a settings screen in Compose and sends each tap to another screen, to an AppUtils helper,
 * to Calldorado's settings screen or to the ad consent form. SettingsActivity sets up system bars
 * and hosts SettingsView inside VOCATheme. On every composition, SettingsView reads the saved
 * language, level and notification values from PreferenceManager, and shows the level as trailing
 * text on its row. The level and notification rows open other activities for a result. A positive
 * level reply is turned into display text and handed back to this activity's own caller through
 * setResult. The ad privacy row is emitted only when the consent manager requires privacy options
 * and the network check passes; tapping it runs showAdsPrivacy, which resets stored consent and
 * gathers it again behind a progress dialog.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.calldorado.Calldorado
import com.google.android.ump.FormError
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.GoogleMobileAdsConsentManager
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager

/**
 * Hosts SettingsView. Edge-to-edge mode and the bar colors are set before setContent, so the first
 * frame already draws behind the system bars, and SettingsView's safeDrawingPadding keeps its
 * content clear of them.
 */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw under the status and navigation bars. Without the
        // safeDrawingPadding on SettingsView's root Column, the top bar would sit under the status
        // bar.
        enableEdgeToEdge()
        setStatusBar()
        // A white navigation bar matches the white background of SettingsView's root Column, so
        // the bottom edge shows no seam.
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    SettingsView()
                }
            }
        }
    }
}

/**
 * Draws the whole settings list and wires each row to its action. Whenever the caller omits the
 * manager argument, the default builds a new PreferenceManager from the composition's context. The
 * ordering matters here: state holders are created first, the launchers are registered next, then
 * the preference reads overwrite the state, and only then is the layout emitted using that state.
 */
@Composable
fun SettingsView(manager: PreferenceManager = PreferenceManager(LocalContext.current)) {
    // Context and its hosting activity for use inside the composable
    val context = LocalContext.current
    // The host activity is used to finish this screen, to set its result, to read the consent
    // manager, to open Calldorado's settings and to show the consent form.
    val activity = context.findActivity()
    // Only isPrivacyOptionsRequired is read from this manager inside the composable; the consent
    // form itself is driven by showAdsPrivacy.
    val googleMobileAdsConsentManager  = GoogleMobileAdsConsentManager.getInstance(activity)

    // remember keeps these holders across recompositions. Their literal defaults never reach the
    // screen, because the preference reads further down assign new values in the same composition,
    // before any Text reads them.
    val IS_LANGUAGE = remember {
        mutableStateOf("ENG")
    }
    val IS_LEVEL = remember {
        mutableStateOf("Beginner")
    }
    val IS_NOTIFICATION = remember {
        mutableStateOf("ON")
    }

    // Decides whether the extra divider and the ad privacy row are emitted inside the third card.
    val isPrivacyBtn = remember { mutableStateOf(false) }

    // Recomputed on every recomposition rather than remembered once, so the row follows the
    // current consent requirement and network state. It is true only when privacy options are
    // required and isNetworkUnavailable returns false.
    isPrivacyBtn.value = googleMobileAdsConsentManager.isPrivacyOptionsRequired && !AppUtils.isNetworkUnavailable(activity)

    // Launcher for Level selection
    val levelLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // result.data can be null even on RESULT_OK; the safe call then leaves level as null.
            val data = result.data
            // A reply without the extra reads as 0, which the positive check below rejects.
            val level = data?.getIntExtra("IS_LEVEL", 0)
            // Only positive level codes are accepted. For example, a reply carrying IS_LEVEL = 2
            // stores AppUtils.getLevel(2, context) as the shown text and forwards that text to
            // this activity's caller.
            if (level!! > 0) {
                IS_LEVEL.value = AppUtils.getLevel(level, context)
                // The outgoing intent reuses the IS_LEVEL key but carries the display string, not
                // the integer. The caller of SettingsActivity must therefore read it with
                // getStringExtra. setResult only records the reply; it is delivered when this
                // activity finishes, for example through the back box.
                val intent = Intent()
                intent.putExtra("IS_LEVEL", IS_LEVEL.value)
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    // Launcher for Notification selection
    val notificationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The notification screen's reply is expected to hold a string under IS_NOTIFICATION.
            val data = result.data!!
            val notifications = data.getStringExtra("IS_NOTIFICATION")
            // The state is replaced only when AppUtils.isEmptyString reports the reply as not
            // empty, so a blank reply keeps the current text.
            if (!AppUtils.isEmptyString(notifications)) {
                IS_NOTIFICATION.value = notifications!!
            }
        }
    }

    // Read the saved language, level and notification setting
    IS_LANGUAGE.value = manager.getLanguageCode();

    // These reads run on every recomposition, so the shown level and notification text follow
    // whatever PreferenceManager holds at that moment. They also replace any value a launcher
    // callback assigned just before.
    IS_LEVEL.value = AppUtils.getLevel(manager.getApplyLevel(), context)

    // Turns the stored boolean into a localized on or off string. stringResource is composable, so
    // it can be called here in the body but not inside a launcher callback.
    IS_NOTIFICATION.value = if(manager.getNotification()) stringResource(R.string.btn_on) else stringResource(R.string.btn_off)

    // Main layout
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxSize()
            .safeDrawingPadding() // This applies padding for status bar and navigation bar
    ) {

        // Top bar: a back box on the left and a title that fills the rest of the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .background(colorResource(id = R.color.white)),
            verticalAlignment = Alignment.CenterVertically

        ) {

            // A 46dp square with 30 percent rounded corners. It is clipped before the white
            // background, so the fill follows the rounded shape. Because clickable comes after
            // padding(10.dp), only the inner 26dp area (46 minus 2 × 10) responds to taps.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(46.dp)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.black_10),
                        shape = RoundedCornerShape(30)
                    )
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable {
                        // Closing the screen also delivers any result that levelLauncher stored
                        // through setResult.
                        activity.finish()
                    }, contentAlignment = Alignment.Center
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_ac_back),
                    contentDescription = "Settings",
                    modifier = Modifier.align(Alignment.Center)
                )

            }

            // weight(1f) takes the width left after the back box. The 40dp end padding roughly
            // offsets the 46dp box, so the centered title sits near the screen's middle. The
            // explicit color parameter takes precedence over the style's color, which is why the
            // text draws black and not white; the same holds for every Text below.
            Text(
                text = stringResource(R.string.settings),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(start = 0.dp, end = 40.dp, top = 0.dp, bottom = 0.dp),
                color = Color.Black,
                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

        }

        // First card, grouping the notification and level rows. clip and background share the same
        // 10 percent shape, so the corners match.
        Box(
            modifier = Modifier
                .fillMaxWidth()  // Make the Box take full width
                .padding(
                    start = 15.dp,
                    end = 15.dp,
                    top = 10.dp,
                    bottom = 10.dp
                ) // Add padding around the Box
                .clip(RoundedCornerShape(10)) // Apply rounded corners to the background
                .background(
                    colorResource(id = R.color.wht_t),
                    shape = RoundedCornerShape(10)
                ), // Apply background with custom color and rounded corners
            contentAlignment = Alignment.Center // Center content within the box
        ) {
            Column {
                // Tapping opens NotificationActivity; its reply is handled by notificationLauncher
                // above.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 0.dp)
                        .clickable {
                            notificationLauncher.launch(
                                Intent(context, NotificationActivity::class.java)
                            )
                        },
                    verticalAlignment = Alignment.Top
                ) {

                    // The 10dp top padding on this icon and its label matches the row's 20dp top
                    // padding, which is larger than the level row's vertical spacing.
                    Image(
                        painter = painterResource(R.drawable.ic_notification),
                        contentDescription = stringResource(R.string.notification),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 10.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.notification),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 10.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                    Spacer(modifier = Modifier
                        .weight(1f)
                        .background(Color.White))

                }

                // Indented 60dp. The row's 10dp padding, the icon's 10dp start padding and the
                // 28dp icon add up to 48dp, so the line starts just past the icon column.
                TabRowDefaults.Divider(
                    modifier = Modifier
                        .fillMaxWidth() // Fill the maximum width of its parent
                        .padding(start = 60.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
                    color = colorResource(id = R.color.black_10), thickness = 0.5.dp
                )

                // The level row's 20dp bottom padding closes the first card; no divider follows
                // it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 20.dp)
                        .clickable {
                            // Opens LevelActivity; its reply is handled by levelLauncher, which
                            // may set this activity's result.
                            levelLauncher.launch(Intent(context, LevelActivity::class.java))
                        },
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_level),
                        contentDescription = stringResource(R.string.level),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.level),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                    // The weighted spacer takes the free width and pushes the level value to the
                    // row's end.
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .background(Color.White))

                    // Shows the current level text at 60 percent opacity, set apart from the row
                    // label.
                    Text(
                        text = IS_LEVEL.value,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 0.dp, end = 10.dp, top = 0.dp, bottom = 0.dp)
                            .alpha(0.6f),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                }
            }
        }

        // Second card, with a single row and larger 20 percent corner rounding.
        Box(
            modifier = Modifier
                .fillMaxWidth()  // Make the Box take full width
                .padding(
                    start = 15.dp,
                    end = 15.dp,
                    top = 0.dp,
                    bottom = 10.dp
                ) // Add padding around the Box
                .clip(RoundedCornerShape(20)) // Apply rounded corners to the background
                .background(
                    colorResource(id = R.color.wht_t),
                    shape = RoundedCornerShape(20)
                ), // Apply background with custom color and rounded corners
            contentAlignment = Alignment.Center // Center content within the box
        ) {
            // Calls Calldorado.createSettingsActivity with the host activity; nothing comes back
            // to this screen from it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 20.dp)
                    .clickable { Calldorado.createSettingsActivity(activity) },
                verticalAlignment = Alignment.Top

            ) {

                Image(
                    painter = painterResource(R.drawable.ic_ac_caller),
                    contentDescription = stringResource(R.string.call_settings),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 10.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 0.dp
                        )
                        .size(28.dp),
                )

                Text(
                    text = stringResource(R.string.call_settings),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        textAlign = TextAlign.Start,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                )
            }
        }

        // Third card: share, rate and feedback rows, the optional ad privacy row, then the privacy
        // policy row.
        Box(
            modifier = Modifier
                .fillMaxWidth()  // Make the Box take full width
                .padding(
                    start = 15.dp,
                    end = 15.dp,
                    top = 0.dp,
                    bottom = 10.dp
                ) // Add padding around the Box
                .clip(RoundedCornerShape(10)) // Apply rounded corners to the background
                .background(
                    colorResource(id = R.color.wht_t),
                    shape = RoundedCornerShape(10)
                ), // Apply background with custom color and rounded corners
            contentAlignment = Alignment.Center // Center content within the box
        ) {
            Column {
                // Hands the context to AppUtils.shareApp; the screen's state does not change.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 0.dp)
                        .clickable { AppUtils.shareApp(context) },
                    verticalAlignment = Alignment.Top

                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_down_share),
                        contentDescription = stringResource(R.string.share_app),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 10.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.share_app),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 10.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                }

                TabRowDefaults.Divider(
                    modifier = Modifier
                        .fillMaxWidth() // Fill the maximum width of its parent
                        .padding(start = 60.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
                    color = colorResource(id = R.color.black_10), thickness = 0.5.dp
                )

                // Passes the app's store listing address and the context to AppUtils.rateApp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 0.dp)
                        .clickable { AppUtils.rateApp("https://play.google.com/store/apps/details?id=com.zaldenia.learnword",context) },
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_rate),
                        contentDescription = stringResource(R.string.rate_app),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.rate_app),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                }

                TabRowDefaults.Divider(
                    modifier = Modifier
                        .fillMaxWidth() // Fill the maximum width of its parent
                        .padding(start = 60.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
                    color = colorResource(id = R.color.black_10), thickness = 0.5.dp
                )

                // Delegates to AppUtils.feedback with the context.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 0.dp)
                        .clickable { AppUtils.feedback(context) },
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_feedback),
                        contentDescription = stringResource(R.string.feedback),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.feedback),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                }

                // The divider and the row are emitted together, so exactly one divider separates
                // feedback from whatever row comes next, whether this block shows or not.
                if(isPrivacyBtn.value) {

                    TabRowDefaults.Divider(
                        modifier = Modifier
                            .fillMaxWidth() // Fill the maximum width of its parent
                            .padding(start = 60.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
                        color = colorResource(id = R.color.black_10), thickness = 0.5.dp
                    )

                    // Tapping runs showAdsPrivacy with the host activity, which shows the consent
                    // form again.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 0.dp)
                            .clickable { showAdsPrivacy(activity) },
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_action_adspri),
                            contentDescription = stringResource(R.string.ad_const),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(
                                    start = 10.dp,
                                    end = 0.dp,
                                    top = 0.dp,
                                    bottom = 0.dp
                                )
                                .size(28.dp),
                        )

                        Text(
                            text = stringResource(R.string.ad_const),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                            color = Color.Black,
                            style = TextStyle(
                                color = Color.White,
                                textAlign = TextAlign.Start,
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_medium))
                            )
                        )

                    }
                }

                // Always emitted, whether or not the ad privacy row above was shown.
                TabRowDefaults.Divider(
                    modifier = Modifier
                        .fillMaxWidth() // Fill the maximum width of its parent
                        .padding(start = 60.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
                    color = colorResource(id = R.color.black_10), thickness = 0.5.dp
                )

                // The 30dp bottom padding ends the third card. The tap opens a policy link through
                // AppUtils.openLink.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, top = 20.dp, bottom = 30.dp)
                        .clickable { AppUtils.openLink("https://www.privacypolicycenter.com/view.php?v=YOUR_POLICY_ID&n=Vocabulary",context) },
                    verticalAlignment = Alignment.Top
                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_pri_poli),
                        contentDescription = stringResource(R.string.pri_policy),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = 10.dp,
                                end = 0.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .size(28.dp),
                    )

                    Text(
                        text = stringResource(R.string.pri_policy),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        )
                    )

                }
            }
        }

        // align(CenterHorizontally) centers the version label within the root Column, and alpha
        // 0.4 dims it below the row labels.
        Text(
            text = "V 1.3.4",
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 10.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
                .alpha(0.4f),
            color = Color.Black,
            style = TextStyle(
                color = Color.White,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.merriweather_regular))
            )
        )
    }
}

/**
 * Shows the ad consent form again so the user can change an earlier choice. The progress dialog is
 * created up front but shown only when the network check passes. It is dismissed from the
 * gathering callback. When the check fails, a toast is shown in its place and consent is left
 * untouched.
 */
fun showAdsPrivacy(activity: Activity) {
    val progressDialog = ProgressDialog(activity)
    progressDialog.setMessage(activity.getString(R.string.please_wait))

    val googleMobileAdsConsentManager  = GoogleMobileAdsConsentManager.getInstance(activity)

    // The form is attempted only when AppUtils.isNetworkNotAvailable returns false.
    if (!AppUtils.isNetworkNotAvailable(activity)) {
        // The dialog is shown before reset and gatherConsent, so it covers the whole round trip
        // until the callback dismisses it.
        progressDialog.show()
        // Resetting the consent information clears the stored consent state first, so the
        // gathering that follows starts from scratch and does not reuse the earlier answer.
        googleMobileAdsConsentManager.consentInformation.reset()
        googleMobileAdsConsentManager.gatherConsent(activity,object :
            GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
            // The dialog is dismissed whether or not a FormError arrives; the error value itself
            // is not read here.
            override fun consentGatheringComplete(error: FormError?) {
                progressDialog.dismiss()
            }
        } )
    } else {
        // The offline path only tells the user, through a toast using the internet_conn string.
        val noConnectionMessage = activity.getString(R.string.internet_conn)
        AppUtils.showToast(activity, noConnectionMessage)
    }
}

/**
 * Opens WidgetActivity with a plain intent. No FLAG_ACTIVITY_NEW_TASK is added, so Android
 * requires the context to be an Activity for this startActivity call to succeed.
 */
fun goToWidget(context: Context){
    context.startActivity(Intent(context,WidgetActivity::class.java))
}
