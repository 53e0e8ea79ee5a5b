/*
 * Handles the reward ad's callbacks for CoinRewardFragment2. An ad error notifies the fragment and
 * shows a toast. A closed ad checks its arguments, tracks a page, and then withdraws the adapter's
 * selected slot through WalletManager, which reports back through the fragment's
 * WithdrawResultListener. Clicks and impressions are ignored.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.ShowCallback as AdBidListener
import ad.base.ArgChecks as checkArg
import toast.ToastUtils
import app.error.ApiError
import app.events.EventReporter
import app.util.AdRuntime.ToastHelper
import app.ads2.StringLookup.lookup

class RewardAdListener(
    private val fragment: CoinRewardFragment2
) : AdBidListener {
    override fun onAdClicked() {

    }

    override fun onAdShown() {
    }

    override fun onAdError(adError: ApiError) {
        fragment.notifyActivitySecondary()
        ToastUtils.show("", "", ToastHelper)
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
        // Runs on uuid, adId and requestId before any tracking or withdrawal.
        ArgChecks.checkArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        EventReporter.trackPage(lookup("", ""))
        // A position of -1 means nothing is selected and passes this check. For example, -1 with
        // three items withdraws item 0, while position 3 with three items takes the else branch.
        val currentPosition: Int = fragment.adapter.getSelectedPosition()
        if (currentPosition < fragment.adapter.items.size) {
            val adSlot2: AdSlot2 = fragment.adapter.items.get(
                if (fragment.adapter.getSelectedPosition() == -1) 0 else fragment.adapter.getSelectedPosition()
            )
            WalletManager.withdraw(
                adSlot2,
                CoinRewardFragment2.WithdrawResultListener(fragment)
            )
        } else {
            // A selection at or past the end of the list is reported, the fragment is notified,
            // and a toast is shown instead of a withdrawal.
            EventReporter.trackLogin(lookup("", ""))
            fragment.notifyActivitySecondary()
            ToastUtils.show("", "", ToastHelper)
        }
    }
}
