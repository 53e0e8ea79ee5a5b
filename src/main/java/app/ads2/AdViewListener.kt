/*
 * Receives the ad load result for the coin reward screen. A loaded ad is shown in the activity's
 * ad container, and an AdLoadListener handles its later events. A failure reports an event, hides
 * loading and shows a toast.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener as AdLoadCallback
import toast.ToastUtils as ToastMessage
import app.events.EventReporter
import app.util.ToastHelper
import app.util2.StringTable

internal class AdViewListener(private val coinRewardActivity: CoinRewardActivity2) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackClick(
            StringTable.decode("", ""))
        adFlyweight.show(coinRewardActivity,coinRewardActivity.binding.adContainer,AdLoadListener(coinRewardActivity))
    }

    override fun onAdFailed() {

        EventReporter.trackClick(
           StringTable.decode("", ""))
        coinRewardActivity.hideLoading()
        ToastMessage.show("", "",ToastHelper)
    }
}
