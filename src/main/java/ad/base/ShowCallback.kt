/*
 * Receives an ad's display events; only onAdError and onAdClosed must be implemented, since the
 * click and shown hooks default to doing nothing.
 */
package ad.base

import app.error.ApiError

interface ShowCallback {
    fun onAdClicked() {}
    fun onAdShown() {}
    fun onAdError(adError: ApiError)
    fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    )
}
