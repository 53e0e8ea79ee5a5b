/*
 * Listens to an ad shown by AdShowCallback. It reports an event when the ad appears and a page
 * event after the ad closes, and it ignores clicks and errors.
 */
package app.reward.dialog

import ad.base.ShowCallback as AdEvents
import ad.base.ArgChecks as Validator
import app.error.ApiError
import app.events.EventReporter
import app.util2.StringTable as Decoder

class AdEventReceiver : AdEvents {
    override fun onAdClicked() = Unit

    override fun onAdShown() {
        EventReporter.track(Decoder.decode("", ""))
    }

    override fun onAdError(adError: ApiError) = Unit

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // The close identifiers go through Validator.checkArgs before the page event is tracked.
        Validator.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackPage(Decoder.decode("", ""))
    }
}
