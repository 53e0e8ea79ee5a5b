package adloader

import ad.base.AdFlyweight
import app.error.ApiError

// A page that follows an ad load step by step (AdSlotManager.showAd hands it the ad).
interface AdLoadListener {
    fun onAdLoaded(ad: AdFlyweight)
    fun onAdError(error: ApiError)
    fun onAdEmpty()
    fun onAdLoading()
    fun onAdLoadStart()
}
