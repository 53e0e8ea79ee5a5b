/*
 * Reacts to ad lifecycle events for CoinRewardFragment2: once the ad is shown it dismisses the
 * fragment's ad dialog, and when the ad closes it may open the withdraw sheet. Setting skipChecks
 * bypasses the tag and wallet gating that otherwise comes before that sheet.
 */
package app.ads2

import ad.base.AdListener
import ad.base.ArgChecker
import app.error.ApiError
import app.util2.StringTable
import com.app.mobile.ui.core.getCurrentTag

class AdRewardCallback(
    private val coinRewardFragment: CoinRewardFragment2,
    private val skipChecks: Boolean
) : AdListener {
    override fun onAdClicked() {
    }

    override fun onAdShown() {
        coinRewardFragment.adDialog.dismissAllowingStateLoss()
    }

    override fun onAdError(adError: ApiError) {
    }

    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ArgChecker.checkArgs(
            "", "", uuid, "", "", adId, "", "", requestId
        )

        if (!skipChecks) {
            // Check wallet limit conditions
            val tagMismatch = getCurrentTag() != StringTable.lookup("", "")
            if (tagMismatch) {
                return
            }

            val currentItem = WalletManager.getCurrentItem()
            // A null current item also returns here; for example, gold 80 against an item costing
            // 100 goes on to the sheet, while gold 100 stops.
            if (currentItem == null || WalletManager.goldFlow.value >= currentItem.coin) {
                // Continue only when the current item's coins exceed the limit
                return
            }
        }

        coinRewardFragment.showWithdrawSheet()
    }

}
