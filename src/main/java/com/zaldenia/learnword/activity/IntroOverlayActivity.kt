/*
 * Shows an intro screen that walks the user through granting the draw-over-other-apps permission,
 * then moves on to HomeActivity. IntroOverlayActivity hosts the IntroOverlayView composable. Its
 * button calls overlayPermission, which checks the SYSTEM_ALERT_WINDOW app op, registers an AppOps
 * watcher and opens the system overlay settings if the permission is still missing. The watcher is
 * kept in the file-level overlayWatcher, which each tap and onDestroy share. Once the watcher sees
 * the op allowed, it logs an analytics event, stops itself and starts HomeActivity through
 * onClickHomeStart. On MIUI it relaunches the intro first.
 */
package com.zaldenia.learnword.activity

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.compose.ui.window.Dialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import timber.log.Timber

/**
 * Hosts the intro screen and stops any pending permission watcher when it goes away.
 */
class IntroOverlayActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the bar colors are set, and the content relies on
        // safeDrawingPadding to stay clear of the system bars.
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    IntroOverlayView()
                }
            }
        }
    }

    /**
     * The watcher's listener captures the activity, so it is stopped here to keep it from firing
     * on a destroyed screen. Clearing the field afterwards means a later tap does not try to stop
     * it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        overlayWatcher?.let { (getSystemService(APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
        overlayWatcher = null
    }
}

/**
 * Builds the whole intro layout: a header, an illustration, a three-step instruction card and an
 * enable button. It also owns the back-press dialog state.
 */
@Composable
fun IntroOverlayView() {
    val context= LocalContext.current
    val activity = context.findActivity();
    // remember keeps the flag across recompositions but not across a configuration change, so the
    // dialog closes on rotation.
    var showExitDialog = remember { mutableStateOf(false) }
    val canDraw = Settings.canDrawOverlays(context)
    // While this screen is composed, back never finishes the activity; it only opens the note
    // dialog, so the user leaves through the permission flow.
    BackHandler {
        showExitDialog.value = true
    }
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        // Header: the background image is cropped to the full width, and the title and
        // illustration are centered over it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_get_topbg),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.align(Alignment.Center)) {
                Text(
                    text = stringResource(R.string.wel_to_voca),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_get_overlay),
                    contentDescription = null
                )
            }
        }

        Image(painter = painterResource(id = R.drawable.ic_cout_overlay), contentDescription = null)

        Text(
            text = stringResource(R.string.over_ena),
            style = TextStyle(
                color = colorResource(id = R.color.wel_d),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                textAlign = TextAlign.Center
            )
        )

        // Instruction card with three rows. Each row pairs a step label with its description
        // string, and all of them share one text style.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .background(colorResource(R.color.wht_t), shape = RoundedCornerShape(10.dp))
        ) {
            Row {
                Text(
                    text = stringResource(R.string.stp_f),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = stringResource(R.string.stp_f_desc),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
            }
            Row {
                Text(
                    text = stringResource(R.string.stp_s),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = stringResource(R.string.stp_s_desc),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
            }
            Row {
                Text(
                    text = stringResource(R.string.stp_t),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = stringResource(R.string.stp_t_desc),
                    style = TextStyle(
                        color = colorResource(id = R.color.wel_d),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        // Each tap re-runs overlayPermission, which replaces any previous watcher, so at most one
        // watcher from this file is registered at a time.
        Button(
            onClick = { overlayPermission(activity) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.appTheme),
            )
        ) {
            Text(
                text = stringResource(R.string.button_ena),
                style = androidx.compose.ui.text.TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                ),
            )
        }
    }
    // The dialog is drawn outside the Column so it overlays the screen. Both the outside-tap
    // dismissal and the OK text reset the same flag.
    if (showExitDialog.value) {
        showOverlayExitDialog(onDismiss = { showExitDialog.value = false })
    }
}

/**
 * Only informs the user: every path out of the dialog calls onDismiss, and nothing here closes the
 * activity.
 */
@Composable
fun showOverlayExitDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
        ) {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.img_note),
                    modifier = Modifier
                        .padding(top = 5.dp, bottom = 8.dp)
                        .align(Alignment.Start),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                )
                Text(
                    text = stringResource(R.string.img_note_desc_o),
                    modifier = Modifier.padding(bottom = 16.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                )
                // Plain text made clickable acts as the OK button, drawn at half opacity.
                Text(
                    text = stringResource(R.string.button_ok),
                    modifier = Modifier
                        .clickable { onDismiss() }
                        .alpha(0.5f)
                        .padding(horizontal = 10.dp, vertical = 0.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    )
                )
            }
        }
    }
}


/** The watcher of the last tap, stopped when a new tap replaces it or the intro is destroyed. */
private var overlayWatcher: AppOpsManager.OnOpChangedListener? = null

/**
 * Drives the permission flow. It reads the current op mode, goes home at once if it is allowed,
 * and registers a watcher that reacts when the user changes the setting. It then sends the user to
 * system settings only while overlays are still denied.
 */
fun overlayPermission(activity: Activity) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val appOps: AppOpsManager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // checkOpNoThrow returns the mode for this uid and package instead of throwing a
    // SecurityException, so the comparison below is safe to make.
    val mode: Int = appOps.checkOpNoThrow(
        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
        Process.myUid(),
        activity.getPackageName()
    )
    // An already-allowed op goes straight to home, but the watcher below is still registered in
    // that case, until the activity is destroyed.
    if (mode == AppOpsManager.MODE_ALLOWED) {
        onClickHomeStart(activity);
    }
    // Continue to the home screen once the overlay permission gets granted
    overlayWatcher?.let { appOps.stopWatchingMode(it) }
    // The callback reports only which op and package changed, not the new mode, so the listener
    // rereads the mode itself. The also block stores the listener so onDestroy or the next tap can
    // stop it.
    appOps.startWatchingMode(
        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
        activity.getPackageName(),
        object : AppOpsManager.OnOpChangedListener {
            override fun onOpChanged(op: String, packageName: String) {
                val mode: Int = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    Process.myUid(),
                    activity.packageName
                )
                // A change that is not MODE_ALLOWED, such as a revoke or a different mode, logs
                // the event and returns without stopping the watcher. This keeps it waiting for a
                // later grant.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    val bundle : Bundle = Bundle()
                    firebaseAnalytics.logEvent("OVERLAYD_EVE", bundle)
                    return
                }
                val bundle : Bundle = Bundle()

                firebaseAnalytics.logEvent("OVERLAYD_EVE", bundle)
                // Stopped before navigating so that later toggles of the setting do not start
                // HomeActivity again. The field still holds this listener, and onDestroy stops it
                // once more.
                appOps.stopWatchingMode(this)
                // The activity's own launch intent is reused. CLEAR_TASK with NEW_TASK makes
                // starting it replace the whole task with a fresh intro instance.
                val intent: Intent = activity.intent
                // Passing 0,0 disables the transition animation so the switch from settings back
                // into the app has no visible animation.
                activity.overridePendingTransition(0,0)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
                // Off MIUI, HomeActivity is started here and the intro is not relaunched. On MIUI
                // the intro is relaunched and HomeActivity is started after it.
                if (!AppUtils.isMIUI()) {
                    onClickHomeStart(activity);
                    return
                }
                Timber.tag("MIUI::").i("CH")
                activity.overridePendingTransition(0, 0)
                // On MIUI the relaunched intro clears the task, and then HomeActivity is started
                // from the old activity.
                activity.startActivity(intent)
                onClickHomeStart(activity);
            }
        }.also { overlayWatcher = it })

    // The settings screen opens only when overlays are not yet allowed. The package URI scopes it
    // to this app's entry, so when mode was already allowed only the home navigation above takes
    // effect.
    if (!Settings.canDrawOverlays(activity)) {
        val myIntent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        activity.startActivity(myIntent)
    }
}

/**
 * Starts HomeActivity and finishes the caller so that back from home does not return to the intro.
 */
fun onClickHomeStart(activity: Activity) {
    activity.startActivity(Intent(activity, HomeActivity::class.java))
    activity.finish()
}
