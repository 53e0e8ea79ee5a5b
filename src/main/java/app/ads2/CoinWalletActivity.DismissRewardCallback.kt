package app.ads2

import ad.base.AdArgChecker
import ad.base.AdEventCallback
import app.error.ApiError

class DismissRewardCallback(
    private val activity: CoinWalletActivity,
    private val shouldOpenWallet: Boolean
) : AdEventCallback {
    override fun onAdShown() { }

    override fun onAdClosed() {
        activity.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: ApiError) { }

    override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String,
                               price: Long, adActivityTime: Long, requestId: String) {
        AdArgChecker.requireFields("", "", uuid, "", "", adId, "", "", requestId)
        if (shouldOpenWallet) {
            CoinWalletActivity.openWalletOf(activity)
        }
    }
}
