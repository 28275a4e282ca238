/*
 * Sets up the app once per process. It clears a data-refresh flag, copies the bundled SQLite
 * database and checks that it opens, then starts ads, Firebase, OneSignal, AppMetrica and
 * Calldorado, and builds the consent manager and ad handler singletons.
 */
package com.zaldenia.learnword.common

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.calldorado.Calldorado
import com.google.android.gms.ads.MobileAds
import com.google.android.material.color.DynamicColors
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.zaldenia.learnword.ads.AdvertiseHandler
import com.zaldenia.learnword.ads.setUpAdsIdConfig
import com.zaldenia.learnword.utils.PreferenceManager

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class Apps : Application() {
    val APPMETRICA_APP_ID = "00000000-0000-0000-0000-000000000000"
    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    companion object {
        private var instance: Apps? = null
        /**
         * Returns the Application set in init; the !! throws if this is called before that object
         * is constructed.
         */
        fun getContext(): Context {
            return instance!!
        }
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        DynamicColors.applyToActivitiesIfAvailable(this)
        PreferenceManager.getInstance(this).setDataRefresh(false)
        DynamicColors.applyToActivitiesIfAvailable(this)



        // The database is copied first, then opened read-write once and closed. A copy that cannot
        // be opened makes openDatabase throw at startup, before any screen reads it.
        AppUtils.copyDatabase(this, "my_sample.db")
        SQLiteDatabase.openDatabase(
            AppUtils.getFileFromAssets(context = this, "my_sample.db").absolutePath,
            null,
            SQLiteDatabase.OPEN_READWRITE
        ).close()

        // Failures from MobileAds.initialize are caught and printed so that startup continues.
        try {
            MobileAds.initialize(this@Apps) {}
        } catch (e: Exception) {
            e.printStackTrace()
        }



        FirebaseApp.initializeApp(this)

        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        val config = AppMetricaConfig.newConfigBuilder(APPMETRICA_APP_ID).build()
        AppMetrica.activate(this, config)

        try {
            Calldorado.start(this)
            // Do-not-sell is turned on exactly when Calldorado reports that data selling has not
            // been accepted.
            Calldorado.setAdsDoNotSellMyData(this, !Calldorado.isDataSellAccepted(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(context = this)
        AdvertiseHandler.getInstance(this)

        try {
            setUpAdsIdConfig(this)
        } catch (e: Exception) {
            Log.e("AdsIdError", "Failed to set up Ads ID config", e)
        }
    }
}
