/*
 * Shows the intro start screen and, when its button is tapped, runs a one-time setup chain: ad
 * consent if it is not yet recorded, then phone permissions, the notification permission, the
 * overlay screen, and finally marking the intro done and opening HomeActivity. IntroStartActivity
 * only hosts StartView. StartView owns three pieces of Compose state (exit dialog, permission
 * bottom sheet, progress dialog) and passes setter lambdas to the top-level functions, which run
 * outside composition and flip that state from their callbacks. The chain works by continuation:
 * each step either ends this activity or calls the next step from its library callback, so the
 * order of calls is fixed by the code. PreferenceManager flags record which steps have already
 * passed.
 */
package com.zaldenia.learnword.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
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
import androidx.compose.foundation.layout.width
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
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.GoogleMobileAdsConsentManager
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager
import io.appmetrica.analytics.AppMetrica
import java.util.ArrayList
import java.util.HashMap

/**
 * Entry activity that draws edge to edge and shows StartView on a full-size Surface inside
 * VOCATheme; all setup logic lives in the top-level functions below, not in the activity.
 */
class IntroStartActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content may draw behind the system bars after this call; the safeDrawingPadding on
        // StartView's root Column keeps the visible content clear of them.
        enableEdgeToEdge()
        setStatusBar()
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    StartView()
                }
            }
        }
    }
}

@Composable
fun StartView() {
    // The context is only used directly to open the app settings from the bottom sheet; everything
    // else goes through mActivity.
    val  mContext = LocalContext.current

    // The setup functions need an Activity, not just a Context, because they start other
    // activities and finish this one.
    val  mActivity = mContext.findActivity()
    // Each flag is remembered across recompositions and set to true only by the lambdas handed out
    // below; the matching dialog is composed only while its flag is true.
    val showExitDialog = remember { mutableStateOf(false) }
    val bottomPermissionDialog = remember { mutableStateOf(false) }
    val showProgressDialog = remember { mutableStateOf(false) }
    // Keyed on the state holder, so BackHandler gets the same lambda on every recomposition
    // instead of a new one each time.
    val openExitDialog = remember(showExitDialog) { { showExitDialog.value = true  } }

    // System back is intercepted while this screen is shown and only opens the exit dialog; since
    // that dialog's sole action is to close itself, back never leaves this screen.
    BackHandler(onBack = openExitDialog)

    // UI Content
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        // Stacks the cropped header image and the centred title column on top of each other.
        Box(
            modifier = Modifier.fillMaxWidth(),

            ) {
            // Crop scales the image to fill the full width and clips any overflow instead of
            // leaving gaps.
            Image(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                painter = painterResource(R.drawable.ic_get_topbg),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .align(Alignment.Center)

            ) {
                Text(
                    text = stringResource(R.string.wel_to_voca),
                    style = TextStyle(
                        color = colorResource(R.color.wel_d), // from colors.xml
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium, // Medium weight
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Image(
                    painter = painterResource(R.drawable.ic_get_up),
                    contentDescription = null,
                )
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
        Image(
            painter = painterResource(R.drawable.ic_cout_step),
            contentDescription = null,
            Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.exp_you),
            style = TextStyle(
                color = colorResource(R.color.wel_d), // from colors.xml
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium, // Medium weight
                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.disc_new),
            style = TextStyle(
                color = colorResource(R.color.set_txt), // from colors.xml
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium, // Medium weight
                fontFamily = FontFamily(Font(R.font.poppins_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Two texts side by side, the second in bold, centred as a pair.
        Row( modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(
                text = stringResource(R.string.pri_poli),
                style = TextStyle(
                    color = colorResource(R.color.set_txt), // from colors.xml
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium, // Medium weight
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringResource(R.string.pri_po),
                style = TextStyle(
                    color = colorResource(R.color.set_txt), // from colors.xml
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        // If the ads-privacy flag is not yet set, consent is gathered first, and checkAdsPrivacy
        // then continues into requestPermission itself; otherwise the permission chain starts at
        // once. For example, on a first launch the flag is false, so the consent path runs.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            onClick = {
                if (!PreferenceManager.getInstance(mActivity).isAdsPrivacy()) {
                    // The lambdas are positional: the first opens the settings bottom sheet, the
                    // second shows the progress dialog while consent loads, the third hides it.
                    checkAdsPrivacy(mActivity, { bottomPermissionDialog.value = true }, { showProgressDialog.value = true },
                        { showProgressDialog.value = false }
                    )
                } else {
                    // Only the bottom-sheet lambda is needed here, because no consent form is
                    // loaded on this path.
                    requestPermission(mActivity) { bottomPermissionDialog.value = true }
                }
            },
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.appTheme) )
        ) {
            Text(
                text = stringResource(R.string.continues),
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500),
            )
        }
    }
    // Show Exit Dialog
    if (showExitDialog.value) {
        // Keyed on the state holder so the dialog gets a stable dismiss callback across
        // recompositions.
        val dismissExitDialog = remember(showExitDialog) {
            { showExitDialog.value = false }
        }
        showStartExitDialog(dismissExitDialog)
    }
    // The sheet is composed after the Column, so it is drawn over the whole screen with its own
    // dim background; it is not a dialog window, so it stays until its button is pressed.
    if (bottomPermissionDialog.value) {
        // The button first opens the system settings for this app, then clears the flag so the
        // sheet is gone when the user returns.
        showBottomPermissionDialog {
            AppUtils.opanSettingToPermission(mContext)
            bottomPermissionDialog.value = false
        }
    }
    // The dismiss request from the progress dialog only clears the flag; consent gathering keeps
    // running and will call onDismiss itself when it ends.
    val dismissProgressDialog = remember(showProgressDialog) { { showProgressDialog.value = false } }
    ProgressDialog(showProgressDialog.value, onDismiss = dismissProgressDialog)
}

/**
 * Runs one step of the setup chain and stops. The order is: phone permissions, then notifications,
 * then (except on MIUI at API 33 or higher) overlay, then start. Each asynchronous step continues
 * the chain from its own callback, so a tap resumes at the first step still unmet.
 */
fun requestPermission(activity: Activity, showBottom: () -> Unit) {
    if (!AppUtils.checkCallPermission(activity)) {
        // Only this step gets showBottom, because it is the only step that can end in the settings
        // bottom sheet.
        requestCallPermission(activity, showBottom)
    } else if (!AppUtils.checkNotificationPermission(activity)) {
        // The notification step takes no callback; it moves on to the overlay or start step
        // whether the user allows or denies.
        requestNotificationPermission(activity)
    } else if (AppUtils.isMIUI()) {
        // On devices where AppUtils.isMIUI() is true, the overlay check depends on the API level;
        // below API 33 the branch behaves the same as on any other device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onClickStart(activity)
        } else if (!Settings.canDrawOverlays(activity)) {
            openOverlay(activity)
        } else {
            onClickStart(activity)
        }
    } else if (!Settings.canDrawOverlays(activity)) {
        openOverlay(activity)
    } else {
        onClickStart(activity)
    }
}
/**
 * Last step of the chain: the intro-done flag is saved first, then analytics are sent, then the
 * start flag is set, and HomeActivity is opened. Finishing this activity means back from
 * HomeActivity does not return to the intro.
 */
private fun onClickStart(activity: Activity) {
    PreferenceManager.getInstance(activity).setIntroDone(true)
    val bundle = Bundle()
    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    // The bundle is empty, so only the event name is recorded.
    firebaseAnalytics.logEvent("POLICY_EVE", bundle)
    activity.passData()
    PreferenceManager.getInstance(activity).setStart(true)
    activity.startActivity(Intent(activity, HomeActivity::class.java))
    activity.finish()
}

/**
 * Sends one AppMetrica event holding the device info from AppUtils and the platform ANDROID_ID,
 * under the keys Device and DeviceID.
 */
private fun Activity.passData() {
    val android_id =
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
    val extendedEventsMap: MutableMap<String, Any> = HashMap()
    extendedEventsMap["Device"] = AppUtils.getDevcieInfo(this)
    extendedEventsMap["DeviceID"] = android_id!!
    AppMetrica.reportEvent("SplashInfo", extendedEventsMap)
}

/**
 * All three phone permissions go through one Dexter request, so the user sees the prompts together
 * and the result comes back once, in a single report.
 */
private fun requestCallPermission(activity: Activity, showBottom: () -> Unit) {
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val permissions: MutableList<String> = ArrayList()
    permissions.add(Manifest.permission.CALL_PHONE)
    permissions.add(Manifest.permission.READ_PHONE_STATE)
    permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
    Dexter.withContext(activity).withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                // If every permission is granted, or some are denied but none permanently, the
                // chain moves on to notifications. If any is permanently denied, the bottom sheet
                // that opens the app settings is shown.
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // Only a full grant logs the analytics event; a partial grant that has no
                    // permanent denial still moves on without logging.
                    if (report.areAllPermissionsGranted()) {
                        val bundle = Bundle()
                        if (mFirebaseAnalytics != null) {
                            mFirebaseAnalytics.logEvent("CALL_PERA_EVE", bundle)
                        } else {
                            mFirebaseAnalytics?.logEvent("CALL_PERA_EVE", bundle)
                        }
                        requestNotificationPermission(activity)
                    } else if (!report.isAnyPermissionPermanentlyDenied) {
                        requestNotificationPermission(activity)
                    } else {
                        showBottom()
                    }

                }

                // Dexter holds the request until the token is either continued or cancelled;
                // continuing here shows the system prompt again without any rationale screen of
                // the app's own.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
}

/**
 * Both the granted and denied callbacks use the same overlay-or-start choice, so the notification
 * answer never stops the chain; it only decides whether the analytics path differs later, which it
 * does not here.
 */
private fun requestNotificationPermission(activity: Activity) {
    Dexter.withContext(activity).withPermission(Manifest.permission.POST_NOTIFICATIONS).withListener(object :
        PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            if (AppUtils.isMIUI()) {
                // Worked cases: on an isMIUI device at API 34 the chain goes straight to
                // onClickStart; on an isMIUI device at API 31 without overlay permission it goes
                // to openOverlay; on any other device the overlay check alone decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart(activity)
                } else {
                    if (!Settings.canDrawOverlays(activity)) {
                        openOverlay(activity)
                    } else {
                        onClickStart(activity)
                    }
                }
            } else {
                if (!Settings.canDrawOverlays(activity)) {
                    openOverlay(activity)
                } else {
                    onClickStart(activity)
                }
            }
        }

        // Same branching as onPermissionGranted, so a denial leads to the same next screen as a
        // grant.
        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            if (AppUtils.isMIUI()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onClickStart(activity)
                } else {
                    if (!Settings.canDrawOverlays(activity)) {
                        openOverlay(activity)
                    } else {
                        onClickStart(activity)
                    }
                }
            } else {
                if (!Settings.canDrawOverlays(activity)) {
                    openOverlay(activity)
                } else {
                    onClickStart(activity)
                }
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permission: PermissionRequest?,
            token: PermissionToken?
        ) {
            // The token is nullable in this listener, so the safe call skips continuing when none
            // is passed.
            token?.continuePermissionRequest()

        }

    }).check()
}

/**
 * Hands off to IntroOverlayActivity and finishes this screen; onClickStart is not called on this
 * path, so the intro-done and start flags stay unset here.
 */
private fun openOverlay(activity: Activity) {
    activity.startActivity(Intent(activity, IntroOverlayActivity::class.java))
    activity.finish()
}

/**
 * With a network, shows the progress dialog and asks the consent manager to gather consent. On
 * completion, whether or not a FormError is passed, it hides the progress, sets the ads-privacy
 * and SlideDia flags, and continues into requestPermission. Without a network, only SlideDia is
 * set, so the next tap on the start button tries consent again.
 */
fun checkAdsPrivacy(
    activity: Activity,
    showBottom: () -> Unit,
    onShow: () -> Unit,
    onDismiss: () -> Unit,

) {
    val consentGatherer = GoogleMobileAdsConsentManager.getInstance(activity)
    // The helper reports the missing case, so its result is negated to read as "network
    // available".
    val isNetworkAvailable = !AppUtils.isNetworkNotAvailable(activity)

    if (isNetworkAvailable) {
        // Shown before gatherConsent so the progress dialog covers the whole time the consent form
        // may take to load.
        onShow()
        try {
            consentGatherer.gatherConsent(activity, object :
                GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                // The error is not inspected: the ads-privacy flag is set in every case, so this
                // screen does not ask for consent a second time once gathering has ended.
                override fun consentGatheringComplete(error: FormError?) {
                    onDismiss()
                    PreferenceManager.getInstance(activity).setAdsPrivacy(true)
                    PreferenceManager.getInstance(activity).setSlideDia(true)
                    requestPermission(activity, showBottom)
                }
            })
        } catch (e: Exception) {
            onDismiss()
            PreferenceManager.getInstance(activity).setAdsPrivacy(true)
            PreferenceManager.getInstance(activity).setSlideDia(true)
            requestPermission(activity, showBottom)
        }
    } else {
        // The ads-privacy flag is deliberately left unset here, which is what sends a later tap
        // back through the consent path.
        PreferenceManager.getInstance(activity).setSlideDia(true)
        requestPermission(activity, showBottom)
    }
}

/**
 * Visibility is driven entirely by isVisible: the Dialog exists only while it is true, and the
 * caller's state decides when it goes away.
 */
@Composable
fun ProgressDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    if (isVisible) {
        // Back or an outside tap raises onDismissRequest; StartView's handler clears the flag,
        // which removes the dialog on the next recomposition.
        Dialog(onDismissRequest = onDismiss) {

        }
    }
}
/**
 * A full-screen scrim with a white sheet anchored to the bottom; it is an ordinary composable
 * rather than a dialog window, so only its button calls onDismiss, which in StartView opens the
 * app settings.
 */
@Composable
fun showBottomPermissionDialog(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.5f))
    ) {
        // Background is applied before padding, so the white rounded shape reaches the sheet's
        // edges and the 10 dp padding sits inside it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()

                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )

                )
                .padding(10.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally, ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringResource(R.string.permission_required),
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = stringResource(R.string.per_req_desc),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium, // Medium weight
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = stringResource(R.string.open_sete),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium, // Medium weight
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = stringResource(R.string.tap_per),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium, // Medium weight
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                // Each Row places a plain instruction and the name of the item it refers to on one
                // line, vertically centred against each other.
                Row {
                    Text(
                        text = stringResource(R.string.find_call),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium, // Medium weight
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Text(
                        text = stringResource(R.string.p_call),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium, // Medium weight
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
                Row{
                    Text(
                        text = stringResource(R.string.choo_allow),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium, // Medium weight
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Text(
                        text = stringResource(R.string.allows),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium, // Medium weight
                            fontFamily = FontFamily(Font(R.font.poppins_medium))
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
                // The single button on the sheet; pressing it is the only way this sheet calls its
                // callback.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    onClick = onDismiss,
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.appTheme))
                ) {
                    Text(
                        text = stringResource(R.string.open_sett),
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500),
                    )
                }
            }
        }
    }
}

/**
 * Exit prompt opened by the back handler: back, an outside tap and the clickable OK text all call
 * onDismiss, which only closes the dialog and leaves the activity running.
 */
@Composable
fun showStartExitDialog(onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // White background with 20 dp rounded corners drawn behind the padded column, so the
        // rounded shape frames the inner padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()  // full width
                .background(Color.White, RoundedCornerShape(20.dp))
        ) {
            // Children default to centred; the title and the OK text override this with Start and
            // End alignment.
            Column(
                modifier = Modifier
                    .padding(20.dp)  // inner padding
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = stringResource(R.string.img_note),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.poppins_medium)),
                        fontSize = 18.sp,
                    ),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 8.dp)
                        .align(Alignment.Start)
                )

                // Message
                Text(
                    text = stringResource(R.string.img_note_desc),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // OK button
                Text(
                    text = stringResource(R.string.button_ok),
                    style = TextStyle(
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.poppins_medium))
                    ),
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable(onClick = onDismiss)
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                )
            }
        }
    }
}
