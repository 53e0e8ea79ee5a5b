/*
 * Handles slot load results: on success it requests slot 1020 and shows the loaded ad; failures do
 * nothing.
 */
package app.ads

import ad.base.AdFlyweight
import ads.loader.AdLoadListener as AdSlotListener
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope

class AdLoadListener(private val fragment: BaseAdBindingFragment<*>) : AdSlotListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdSlotManager.instance.requestAd(
            1020
        )
        // The show waits until the fragment is resumed.
        fragment.lifecycleScope.launchWhenResumed {
            fragment.AdShowLaterCoroutine(adFlyweight)
        }
    }

    override fun onAdFailed() {}
}
