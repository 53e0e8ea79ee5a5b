package app.ads

import ad.base.AdCore.AdFlyweight
import ads.loader.AdSlotListener
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope

class AdLoadListener(private val fragment: BaseAdBindingFragment) : AdSlotListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdSlotManager.lazyInstance.dismissSlot(
            adKey = 1020
        )
        fragment.lifecycleScope.launchWhenResumed {
            app.ads.AdShowLaterCoroutine(adFlyweight)
        }
    }

    override fun onAdFailed() {}
}
