/*
 * Holds the home and category banner ad unit IDs and, when the network is available, fetches and
 * activates Firebase Remote Config values.
 */
package com.zaldenia.learnword.ads

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zaldenia.learnword.common.AppUtils

val HOME_BAN_ADS_ID = "ca-app-pub-0000000000000000/HOME_BANNER_AD_UNIT_ID"
val CAT_BAN_ADS_ID = "ca-app-pub-0000000000000000/CATEGORY_BANNER_AD_UNIT_ID"
fun setUpAdsIdConfig(context: Context) {
    // With no network the Remote Config fetch is skipped entirely.
    if (AppUtils.isNetworkUnavailable(context)) return

    val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> task.isSuccessful }
}
