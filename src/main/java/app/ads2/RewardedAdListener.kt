/*
 * Handles the callbacks of a shown rewarded ad on the coin wallet screen. When the ad closes, it
 * checks the arguments, records an event and withdraws the adapter's selected item, passing a
 * WithdrawResultListener bound to the activity. An ad error or an out-of-range position instead
 * hides the loading state and shows a toast.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.ShowCallback as AdShowListener
import app.error.ApiError
import app.events.EventReporter
import app.util2.StringTable
import toast.ToastUtils
import app.util.ToastHelper

class RewardedAdListener(private val activity: CoinWalletActivity) : AdShowListener {
    override fun onAdClicked() {
    }

    override fun onAdShown() {
    }

    /**
     * Loading is hidden here because no withdrawal follows an ad error.
     */
    override fun onAdError(adError: ApiError) {
        activity.hideLoading()
        ToastUtils.showText("", "", ToastHelper)
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackClick(StringTable.decode("", ""))
        // Withdraw only while the selected position is still inside the item list
        if (activity.coinAdapter.position < activity.coinAdapter.items.size) {
            CoinManager.withdraw(
                activity.coinAdapter.items[activity.coinAdapter.position],
                CoinWalletActivity.WithdrawResultListener(activity)
            )
        }else{
            EventReporter.trackLogin(StringTable.decode("", ""))
            activity.hideLoading()
            ToastUtils.showText("", "", ToastHelper)
        }

    }

}
