/*
 * Receives an ad's load result for CoinRewardActivity2, and both outcomes hide loading. A loaded
 * ad is shown in the activity's adContainer with an AdLoadCallback attached, and a failure shows a
 * toast.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import toast.ToastUtils as ToastMessage
import app.util.ToastHelper

class AdShowListener(private val coinRewardActivity2: CoinRewardActivity2) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        coinRewardActivity2.hideLoading()
        adFlyweight.show(coinRewardActivity2, coinRewardActivity2.binding.adContainer, AdLoadCallback(coinRewardActivity2))
    }

    override fun onAdFailed() {
        ToastMessage.show("", "", ToastHelper)
        coinRewardActivity2.hideLoading()
    }
}
