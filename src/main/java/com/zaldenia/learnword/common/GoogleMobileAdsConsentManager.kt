/*
 * Wraps the User Messaging Platform consent state in one shared instance from getInstance, so
 * every caller reads the same ConsentInformation. gatherConsent runs the full flow: a consent info
 * update, then loading and showing the consent form when one is required. Its outcome goes to
 * OnConsentGatheringCompleteListener whether or not an error occurred.
 * CheckRequestConsentInfoUpdate runs only the update step and maps canRequestAds onto
 * ConcentMangaerRequestAd's two callbacks. canRequestAds, isPrivacyOptionsRequired and
 * showPrivacyOptionsForm read or act on whatever consent state the SDK holds from the latest
 * update.
 */
package com.zaldenia.learnword.common

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun canRequestAds(): Boolean {
        return this.consentInformation.canRequestAds()
    }

    /**
     * True only when the SDK reports the privacy options requirement as REQUIRED; any other status
     * gives false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.getPrivacyOptionsRequirementStatus()
                ===
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        val android_ID =
            Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
        val deviceID: String = md5(android_ID).uppercase(Locale.getDefault())

        val debugSettings = ConsentDebugSettings.Builder(activity) // 調試代碼
            .build()
        val params: ConsentRequestParameters =
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings)
                .build()

        // The success lambda starts the form step, so the form is considered only after consent
        // information has been refreshed; the failure lambda skips the form and reports the update
        // error instead.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    try {
                        // A null error means the form was dismissed or was not needed; either way
                        // the listener below is still called, with null.
                        if (loadAndShowError != null) {
                            // Consent gathering failed.
                            Timber.tag("ADS:ERRF").i(loadAndShowError.message.toString())
                        } else {
                            Timber.tag("ADS:ERRF").i("NULL")
                        }
                        // Consent has been gathered.
                        onConsentGatheringCompleteListener.consentGatheringComplete(
                            loadAndShowError
                        )
                    } catch (e: Exception) {
                        // Any exception from logging or from the listener stops here and is only
                        // printed.
                        e.printStackTrace()
                    }
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                try {
                    if (requestConsentError != null) {
                        // Consent gathering failed.
                        Timber.tag("ADS:ERRC").i(requestConsentError.message.toString())
                    } else {
                        Timber.tag("ADS:ERRC").i("NULL")
                    }
                    // The update error is passed through the same FormError-typed callback as the
                    // form error, so callers handle both failure points in one place.
                    onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }

    /* Requests a consent info update and reports whether ads can be requested. */
    fun CheckRequestConsentInfoUpdate(
        activity: Activity?,
        concentMangaerRequestAd: ConcentMangaerRequestAd,
    ) {
        // activity must be non-null; the !! throws before any request is made.
        val android_ID =
            Settings.Secure.getString(activity!!.getContentResolver(), Settings.Secure.ANDROID_ID)
        val deviceID: String = md5(android_ID).uppercase(Locale.getDefault())

        val debugSettings = ConsentDebugSettings.Builder(activity) // 調試代碼
            .build()
        val params =
            ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

        // Unlike gatherConsent, no form is loaded here. The success path reads canRequestAds right
        // after the update and calls exactly one of onSuccess or onFailed. On failure only a log
        // line is written and neither callback runs.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                Timber.tag("AdsConsent")
                    .e("=====onConsentInfoUpdateSuccess======> %s", this.canRequestAds())
                if (this.canRequestAds()) {
                    concentMangaerRequestAd.onSuccess()
                } else {
                    concentMangaerRequestAd.onFailed()
                }
            },
            { error ->
                Timber.tag("AdsConsent")
                    .e("=====onConsentInfoUpdateFailure======> %s", error.message)
            })
    }

    fun showPrivacyOptionsForm(
        activity: Activity?,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?,
    ) {
        // Both arguments go straight to the SDK, which shows the privacy options form on the given
        // activity.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    interface ConcentMangaerRequestAd {
        fun onSuccess()

        fun onFailed()
    }

    /**
     * Hashes the string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
     * characters. If MD5 is unavailable it returns an empty string.
     */
    fun md5(s: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuffer()
            for (i in messageDigest.indices) {
                // The mask maps the signed byte into 0..255, so byte -1 becomes 255 and gives "ff"
                // rather than a sign-extended "ffffffff".
                var h = Integer.toHexString(0xFF and messageDigest[i].toInt())
                // Pads single-digit values, e.g. 0x0A gives "a" and becomes "0a", so every byte
                // takes exactly two characters.
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Creates the manager on the first call with that call's context and returns the same
         * instance afterwards; contexts passed later are ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            if (instance == null) {
                instance = GoogleMobileAdsConsentManager(context)
            }
            return instance!!
        }
    }
}
