/*
 * Forwards banner events to the wrapped listener while tracking the home banner in
 * AdvertiseHandler: a load stores the view and sets homeBannerAds, an error clears both, and
 * either outcome ends isAdLoading.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdView
import com.zaldenia.learnword.ads.AdEventListener
import com.zaldenia.learnword.ads.AdvertiseHandler

class AdContainerHomeListener(
    private val adEventListener: AdEventListener,
    private val adHandler: AdvertiseHandler,
    private val isAdLoading: MutableState<Boolean>
) : AdEventListener {
    override fun onAdLoaded(adView: AdView) {
        isAdLoading.value = false
        adEventListener.onAdLoaded(adView)
        adHandler.homeBannerAds=true
        adHandler.adviewHome=adView
    }

    override fun onAdClosed() {
        adEventListener.onAdClosed()
    }

    override fun onLoadError(errorMessage: String) {
        isAdLoading.value = false
        // Cleared before forwarding, so the wrapped onLoadError already finds no stored home
        // banner.
        adHandler.homeBannerAds=false
        adHandler.adviewHome=null
        adEventListener.onLoadError(errorMessage)
    }

    override fun onAdsClick() {
        adEventListener.onAdsClick()
    }
}
