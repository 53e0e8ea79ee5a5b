package app.ads2

import ad.base.AdFlyweight
import ad.loader.AdLoadCallback
import app.award.viewmodel.ToastUtils
import app.events.EventReporter
import app.util.AdRuntime.ToastHelper
import app.ads2.StringLookup.lookup

class AdLoadListener(
    private val fragment: CoinRewardFragment2
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackClick(lookup("", ""))
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.adContainer,
            RewardAdListener(fragment)
        )
    }

    override fun onAdFailed() {
        EventReporter.trackClick(lookup("", ""))
        fragment.notifyActivitySecondary()
        ToastUtils.show("", "", ToastHelper)
    }
}
