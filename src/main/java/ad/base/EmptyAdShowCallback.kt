/*
 * ShowCallback that ignores errors, clicks and shows and only checks the close arguments.
 */
package ad.base

import app.error.ApiError

open class EmptyAdShowCallback : ShowCallback {

    override fun onAdError(adError: ApiError) = Unit

    override fun onAdClicked() = Unit

    override fun onAdShown() = Unit

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Only uuid, adId and requestId get null checks; the numeric arguments are not checked.
        ArgChecks.checkArgs(
            "", "", uuid, "", "",
            adId, "", "", requestId
        )
    }
}
