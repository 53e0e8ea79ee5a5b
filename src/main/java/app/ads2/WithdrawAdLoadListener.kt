/*
 * Handles the result of loading the withdraw ad. On success it records a page event and shows the
 * ad in the activity's ad container, with a RewardedAdListener that handles the close. On failure
 * it hides loading and shows a toast.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import app.events.EventReporter
import app.util2.StringTable
import toast.ToastUtils
import app.util.ToastHelper

class WithdrawAdLoadListener(private val activity: CoinWalletActivity) :  AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackPage(StringTable.decode("", ""))

        activity.let {
            adFlyweight.show(
                it,
                it.binding.adContainer,
                RewardedAdListener(activity)
            )
        }
    }

    override fun onAdFailed() {
        EventReporter.trackPage(StringTable.decode("", ""))
        activity.hideLoading()
        ToastUtils.showText("", "", ToastHelper)
    }

}
