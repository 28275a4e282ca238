/*
 * Gathers app-wide helpers in one singleton: turning a view into a bitmap and then saving or
 * sharing it, building share, feedback and settings intents, permission and network checks, fixed
 * theme and category lists with their font and drawable lookups, and WorkManager scheduling for
 * widget and notification jobs. The image helpers chain captureViewToBitmap into saveBitmapToFile
 * or a MediaStore insert, and the share path adds shareImage on top. The only mutable shared state
 * is progressDialog, which showProgressDialog creates or reuses and hideProgressDialog dismisses
 * and clears. Work requests carry one of two tags, so each cancel helper stops every job of its
 * kind at once.
 */
package com.zaldenia.learnword.common

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.material3.TimePickerState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zaldenia.learnword.R
import com.zaldenia.learnword.activity.HomeActivity
import com.zaldenia.learnword.database.entitys.Words_tb
import com.zaldenia.learnword.models.CategoryEntity
import com.zaldenia.learnword.models.ThemeEntity
import com.zaldenia.learnword.utils.PreferenceManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.BufferedReader
import java.io.InputStreamReader
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppUtils {

    fun formatLocalTimeToHHMM(time: LocalTime) : String {
        // "hh" is the 12-hour clock and "a" adds the AM/PM marker of the default locale, so 14:05
        // becomes "02:05 PM" and 00:30 becomes "12:30 AM".
        val formatter = DateTimeFormatter.ofPattern("hh:mm a")
        return time.format(formatter)
    }

    fun shareViewAsImage(context: Context, view: View) {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so an
        // unlaid-out view is rejected here with a toast.
        if (view.height <= 0 || view.width <= 0) {
            Toast.makeText(context, "Failed to share", Toast.LENGTH_SHORT).show()
            return
        }

        // The capture, save and share run one second later on the main thread, so the bitmap shows
        // the view as drawn at that moment; the size check above used the size at call time.
        Handler(Looper.getMainLooper()).postDelayed({
            val bitmap = captureViewToBitmap(view)
            val uri = saveBitmapToFile(context, bitmap)
            shareImage(context, uri)
        }, 1000)
    }

    fun showToast(activity: Activity, msg: String){
        Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Parts are not zero-padded, so year Y, month 3, day 5 gives "Y-3-5" rather than a fixed-width
     * string.
     */
    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH is zero-based
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return "$year-$month-$day"
    }

    const val TIME_INTERVAL = 2000L

    /**
     * The count is persisted before it is tested, so the fifth press (stored 4, new value 5) and
     * every later press set the rate-us flag; each press also records its time.
     */
    fun handleMaybeLaterPressed(activity: Activity, preferenceManager: PreferenceManager) {
        val currentTime = System.currentTimeMillis()
        val maybeLaterCount = preferenceManager.getMaybeLaterCount() + 1
        preferenceManager.setMaybeLaterCount(maybeLaterCount)
        preferenceManager.setLastMaybeLaterTime(currentTime)

        if (maybeLaterCount >= 5) {
            preferenceManager.setRateUs(true)
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; it has no size guard, so a
     * zero-sized view makes createBitmap throw.
     */
    fun captureViewAsBitmap(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
    /**
     * Writes the PNG into the cache images folder through saveBitmapToFile; the content Uri is not
     * passed back to the caller.
     */
    fun saveViewAsImage(context: Context, view: View) {
        val bitmap = captureViewToBitmap(view)
        saveBitmapToFile(context, bitmap)
    }

    fun saveImageToGallery(context: Context, view: View){
        if (view.height <= 0 || view.width <= 0) {
            Toast.makeText(context,"Failed to save image.",Toast.LENGTH_SHORT).show()
            return
        }

        val bitmap = captureViewToBitmap(view)
        val formattedDate = DateFormat.format("yyyyMMdd_HHmmss", Date())

        val contentResolver: ContentResolver = context.contentResolver
        // IS_PENDING = 1 keeps the new MediaStore row hidden from other apps while the bytes are
        // written; RELATIVE_PATH and IS_PENDING are columns from API 29 onward.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_$formattedDate.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            // JPEG at quality 100; the stream is closed by use before the row is published.
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            // Clearing first means the update touches only IS_PENDING, which set to 0 makes the
            // image visible in the gallery.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)

            Toast.makeText(context, "Image saved successfully!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Failed to save image.", Toast.LENGTH_SHORT).show()
        }

    }

    fun captureViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Files are named by the current second, so two saves in the same second write the same file
     * and the later one replaces the earlier.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): Uri {
        val cachePath = File(context.cacheDir, "images")
        val formattedDate = DateFormat.format("yyyyMMddHHmmss", Date())
        cachePath.mkdirs()
        val file = File(cachePath, "IMG_" + formattedDate + ".png")
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.flush()
        }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with authority
        // packageName + ".provider" covers the cache images folder.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    fun shareImage(context: Context, uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The grant lets whichever app the user picks read the FileProvider content Uri for
            // this share.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * Sends only the Words field of the entry as plain text through a chooser.
     */
    fun shareWords(activity: Activity,wordsListEntity: Words_tb)  {
        val shareIntent : Intent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT,wordsListEntity.Words)
        shareIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(shareIntent,"Share via"))
    }

    /**
     * The subject is the app name from resources and the text is a fixed recommendation message.
     */
    fun shareApp(context: Context) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.in_app_name))
            putExtra(
                Intent.EXTRA_TEXT,"\n" +
                "Let me recommend you this app\n\n" +
                "https://play.google.com/store/apps/details?id=com.zaldenia.learnword\n\n")
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share App"))
    }

    // Returns true when there is no connected active network
    fun isNetworkUnavailable(context: Context): Boolean {
        // A null active network or one that is not connected counts as offline, and any exception
        // while asking also returns true.
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return (activeNetworkInfo == null || !activeNetworkInfo.isConnected)
        } catch (e: Exception) {
            return true
        }
    }

    fun openLink(url: String, context: Context) {
        // Failures such as ActivityNotFoundException when nothing handles the URL are printed and
        // swallowed, so the caller gets no signal.
        try {
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(viewIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goToFeedBack(context: Context) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.in_app_name) + " Support")
            // The leading blank lines leave room for the user to type above the marker line, and
            // the device and build details follow below it.
            var emailBody = "\n\n\n\n--- Tell Us Your Thoughts above this line ---\n\n"
            emailBody += "Package: ${context.packageName}\n"
            emailBody += "Version: 1.3\n"
            emailBody += "Version Code: 4\n"
            emailBody += "Device: ${Build.BRAND} ${Build.MODEL}\n"
            emailBody += "SDK: ${Build.VERSION.SDK_INT}\n"
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }

        startActivityExternal(emailIntent, context)
    }

    /**
     * Starts the intent directly when an activity resolves it, otherwise hands it to a chooser
     * with no title.
     */
    private fun startActivityExternal(intent: Intent,context: Context) {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * ratingValue = -1 is the sentinel for no rating, and then no rating line is added to the
     * body.
     */
    fun feedback(context: Context, ratingValue: Float = -1F) {
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        val versionName: String? = packageInfo!!.versionName
        val deviceName = Build.MANUFACTURER + " " + Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        val androidApiInt = Build.VERSION.SDK_INT
        var countryDisplayName = ""
        try {
            // The country comes from the network country ISO code; Locale("", code).displayCountry
            // gives its name in the default locale, for example "us" gives "United States", and
            // any exception leaves the name empty.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = tm.networkCountryIso
            val locale = Locale("", simCountryIso)
            countryDisplayName = locale.displayCountry
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val otherInfo = java.util.HashMap<String, Boolean>()
        var WhichPermission = ""
        for ((key, item) in otherInfo) {
            if (key.trim { it <= ' ' }.isEmpty()) continue
            WhichPermission += "$key : "
            WhichPermission += if (item) "YES" else "NO"
        }
        // Only a real rating adds a line, for example 4.0 gives "Rating :4.0"; trimIndent strips
        // the common indent of the template.
        val body = """
                     ${if (ratingValue == -1F) "" else "Rating :" + ratingValue}
                     Device information such as :-
                      
                     Version : $versionName
                     Device Name : $deviceName
                     Android API : $androidApiInt
                     Android Version : $androidVersion
                     Country : $countryDisplayName
                     """
            .trimIndent()
        val subject =
            "Feedback/Suggestion " + context.resources.getString(R.string.in_app_name)
        val to = "support@app.example"
        // The mailto URI is built by hand with an empty cc and with subject and body passed
        // through Uri.encode, so spaces and newlines survive as percent escapes.
        val email = "cc="
        val match = "body="
        try {
            val emailIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse(
                    "mailto:$to?$email&subject=" + Uri.encode(subject) + "&" + match + Uri.encode(body)
                )
            )
            // ActivityNotFoundException is caught and ignored, so on a device with no mail app the
            // call does nothing.
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Choose an email client from\u2026"
                )
            )
        } catch (e: ActivityNotFoundException) {

        }
    }

    fun applyBackground(activity: Activity, applyBackground: Int): Int? {
        // Resolves a color resource id to its ARGB int; despite the nullable return type it never
        // returns null, and an unknown id makes getColor throw Resources.NotFoundException.
        return activity.getColor(applyBackground)
    }

    fun intToArgb(color: Int): Map<String, Int> {
        // The shift is signed, but masking with 0xFF removes the sign bits, so 0x80FF0010 gives
        // alpha 128, red 255, green 0, blue 16.
        val alpha = (color shr 24) and 0xFF
        val red = (color shr 16) and 0xFF
        val green = (color shr 8) and 0xFF
        val blue = color and 0xFF
        return mapOf("alpha" to alpha, "red" to red, "green" to green, "blue" to blue)
    }

    fun Context.AppNavigationBarHeight(): Int {
        // Looks the dimension up by name in the "android" package; getIdentifier returns 0 when it
        // is absent, which falls through to the 0 result.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0 // Default value if the resource is not found
        }
    }

    fun Context.AppStatusBarHeight(): Int {
        // Same lookup as the navigation bar height but for the status bar dimension, again 0 when
        // missing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0 // Default value if the resource is not found
        }
    }

    fun getDevcieInfo(context: Context):String{
        // Same device block as the feedback mail body, without the version code line or the marker
        // line.
        var emailBody = "\n\n"
        emailBody += "Package: ${context.packageName}\n"
        emailBody += "Version: 1.3\n"
        emailBody += "Device: ${Build.BRAND} ${Build.MODEL}\n"
        emailBody += "SDK: ${Build.VERSION.SDK_INT}\n"

        return emailBody
    }

    fun themeList(context: Context) : ArrayList<ThemeEntity> {

        val thmList = ArrayList<ThemeEntity>()

        // The ids 1 to 6 match the cases of getImageDrawable and the key strings match those of
        // getPagerFont and getApplyFont; the fifth argument is false for every entry.
        thmList.add(ThemeEntity(1,R.drawable.ic_the_fir,"Abcd","poppins",false, Font(R.font.poppins_medium),R.color.pop_font))
        thmList.add(ThemeEntity(2,R.drawable.ic_the_sec,"Abcd","quicksand",false, Font(R.font.quicksand_medium),R.color.qui_font))
        thmList.add(ThemeEntity(3,R.drawable.ic_the_thi,"Abcd","lobster",false, Font(R.font.lobster_regular),R.color.lob_font))
        thmList.add(ThemeEntity(4,R.drawable.ic_the_fou,"Abcd","dream",false, Font(R.font.dream_orphans),R.color.orp_font))
        thmList.add(ThemeEntity(5,R.drawable.ic_the_fiv,"Abcd","dm_serif",false, Font(R.font.dm_serif_medium),R.color.dm_font))
        thmList.add(ThemeEntity(6,R.drawable.ic_the_six,"Abcd","belanosima",false, Font(R.font.belanosima_medium),R.color.bela_font))

        return thmList
    }

    fun categoryList (context: Context) : ArrayList<CategoryEntity>{

        val catList = ArrayList<CategoryEntity>()

        // Ids run 1 to 12 and the last argument is true only for id 11.
        catList.add(CategoryEntity(1,R.drawable.ic_cat_art,context.getString(R.string.art_mus),false))
        catList.add(CategoryEntity(2,R.drawable.ic_cat_bus,context.getString(R.string.business),false))
        catList.add(CategoryEntity(3,R.drawable.ic_cat_fas,context.getString(R.string.fashion),false))
        catList.add(CategoryEntity(4,R.drawable.ic_cat_his,context.getString(R.string.history),false))
        catList.add(CategoryEntity(5,R.drawable.ic_cat_food,context.getString(R.string.foods),false))
        catList.add(CategoryEntity(6,R.drawable.ic_cat_math,context.getString(R.string.math),false))
        catList.add(CategoryEntity(7,R.drawable.ic_cat_geo,context.getString(R.string.geography),false))
        catList.add(CategoryEntity(8,R.drawable.ic_cat_tech,context.getString(R.string.technologys),false))
        catList.add(CategoryEntity(9,R.drawable.ic_cat_sci,context.getString(R.string.science),false))
        catList.add(CategoryEntity(10,R.drawable.ic_cat_trivia,context.getString(R.string.trivia),false))
        catList.add(CategoryEntity(11,R.drawable.ic_cat_random,context.getString(R.string.randoms),true))
        catList.add(CategoryEntity(12,R.drawable.ic_cat_fav,context.getString(R.string.my_favorites),false))

        return catList
    }

    fun rateApp(url: String, context: Context) {
        try {
            // Same behaviour as openLink: the URL opens with ACTION_VIEW and any exception is
            // printed and swallowed.
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(viewIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isEmptyString(text: String?): Boolean {
        // Trimming drops every char up to the space character, and the literal text "null" also
        // counts as empty, so null, "  " and " null " give true while "abc" gives false.
        if (text == null || text.trim { it <= ' ' }.isEmpty() || text.trim { it <= ' ' } == "null") {
            return true
        }
        return false
    }

    /**
     * Unlike formatLocalTimeToHHMM, the suffix is always lowercase "am" or "pm" whatever the
     * locale.
     */
    fun convertToTimeString(timePickerState: TimePickerState): String {
        val isPm = timePickerState.hour >= 12

        // Convert 24-hour time to 12-hour time
        val hour12 = if (timePickerState.hour % 12 == 0) {
            12
        } else {
            timePickerState.hour % 12
        }

        // Ensure two-digit formatting for hours and minutes
        val hourString = if (hour12 < 10) "0$hour12" else hour12.toString()
        val minuteString = if (timePickerState.minute < 10) "0${timePickerState.minute}" else timePickerState.minute.toString()

        // AM/PM determination
        val amPm = if (isPm) "pm" else "am"

        return "$hourString:$minuteString $amPm"
    }
    fun getPositionWiseText(widgetList: List<String>, notificationWord: Int): String {
        // notificationWord must be a valid index into widgetList, or the lookup throws
        // IndexOutOfBoundsException.
        return widgetList[notificationWord]
    }

    fun getLevel(applyLevel: Int,context: Context): String {
       // applyLevel is 1-based: 1 gives beginner up to 4 for proficient, while 0 or 5 throws
       // IndexOutOfBoundsException; all four strings are loaded on every call.
       return listOf(
            context.getString(R.string.beginner),
            context.getString(R.string.intermediate),
            context.getString(R.string.advanced),
            context.getString(R.string.proficient)
        )[applyLevel-1]
    }

    fun getGreeting(context: Context): String {
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // The bands follow the 24-hour clock: 5 to 11 morning, 12 to 17 afternoon, 18 to 21
        // evening, and 22 through 4 night, so hour 4 still gets the night greeting.
        return when (currentHour) {
            in 5..11 -> context.getString(R.string.good_morning)
            in 12..17 -> context.getString(R.string.good_afternoon)
            in 18..21 -> context.getString(R.string.good_evening)
            else -> context.getString(R.string.good_night)
        }
    }

    @Throws(IOException::class)
    fun copyDatabase(context: Context, databaseName: String) {

        // outFile is the cache copy of the asset my_sample.db, which getFileFromAssets writes
        // before returning when it is absent.
        val outFile = getFileFromAssets(context,"my_sample.db")
        if (outFile.exists()) {
            Log.i("DB:EX>>","true")
            return
        }

        outFile.parentFile?.mkdirs()

        try {
            Log.i("DB:EX>>",databaseName)
            // Streams the asset named databaseName into outFile, and both streams are closed by
            // use even when the copy fails.
            context.assets.open(databaseName).use { inputStream ->
                Log.i("DB:EX>>",outFile.absolutePath)
                FileOutputStream(outFile ).use{
                    inputStream.copyTo(it)
                }
            }
            Log.i("DB:EX>>","OPEN")
        } catch (e: IOException) {
            Log.i("DB:EX>>",e.toString())
            e.printStackTrace()
            Log.i("DB:EX>>",Unit.toString())
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun getFileFromAssets(context: Context, fileName: String): File {
        // The asset is copied into the cache only once; later calls return the existing file
        // without comparing it to the asset.
        val file = File(context.cacheDir, fileName)
        if (!file.exists()) {
            file.outputStream().use { outputStream ->
                context.assets.open(fileName).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        return file
    }

    fun changeStatusBarColor(activity: Activity, bgColor: Int){
        activity.window.apply {
            // Light status bar appearance draws dark icons, so bgColor has to be light for the
            // icons to stay readable; the same color is applied to the navigation bar.
            WindowInsetsControllerCompat(this, decorView)
                .isAppearanceLightStatusBars = true
            statusBarColor = bgColor
            navigationBarColor = bgColor
        }
    }

    fun sendNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        title: String,
        sub_tit: String,
        wordID: Int
    ){
        val intent = Intent(context, HomeActivity::class.java).putExtra("ID", wordID)
        // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, removing any activities
        // already in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The notification id as request code keeps one PendingIntent per notification, so each
        // opens its own wordID.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The channel is created on every call with the title as its name and sub_tit as its
        // description; recreating an existing channel id updates those texts but keeps its
        // importance.
        val mChannel = NotificationChannel(
            channelId,
            title,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        mChannel.description = sub_tit
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_noti_voca)
            .setColor(context.getColor(R.color.white))
            .setContentTitle(title)
            .setContentText(sub_tit)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Without POST_NOTIFICATIONS granted the method returns after creating the channel, so
        // nothing is posted and no error reaches the caller.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        notificationManagerCompat.notify(notificationId, builder.build())
    }

    fun checkNotificationPermission(activity: Activity): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions report true without checking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when CALL_PHONE, READ_PHONE_STATE and ANSWER_PHONE_CALLS are all granted; one
     * missing permission makes it false.
     */
    fun checkCallPermission(activity: Activity) = ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.CALL_PHONE
    ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        activity, Manifest.permission.ANSWER_PHONE_CALLS
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Same logic as isNetworkUnavailable: it returns true when there is no connected active network.
     */
    fun isNetworkNotAvailable(context: Context): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return (activeNetworkInfo == null || !activeNetworkInfo.isConnected)
        } catch (e: Exception) {
            return true
        }

    }

    fun isContextActive(context: Context?): Boolean {
        // A null context is inactive, an Activity defers to isActivityActive, and any other
        // context, such as an application or service, counts as active.
        return if (context == null) {
            false
        } else if (context is Activity) {
            isActivityActive(context)
        } else
            true
    }

    fun isActivityActive(activity: Activity?): Boolean {
        // A finishing or destroyed activity, or a null one, is treated as inactive.
        return if (activity == null || activity.isFinishing || activity.isDestroyed) {
            false
        } else
            true

    }

    fun checkOverlayPermission(activity: Activity): Boolean {
        // Settings.canDrawOverlays reports whether this app may draw over other apps.
        if (!Settings.canDrawOverlays(activity)) {
            return false
        }
        return true
    }

    /**
     * One dialog shared by the whole app; it keeps a reference to the context it was built with
     * until hideProgressDialog clears it.
     */
    var progressDialog:ProgressDialog? = null

    fun showProgressDialog(context: Context?, resID: Int) {
        if (context == null) return
        try {
            // An existing dialog is reused even when a different context is passed, so only the
            // message changes for a second caller.
            var tempDialog = progressDialog
            if (tempDialog == null) {
                tempDialog = ProgressDialog(context)
                progressDialog = tempDialog
            }
            tempDialog.setMessage(context.getString(resID))
            tempDialog.setCancelable(false)
            tempDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            tempDialog.isIndeterminate = false
            // progressDialog is non-null at this point, so the dialog is shown only when it is not
            // already on screen; any failure is swallowed by the catch.
            if (progressDialog == null || !tempDialog.isShowing)
                progressDialog?.show()
        } catch (_: Throwable) {

        }
    }

    fun hideProgressDialog(): Unit {
        try {
            // Dismiss failures are swallowed, and the field is cleared either way so the next show
            // builds a new dialog with the caller's context.
            progressDialog?.dismiss()
        } catch (_: Throwable) {
        }
        progressDialog = null
    }

    fun checkImagePermission(activity: Activity): Boolean {
        // READ_MEDIA_IMAGES exists only from API 33, so earlier versions report true.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun opanSettingToPermission(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package Uri opens this app's own details page in system settings, where the user can
        // change its permissions.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    fun getPagerFont(applyFont: String,context: Context): Typeface {
       // Unknown keys fall back to poppins, and the !! turns a null result from
       // ResourcesCompat.getFont into a NullPointerException.
       return ResourcesCompat.getFont(context,when(applyFont){
            "poppins" ->
                R.font.poppins_medium
            "quicksand" ->
                R.font.quicksand_medium
            "lobster" ->
                R.font.lobster_regular
            "dream" ->
                R.font.dream_orphans
            "dm_serif" ->
                R.font.dm_serif_medium
            "belanosima" ->
                R.font.belanosima_medium
            else ->
                R.font.poppins_medium
        })!!
    }

    fun getApplyFont(applyFont: String,context: Context) : FontFamily {
       // Takes the same keys and poppins fallback as getPagerFont but returns a Compose FontFamily
       // instead of a Typeface.
       return when(applyFont){
            "poppins" ->
                FontFamily(
                    Font(R.font.poppins_medium)
                )
            "quicksand" ->
                FontFamily(
                    Font(R.font.quicksand_medium)
                )
            "lobster" ->
                FontFamily(
                    Font(R.font.lobster_regular)
                )
            "dream" ->
                FontFamily(
                    Font(R.font.dream_orphans)
                )

            "dm_serif" ->
                FontFamily(
                    Font(R.font.dm_serif_medium)
                )

            "belanosima" ->
                FontFamily(
                    Font(R.font.belanosima_medium)
                )
            else ->
                FontFamily(
                    Font(R.font.poppins_medium)
                )
        }

    }

    fun getIconApp(): Int = R.drawable.ic_app_icon

    fun getImageDrawable(theme: Int):Int{
        // Theme ids 1 to 6 map to the same drawables as themeList; any other id gets the general
        // theme background drawable.
        return when (theme) {
            1 ->
                R.drawable.ic_the_fir
            2 ->
                R.drawable.ic_the_sec
            3 ->
                R.drawable.ic_the_thi
            4 ->
                R.drawable.ic_the_fou
            5 ->
                R.drawable.ic_the_fiv
            6 ->
                R.drawable.ic_the_six
            else ->
                R.drawable.ic_theme_bgm
        }
    }

    fun scheduleHourlyWidgetUpdate(context: Context) {
        // enqueue is not unique, so each call adds another periodic job; cancelScheduledUpdates
        // removes all of them through the shared "WidgetWorker" tag.
        val workRequest = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.HOURS)
            .addTag("WidgetWorker")
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun scheduleSixHourlyWidgetUpdate(context: Context) {
        // Six-hour variant under the same tag, so switching schedules needs cancelScheduledUpdates
        // first or both periods keep running.
        val workRequest = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(6, TimeUnit.HOURS)
            .addTag("WidgetWorker")
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun scheduleDailyWidgetUpdate(context: Context) {
        // Daily variant, also tagged "WidgetWorker".
        val workRequest = PeriodicWorkRequestBuilder<WidgetUpdateWorker>(1, TimeUnit.DAYS)
            .addTag("WidgetWorker")
            .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun cancelScheduledUpdates(context: Context) {
        // Cancels every widget job from the three schedule helpers, since they all share this tag.
        WorkManager.getInstance(context).cancelAllWorkByTag("WidgetWorker")
    }

    fun cancelNotificationUpdates(context: Context) {
        // Cancels all one-shot jobs enqueued by scheduleNotifications under the
        // "NotificationWorker" tag.
        WorkManager.getInstance(context).cancelAllWorkByTag("NotificationWorker")
    }


    /**
     * Spreads notificationCount one-shot jobs evenly across the window. notificationCount must be
     * above zero, or the division throws ArithmeticException.
     */
    fun scheduleNotifications(context: Context, startTime: Long, endTime: Long, notificationCount: Int) {

        val totalTimeSpan = endTime - startTime
        // Integer division: a 12-hour window with 4 notifications gives a 3-hour interval and
        // slots at start, +3 h, +6 h and +9 h, so no slot lands on endTime itself.
        val interval = totalTimeSpan / notificationCount

        Log.i("SCH::NOTI", "St : $startTime , ET : $endTime TOT : $totalTimeSpan , INT : $interval, NOC : $notificationCount")

        // Schedule notifications
        for (i in 0 until notificationCount) {
            // interval is a Long, so i * interval is computed in Long arithmetic and does not
            // overflow Int.
            val notificationTime = startTime + (i * interval)
            // Slots already in the past, or due within 12 minutes, are pushed out to 12 minutes.
            val delay = (notificationTime - System.currentTimeMillis()).coerceAtLeast(
                TimeUnit.MINUTES.toMillis(12)
            )

            Log.i("SCH:NOTIFI","NT::${TimeUnit.MILLISECONDS.toMinutes(notificationTime)},DT::${TimeUnit.MILLISECONDS.toMinutes(delay)},MN::${TimeUnit.MILLISECONDS.toMinutes((notificationTime/1000)/60)},MD::${TimeUnit.MILLISECONDS.toMinutes((delay/1000)/60)}")

            // The id is the slot index 0 to notificationCount - 1, so the same ids recur on every
            // call.
            val inputData = Data.Builder().putInt("notificationId", i).build()

            // Each slot is a separate one-shot job tagged "NotificationWorker", and calling again
            // without cancelNotificationUpdates adds a fresh set next to the old one.
            val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .addTag("NotificationWorker")
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    fun getRateImage(rating : Float): Int {
        // Floats are matched exactly, so only whole ratings 1 to 5 get their own image; 2.5, 0 or
        // 6 fall back to ic_rate_o.
        return when(rating) {
            1.0f -> R.drawable.ic_rate_o
            2.0f -> R.drawable.ic_rate_t
            3.0f -> R.drawable.ic_rate_th
            4.0f -> R.drawable.ic_rate_f
            5.0f -> R.drawable.ic_rate_fi
            else -> R.drawable.ic_rate_o
        }
    }

    fun isMIUI() : Boolean{
        // A null or empty value of the property counts as false, so failures in getSystemProperty
        // also give false.
        return if (getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty()){
            false
        }else
            true
    }

    fun getSystemProperty(propName: String): String? {
        var reader: BufferedReader? = null
        try {
            // Runs the getprop shell command and reads its first output line through a 1024-char
            // buffer; an IOException returns null, and the second close in finally has no further
            // effect.
            val process = Runtime.getRuntime().exec("getprop $propName")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line: String = reader.readLine()
            reader.close()
            return line
        } catch (e: IOException) {
            return null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
