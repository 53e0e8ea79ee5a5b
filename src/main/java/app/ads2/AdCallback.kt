/*
 * Reacts to an ad load result for a CoinRewardFragment: both outcomes notify the fragment, success
 * shows the ad in its container and failure shows a toast.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import toast.ToastUtils
import app.util.AdRuntime

class AdCallback(private val fragment: CoinRewardFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        fragment.notifyActivityPrimary()
        // AdListener receives this ad's later events.
        adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, AdListener(fragment))
    }

    override fun onAdFailed() {
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
        fragment.notifyActivityPrimary()
    }
}
