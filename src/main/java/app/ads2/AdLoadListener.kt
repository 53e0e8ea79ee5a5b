/*
 * Handles events from an ad shown on the coin reward screen. An ad error hides the loading state
 * and shows a toast. Closing the ad reports a page event. It then starts a withdrawal of the
 * selected coin item, and a WithdrawResultListener handles the result. If there is no valid item,
 * it reports an event, hides loading and shows a toast instead.
 */
package app.ads2

import ad.base.AdListener
import ad.base.Validator
import toast.ToastUtils as ToastMessage
import app.error.ApiError
import app.events.EventReporter
import app.util.ToastHelper
import app.util2.StringTable

internal class AdLoadListener(private val coinRewardActivity: CoinRewardActivity2) : AdListener {
    override fun onAdClicked() {

    }


    override fun onAdError(adError: ApiError) {
        coinRewardActivity.hideLoading()
        ToastMessage.show(
            "",
            "", ToastHelper
        )
    }

    override fun onAdShown() {

    }

    override fun onAdClosed(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        Validator.checkArgs(
            "", "",
            uuid,
            "", "", adId,
            "", "", requestId
        )
        EventReporter.trackPage(StringTable.decode("", ""))
        // coerceAtLeast(0) turns the unselected value -1 into 0, so an empty item list gives 0 < 0
        // and takes the else branch instead of indexing past the end.
        if (coinRewardActivity.coinAdapter.getSelectedPosition().coerceAtLeast(0) < coinRewardActivity.coinAdapter.items.size) {
            val coinAdapter = coinRewardActivity.coinAdapter
            WalletManager.withdraw(
                coinAdapter.items[if (coinAdapter.getSelectedPosition() == -1) 0 else coinAdapter.getSelectedPosition()],
                WithdrawResultListener(
                    coinRewardActivity
                )
            )

        } else {
            EventReporter.trackLogin(StringTable.decode("", ""))
            coinRewardActivity.hideLoading()
            ToastMessage.show(
                "",
                "", ToastHelper
            )
        }


    }
}
