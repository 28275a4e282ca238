/*
 * Forwards banner events to the wrapped listener while keeping the category banner's state in
 * AdvertiseHandler: a load stores the view and sets categoryBannerAds, an error clears both, and
 * either outcome ends isAdLoading.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdView
import com.zaldenia.learnword.ads.AdEventListener
import com.zaldenia.learnword.ads.AdvertiseHandler

class AdContainerCategoryListener(
    private val adEventListener: AdEventListener,
    private val adHandler: AdvertiseHandler,
    private val isAdLoading: MutableState<Boolean>
) : AdEventListener {
    override fun onAdLoaded(adView: AdView) {
        isAdLoading.value = false
        adEventListener.onAdLoaded(adView)
        // Written after the wrapped listener runs, so its onAdLoaded still sees the previous
        // handler values.
        adHandler.categoryBannerAds=true
        adHandler.adviewCategory=adView
    }

    override fun onAdClosed() {
        adEventListener.onAdClosed()
    }

    override fun onLoadError(errorMessage: String) {
        isAdLoading.value = false
        adHandler.categoryBannerAds=false
        adHandler.adviewCategory=null
        adEventListener.onLoadError(errorMessage)
    }

    override fun onAdsClick() {
        adEventListener.onAdsClick()
    }
}
