/*
 * Callbacks a banner ad loader reports: loaded view, load error, click, close.
 */
package com.zaldenia.learnword.ads

import com.google.android.gms.ads.AdView

interface AdEventListener {
    fun onAdLoaded(adView: AdView)

    fun onLoadError(errorMessage: String)

    fun onAdsClick()

    fun onAdClosed()
}
