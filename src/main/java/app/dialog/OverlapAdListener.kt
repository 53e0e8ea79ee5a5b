/*
 * Handles the outcome of an ad load for a RewardDialog: either outcome calls requestAd(1020). A
 * successful load is also logged under the dialog's analytics name and, when an activity is
 * current, shown in the dialog's layout.
 */
package app.dialog

import ad.base.AdFlyweight
import app.events.EventNameBuilder
import app.base.ActivityTracker
import app.events.EventReporter
import ads.loader.AdSlotManager

class OverlapAdListener(private val dialog: RewardDialog) : ads.loader.AdLoadListener {

	override fun onAdLoaded(adFlyweight: AdFlyweight) {
		AdSlotManager.instance.requestAd(1020)
		EventReporter.trackClick(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_load_success"))
		ActivityTracker.instance.getCurrentActivity()?.let { adFlyweight.show(it, dialog.binding.layout, dialog.OverlayAdEventListener()) }
	}

	override fun onAdFailed() {
		AdSlotManager.instance.requestAd(1020)
	}

}
