/*
 * Ad listener for the reward fragment that dismisses its loading dialog when an ad is shown.
 * Clicks and errors are ignored.
 */
package app.ads2

import ad.base.AdListener
import ad.base.ArgChecker
import app.error.ApiError

class FallbackAdListener(
    private val fragment: RewardFragment,
    private val showWithdraw: Boolean
) : AdListener {
    override fun onAdClicked() {

    }

    override fun onAdShown() {
        fragment.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: ApiError) {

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
        // The ad's identifiers are checked before any follow-up dialog is considered.
        ArgChecker.checkArgs(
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

        // The withdraw dialog opens only when this listener was constructed with showWithdraw set
        // to true.
        if (showWithdraw) {
            fragment.showWithdrawDialog()
        }
    }
}
