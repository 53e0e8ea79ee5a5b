package app.ads2

import ad.base.AdFlyweight
import app.award.viewmodel.ToastUtils
import app.util.ToastHelper
import ads.loader.AdLoadListener

class AdShowListener(private val fragment: CoinRewardFragment2) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        fragment.notifyActivityPrimary()
        adFlyweight.show(
            fragment.requireActivity(),
            CoinRewardFragment2.bindingOf(fragment).adContainer,
            RewardAdCallback(fragment)
        )
    }

    override fun onAdFailed() {
        ToastUtils.showToast("", "", ToastHelper)
        fragment.notifyActivityPrimary()
    }
}
