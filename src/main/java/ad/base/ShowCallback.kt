package ad.base

import app.error.ApiError

interface ShowCallback {
    fun onAdShown() {}
    fun onAdClosed() {}
    fun onAdError(adError: ApiError)
    fun onAdBidResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    )
}
