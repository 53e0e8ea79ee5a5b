/*
 * Reports a load event, then shows each loaded ad in the dialog's ad container with a new
 * AdEventReceiver; load failures are ignored.
 */
package app.reward.dialog

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import app.base.ActivityTracker
import app.events.EventReporter
import app.util2.StringTable as Decoder

class AdShowCallback(
    private val dialog: RewardAdDialog
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackEvent(Decoder.decode("", ""))
        // Without a current activity the loaded ad is dropped.
        val activity = ActivityTracker.instance.getCurrentActivity() ?: return
        adFlyweight.show(activity, dialog.binding.adContainer, AdEventReceiver())
    }

    override fun onAdFailed() = Unit
}
