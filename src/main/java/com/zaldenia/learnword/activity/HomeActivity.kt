/*
 * Sets up the app's main screen. On each creation it records the first-open time, resets the
 * per-day counters when the date changes and stores any word ID from the launch extras. It then
 * marks the window secure and shows the Compose bottom-tab view. A text-to-speech engine is made
 * for that view, set to US English once ready, and released in onDestroy. With permission and the
 * setting on, it schedules the day's reminders at most once per date, then colors and starts the
 * Calldorado library; each resume refreshes ad consent while online.
 */
package com.zaldenia.learnword.activity

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calldorado.Calldorado
import com.zaldenia.learnword.R
import com.zaldenia.learnword.common.AppUtils
import com.zaldenia.learnword.common.GoogleMobileAdsConsentManager
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCATheme
import com.zaldenia.learnword.utils.PreferenceManager
import com.zaldenia.learnword.viewModel.DatabaseImportViewModel
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class HomeActivity : ComponentActivity() {

    private val databaseImportViewModel: DatabaseImportViewModel by viewModels()
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Word ID from the launch extras, 0 when none was passed; it is also handed to the Compose
     * view when content is set.
     */
    private var wordsID: Int = 0
    /**
     * Assigned first thing in onCreate; reading it earlier throws.
     */
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    fun getWordsID(): Int = wordsID

    fun setWordsID(value: Int) {
        wordsID = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this@HomeActivity
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(context)
        val bundle = intent.extras
        val pref = PreferenceManager(context)
        enableEdgeToEdge()
        // -1 means no first-open time is stored yet, so only the first launch writes it.
        if (pref.getFirstOpenTimestamp() == -1L) {
            pref.setFirstOpenTimestamp(System.currentTimeMillis())
        }
        val timePassed = System.currentTimeMillis() - pref.getFirstOpenTimestamp()
        // toDays truncates, so 71 hours gives 2 days; the open count below starts rising once 72
        // hours have passed.
        val daysPassed = TimeUnit.MILLISECONDS.toDays(timePassed)
        val today = LocalDate.now().toString()
        // This reset must run before the date is saved below; once the stored date is today, this
        // check no longer sees a new day.
        if (pref.getLastOpenDate() != today) {
            pref.setDailyOpenCount(0)
            pref.setNotificationCall(false)
        }
        if (pref.getLastOpenDate() != today) {
            pref.setLastOpenDate(today)
        }
        // Opens are counted only from the third day on; earlier days still reset the counter at
        // the date change but never add to it.
        if (daysPassed >= 3) {
            pref.setDailyOpenCount(pref.getDailyOpenCount() + 1)
        }
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which matches the value stored when there
            // are no extras.
            wordsID = bundle.getInt("ID")
            val isFromWID = bundle.getBoolean("WID_SHARE", false)
            pref.setShareID(wordsID)
            pref.setWidShare(isFromWID)
            Log.i("IS:MID", wordsID.toString())
            Log.i("IS:MID:S", isFromWID.toString())
        } else {
            pref.setShareID(0)
        }
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setStatusBar()
        setNavigationBar(R.color.transp)

        setContent {
            VOCATheme{
                PreviewBottomNavigationTabView(databaseImportViewModel,textToSpeech,wordsID)
            }

        }

        // Setup runs asynchronously; the language is set only in the callback, after the engine
        // reports SUCCESS.
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Set the language for text-to-speech
                val result: Int = textToSpeech.setLanguage(Locale.US)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language not supported")
                }
            } else {
                Log.e("TTS", "Initialization failed")
            }
        }
        AppUtils.changeStatusBarColor(this, pref.getApplyBackground())
        if (AppUtils.checkNotificationPermission(this)) {
            if (pref.getNotification()) {
                // This flag makes the schedule run once a day; the day's first open clears it
                // above.
                if (!pref.isNotificationCall()) {
                    // Stored times must be ISO local-time text such as 09:00, or parse throws.
                    val startParsedTime = LocalTime.parse(pref.getStartTime())
                    val endParsedTime = LocalTime.parse(pref.getEndTime())

                    // Only hour, minute and second are set, so the date stays today and the
                    // current milliseconds remain; 09:00 and 21:00 give two instants twelve hours
                    // apart today.
                    val calendarStart = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, startParsedTime.hour)
                        set(Calendar.MINUTE, startParsedTime.minute)
                        set(Calendar.SECOND, 0)
                    }

                    val startTimeInMillis = calendarStart.timeInMillis

                    val calendarEnd = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, endParsedTime.hour)
                        set(Calendar.MINUTE, endParsedTime.minute)
                        set(Calendar.SECOND, 0)
                    }

                    val endTimeInMillis = calendarEnd.timeInMillis
                    AppUtils.scheduleNotifications(
                        applicationContext,
                        startTimeInMillis,
                        endTimeInMillis,
                        pref.getNotificationCount()
                    )
                    // Set only after scheduling succeeds, so an exception above leaves the flag
                    // clear and the next open tries again.
                    pref.setNotificationCall(true)
                }
            }
        }
        // Colors are applied before the permission check may start the library.
        setCallerSDkTheme()
        checkCallerSDkPermission()
    }

    override fun onResume() {
        super.onResume()
        // The helper reports true when offline, so consent is refreshed only with a network; both
        // callbacks just log.
        if (!AppUtils.isNetworkNotAvailable(this)) {
            googleMobileAdsConsentManager.CheckRequestConsentInfoUpdate(this, object :
                GoogleMobileAdsConsentManager.ConcentMangaerRequestAd {
                override fun onSuccess() {
                    Log.i("bannerAdsShow","1094")
                    Log.i("ADS::LL7","onSuccess")
                }

                override fun onFailed() {
                    Log.i("ADS::LL8","onFailed")
                }
            })
        }
    }




    override fun onDestroy() {
        // Guards against destroy before the engine was assigned in onCreate; stop ends any speech
        // before shutdown frees the engine.
        if (this::textToSpeech.isInitialized) {
            textToSpeech.stop()
            textToSpeech.shutdown()
        }
        // The view model outlives a recreated screen; the new screen's page stores its own view.
        databaseImportViewModel.setStoreView(null)
        super.onDestroy()
    }

    /**
     * Does nothing when the accepted-conditions map has no EULA entry; otherwise the library is
     * always started, after EULA and privacy policy are accepted if EULA was false.
     */
    fun checkCallerSDkPermission(){
        val context = this@HomeActivity
        val hashMap : Map<Calldorado.Condition, Boolean> = Calldorado.getAcceptedConditions(context)
        if ( hashMap.containsKey(key =  Calldorado.Condition.EULA)){
            hashMap[Calldorado.Condition.EULA]!!.let {
                if (it) {
                    onBoardingSuccess() // Callerdorado
                }else{
                    val hashMapup = HashMap<Calldorado.Condition, Boolean>()
                    hashMapup[Calldorado.Condition.EULA] = true
                    hashMapup[Calldorado.Condition.PRIVACY_POLICY] = true
                    com.calldorado.Calldorado.acceptConditions(context ,hashMapup)

                    // After accepting done you can start your app here
                    onBoardingSuccess() // Callerdorado
                }
            }
        }
    }

    fun setCallerSDkTheme(){
        // Navigation and accent colors both come from the same color resource.
        val hashMapColors = HashMap<Calldorado.ColorElement, Int>()
        hashMapColors[Calldorado.ColorElement.NavigationColor] = ContextCompat.getColor(this,R.color.cdo_nav_bg)
        hashMapColors[Calldorado.ColorElement.AccentColor]  = ContextCompat.getColor(this,R.color.cdo_nav_bg)
        com.calldorado.Calldorado.setCustomColors(this ,hashMapColors)
    }
    private fun onBoardingSuccess() {
        com.calldorado.Calldorado.start(this)
    }
}
