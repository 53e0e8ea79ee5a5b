package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import app.award.viewmodel.ErrorReporter
import app.util.ToastHelper

class RewardAdLoader(private val activity: CoinWalletActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        activity.hideLoading()
        adFlyweight.show(activity, activity.binding.adContainer, RewardAdCallback(activity))
    }

    override fun onAdFailed() {
        ErrorReporter.report("", "", ToastHelper)
        activity.hideLoading()
    }
}
