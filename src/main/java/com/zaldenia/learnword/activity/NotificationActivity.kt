/*
 * Shows a settings screen where the user turns notifications on or off, sets how many arrive per
 * day (1 to 10) and picks a start and end time, and stores every choice through PreferenceManager.
 * NotificationActivity only hosts NotificationView inside the app theme. On each recomposition
 * NotificationView reloads the count, times and switch state from preferences, so the stored
 * values, not the remembered defaults, decide what is drawn. A count change is saved first and
 * then rescheduled through regenerateNotification, which reads the count and times back from
 * preferences. The time dialogs use the local TimePickerDialog wrapper and hand their results to
 * action objects that receive the shared MutableState holders.
 */
package com.zaldenia.learnword.activity

import android.Manifest
import android.content.Context
import android.os.Build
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
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.karumi.dexter.Dexter
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.extentions.findActivity
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager
import java.time.LocalTime
import java.util.Calendar

/**
 * Hosts the notification settings screen; it holds no state of its own, and everything shown comes
 * from NotificationView and the preferences it reads.
 */
class NotificationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars; the root Column's
        // safeDrawingPadding in NotificationView keeps the controls clear of them.
        enableEdgeToEdge()
        setStatusBar()
        // A white navigation bar matches the white background of the root Column, so the screen
        // reads as one surface down to the bottom edge.
        setNavigationBar(R.color.white)
        setContent {
            VOCATheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    NotificationView()
                }
            }
        }
    }
}

/*Set notification*/
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationView(preferenceManager: PreferenceManager = PreferenceManager(LocalContext.current)) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Each state is kept both as a holder (val) and as a delegated var; the holders are what get
    // passed to the dialog action objects further down, which need the MutableState itself rather
    // than a copied value.
    val showStartTimePickerState = remember { mutableStateOf(false) }
    var showStartTimePicker by showStartTimePickerState
    val showEndTimePickerState = remember { mutableStateOf(false) }
    var showEndTimePicker by showEndTimePickerState
    // The 10:00 and 17:00 defaults are only seen before the stored times are parsed a few lines
    // below, which overwrite these hour and minute states on every recomposition.
    val startHourState = remember { mutableStateOf(10) }
    var selectedStartHour by startHourState
    val startMinuteState = remember { mutableStateOf(0) }
    var selectedStartMinute by startMinuteState
    val endHourState = remember { mutableStateOf(17) }
    var selectedEndHour by endHourState
    val endMinuteState = remember { mutableStateOf(0) }
    var selectedEndMinute by endMinuteState
    // Number of daily notifications
    val counter = remember { mutableStateOf(1) }

    // This assignment runs on every recomposition, so the remembered default of 1 never survives.
    // A plus or minus tap only sticks because the click handler also writes the new count to
    // preferences before the next recomposition reads it back.
    counter.value = preferenceManager.getNotificationCount()

    // The LocalTime.now() seeds are replaced straight away by the parsed preference values, so the
    // current clock time is never shown.
    val startTime = remember { mutableStateOf(LocalTime.now()) }
    val endTime = remember { mutableStateOf(LocalTime.now()) }
    val isChecked = remember { mutableStateOf(false) }
    // LocalTime.parse accepts ISO text such as "09:30" or "09:30:00" and throws
    // DateTimeParseException on anything else. Because this runs on each recomposition, the
    // displayed time always returns to the stored preference whenever the screen recomposes.
    startTime.value = LocalTime.parse(preferenceManager.getStartTime())

    endTime.value = LocalTime.parse(preferenceManager.getEndTime())
    // Keeps the hour and minute states in step with the parsed times; for example, a stored start
    // of "09:30" gives selectedStartHour 9 and selectedStartMinute 30.
    selectedStartHour = startTime.value.hour
    selectedEndHour = endTime.value.hour

    selectedStartMinute = startTime.value.minute
    selectedEndMinute = endTime.value.minute

    // The switch is shown on only when the stored flag is true and permission is currently
    // granted. The stored flag itself is left unchanged here, so granting permission later brings
    // the saved choice back.
    isChecked.value = preferenceManager.getNotification()
    if (!AppUtils.checkNotificationPermission(activity)) {
        isChecked.value = false
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner re-registers the observer.
    // NotificationViewDisposable removes it so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        // Switch off when the permission was revoked while the screen was away
        val observer = NotificationStateObserver(activity, isChecked)
        // The observer receives the activity and the isChecked holder, so it can update the switch
        // directly when the lifecycle moves, without going through this composable.
        lifecycleOwner.lifecycle.addObserver(observer)
        NotificationViewDisposable(lifecycleOwner, observer)
    }

    // The root Column fills the screen, and safeDrawingPadding insets every row below it from the
    // bars and cutouts exposed by enableEdgeToEdge.
    Column(modifier = Modifier
        .background(colorResource(R.color.white))
        .fillMaxSize()
        .safeDrawingPadding()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .background(colorResource(R.color.white)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button: a 46dp rounded tile whose click finishes the host activity found from
            // the composition context, returning to the previous screen.
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .border(1.dp, colorResource(R.color.black_10), RoundedCornerShape(30))
                    .clip(RoundedCornerShape(30))
                    .background(Color.White)
                    .padding(10.dp)
                    .clickable {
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
            // The explicit color parameter takes precedence over the style's white, so the title
            // renders black. The 40dp end padding offsets the back tile on the left, so the
            // centred text sits near the middle of the row.
            Text(
                text = stringResource(id = R.string.notification),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 40.dp, bottom = 0.dp),
                color = Color.Black,
                fontFamily = FontFamily(
                    Font(R.font.poppins_medium)
                ),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.poppins_medium)
                    ),
                    textAlign = TextAlign.Center,
                ),
            )
        }

        // The card holding the on/off switch. Its onCheckedChange routes every toggle through a
        // permission check before anything is stored.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clip(RoundedCornerShape(20))
                .background(colorResource(R.color.wht_t)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_notification),
                    contentDescription = stringResource(id = R.string.notification),
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .align(Alignment.CenterVertically)
                )
                // First text
                Text(
                    text = stringResource(id = R.string.notification),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                    ),
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.White)
                )
                // Add Switch and perform actions when the state changes
                Switch(
                    checked = isChecked.value,
                    onCheckedChange = { newCheckedState ->
                        if (AppUtils.checkNotificationPermission(activity)) {
                            // With permission granted, any new state, on or off, is shown and
                            // persisted at once, so turning the switch off never needs a
                            // permission round trip.
                            isChecked.value = newCheckedState
                            preferenceManager.setNotification(isChecked.value)
                        } else {
                            // Without permission, only an attempt to turn the switch on is
                            // handled; while permission is missing, isChecked was already forced
                            // to false above, so this is normally the off-to-on tap.
                            if (!isChecked.value) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // From Android 13, POST_NOTIFICATIONS is a runtime permission.
                                    // The request goes through Dexter, and its listener receives
                                    // the preferences, the isChecked holder and the activity, so
                                    // the outcome can set both the switch and the stored flag.
                                    Dexter.withContext(activity)
                                        .withPermission(
                                            Manifest.permission.POST_NOTIFICATIONS
                                        )
                                        .withListener(PermissionResultListener(preferenceManager, isChecked, activity))
                                        .check()
                                } else {
                                    // Below Android 13, POST_NOTIFICATIONS is not a runtime
                                    // permission, so there is nothing to request and the new state
                                    // is stored directly.
                                    isChecked.value = newCheckedState
                                    preferenceManager.setNotification(isChecked.value)
                                }
                            }
                        }
                    }
                )
                // Spacing after the Switch
                Spacer(modifier = Modifier.width(10.dp))
            }
        }

        // The card for the daily notification count, with minus and plus buttons around the
        // current value.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clip(RoundedCornerShape(20))
                .background(colorResource(R.color.wht_t)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 20.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_intro_noti),
                    contentDescription = "Category",
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                )
                Text(
                    text = stringResource(id = R.string.daily_notification),
                    modifier = Modifier.padding(start = 20.dp),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_medium)
                        ),
                        textAlign = TextAlign.Start,
                    ),
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.White)
                )
                Image(
                    painter = painterResource(R.drawable.ic_noti_minus),
                    contentDescription = "Minus",
                    modifier = Modifier.clickable {
                        // The lower bound is 1: at a count of 1 the tap does nothing, while at 3
                        // it becomes 2 and is saved.
                        if (counter.value > 1) {
                            // The new count must be saved before regenerateNotification runs,
                            // because that function reads the count back from preferences rather
                            // than taking it as an argument.
                            counter.value--
                            preferenceManager.setNotificationCount(counter.value)
                            // Pending notifications are cancelled before rescheduling, so the old
                            // schedule and the new one do not both fire.
                            AppUtils.cancelNotificationUpdates(context)
                            regenerateNotification(context, preferenceManager)
                        }
                    }
                )
                // Spacing between minus button and counter text
                Spacer(modifier = Modifier.width(10.dp))
                // Counter display
                Text(
                    text = counter.value.toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),  // Align text vertically
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(
                            Font(R.font.poppins_medium)
                        ),
                        textAlign = TextAlign.Center,
                    ),
                )
                // Spacing between counter text and plus button
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(R.drawable.ic_noti_plus),
                    contentDescription = "Add",
                    modifier = Modifier.clickable {
                        // The upper bound is 10: at 9 a tap stores 10 and reschedules, while at 10
                        // the tap is ignored.
                        if (counter.value < 10) {
                            counter.value++
                            preferenceManager.setNotificationCount(counter.value)
                            // As with the minus button, cancelling before regenerating replaces
                            // the schedule instead of adding to it.
                            AppUtils.cancelNotificationUpdates(context)
                            regenerateNotification(context, preferenceManager)

                        }
                    }
                )
                // Spacing between image and end of the row
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
        // The card holding the start and end time rows, split by a thin divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clip(RoundedCornerShape(10))
                .background(colorResource(R.color.wht_t)),
            contentAlignment = Alignment.Center
        ) {
            Column {
                // Tapping anywhere on the row sets the flag that makes the start-time dialog at
                // the end of NotificationView compose.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
                        .clickable { showStartTimePicker = true },
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_time),
                        contentDescription = stringResource(id = R.string.start_at),
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.start_at),
                        modifier = Modifier.padding(start = 20.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(
                                Font(R.font.poppins_medium)
                            ),
                            textAlign = TextAlign.Start,
                        ),
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.White)
                    )

                    // Shows the current start time in the format produced by
                    // AppUtils.formatLocalTimeToHHMM, at reduced opacity to set it apart from the
                    // label.
                    Text(
                        text = AppUtils.formatLocalTimeToHHMM(startTime.value),
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .alpha(0.6f),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(
                                Font(R.font.poppins_medium)
                            ),
                            textAlign = TextAlign.Start,
                        ),
                    )
                }
                // A material divider between the two time rows, indented on the left and right and
                // drawn in the same 10% black used for the back tile border.
                TabRowDefaults.Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 60.dp, top = 0.dp, end = 20.dp, bottom = 10.dp),
                    thickness = 0.5.dp,
                    color = colorResource(id = R.color.black_10)
                )
                // Tapping this row sets the flag for the end-time dialog, in the same way as the
                // start row above.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp)
                        .clickable { showEndTimePicker = true },
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_time),
                        contentDescription = stringResource(id = R.string.end_at),
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.end_at),
                        modifier = Modifier.padding(start = 20.dp),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(
                                Font(R.font.poppins_medium)
                            ),
                            textAlign = TextAlign.Start,
                        ),
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.White)
                    )
                    Text(
                        text = AppUtils.formatLocalTimeToHHMM(endTime.value),
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .alpha(0.6f),
                        color = Color.Black,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(
                                Font(R.font.poppins_medium)
                            ),
                            textAlign = TextAlign.Start,
                        ),
                    )
                }
            }
        }
    }
    // The picker state is remembered inside the if block, so it leaves the composition when the
    // dialog closes; each time the dialog opens it starts again from the current startTime, shown
    // in 24-hour mode.
    if (showStartTimePicker) {
        val state = rememberTimePickerState(
            startTime.value.hour,
            startTime.value.minute,
            true
        )
        // A back press, an outside tap and Cancel all go through HideStartTimePicker with the
        // visibility holder. OK gets SaveTimeRangeAction, which receives the picker state, all
        // four hour and minute holders, both time holders, the context, the preferences and the
        // visibility holder.
        TimePickerDialog(
            title = stringResource(R.string.select_start_time),
            onDismissRequest = HideStartTimePicker(showStartTimePickerState),
            confirmButton = {
                TextButton(onClick = SaveTimeRangeAction(
                    state, endHourState, endMinuteState, context, preferenceManager,
                    startHourState, startMinuteState, endTime, startTime, showStartTimePickerState
                )) {
                    Text(stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = HideStartTimePicker(showStartTimePickerState)
                ) {
                    Text(stringResource(R.string.cancel))
                }
            }
        ) {
            // The effect is keyed on the picked hour and minute, so StartTimePickerSelect runs
            // with the picker state and startTime each time the user moves the dial. A fresh
            // instance built on a recomposition with unchanged keys is not run.
            TimePicker(state)
            LaunchedEffect(state.hour, state.minute, StartTimePickerSelect(state, startTime))
        }
    }
    // Mirrors the start dialog: a fresh picker state seeded from endTime each time the dialog
    // opens, in 24-hour mode.
    if (showEndTimePicker) {
        val state = rememberTimePickerState(
            endTime.value.hour,
            endTime.value.minute,
            true
        )
        // EndTimeConfirmAction receives the start hour and minute holders as well as the end ones,
        // along with the picker state, context, preferences, endTime and the end dialog's
        // visibility holder.
        TimePickerDialog(
            title = stringResource(R.string.select_end_time),
            onDismissRequest = HideEndTimePicker(showEndTimePickerState),
            confirmButton = {
                TextButton(onClick = EndTimeConfirmAction(
                    startHourState, startMinuteState, state, context, endHourState, endMinuteState,
                    preferenceManager, endTime, showEndTimePickerState
                )) {
                    Text(stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = HideEndTimePicker(showEndTimePickerState)) {
                    Text(stringResource(R.string.cancel))
                }
            }
        ) {
            TimePicker(state)
            // Reruns EndTimePickerSelect with the picker state and endTime whenever the picked end
            // hour or minute changes.
            LaunchedEffect(state.hour, state.minute, EndTimePickerSelect(state, endTime))
        }
    }
}

/**
 * Rebuilds the schedule from stored values only: both times are re-read from preferences and
 * pinned to today's date, then passed with the stored count to AppUtils.scheduleNotifications. For
 * example, "10:00" and "17:00" with a count of 3 schedule between today at 10:00 and today at
 * 17:00 in the device time zone.
 */
fun regenerateNotification(context: Context, preferenceManager: PreferenceManager) {
    val startTime = LocalTime.parse(preferenceManager.getStartTime())
    val endTime = LocalTime.parse(preferenceManager.getEndTime())

    // Set selected start time
    val startTimeInMillis = Calendar.getInstance()
    // Calendar.getInstance starts from the current date and time, so only the hour, minute and
    // second are replaced; milliseconds are left as they were when the instance was created.
    startTimeInMillis[Calendar.HOUR_OF_DAY] = startTime.hour
    startTimeInMillis[Calendar.MINUTE] = startTime.minute
    startTimeInMillis[Calendar.SECOND] = 0

    // Set selected end time
    val endTimeInMillis = Calendar.getInstance()
    // Both calendars keep today's date, so an end time earlier than the start, such as 08:00
    // against 10:00, yields an end value smaller than the start value.
    endTimeInMillis[Calendar.HOUR_OF_DAY] = endTime.hour
    endTimeInMillis[Calendar.MINUTE] = endTime.minute
    endTimeInMillis[Calendar.SECOND] = 0
    // The count is read again from preferences here, which is why callers must store a new count
    // before calling this function.
    AppUtils.scheduleNotifications(
        context, startTimeInMillis.timeInMillis,
        endTimeInMillis.timeInMillis,
        preferenceManager.getNotificationCount()
    )
}

/**
 * A generic dialog shell: a title, any content, then a right-aligned button row. The dismiss
 * button is optional, and when it is null only the confirm button is drawn.
 */
@Composable
fun TimePickerDialog(
    title: String = "Select Time",
    onDismissRequest: () -> Unit,
    confirmButton: @Composable (() -> Unit),
    dismissButton: @Composable (() -> Unit)? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit,

    ) {
    // With usePlatformDefaultWidth off, the dialog no longer forces the platform's standard width;
    // the Surface below sizes itself to its content instead. Back presses and outside taps call
    // onDismissRequest under the default DialogProperties.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        // Intrinsic minimum width and height let the Surface fit the widest child, such as the
        // TimePicker, instead of stretching across the screen.
        Surface(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    containerColor, shape = MaterialTheme.shapes.extraLarge
                ),
            shape = MaterialTheme.shapes.extraLarge,
            color = containerColor,
            tonalElevation = 6.dp,
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 20.dp),
                    style = MaterialTheme.typography.labelMedium
                )
                // Content sits between the title and the buttons, so callers supply only the
                // picker and its effects.
                content()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Dismiss is placed before confirm, so with Arrangement.End the confirm button
                    // ends up at the far right.
                    dismissButton?.invoke()
                    confirmButton()
                }
            }
        }
    }
}
