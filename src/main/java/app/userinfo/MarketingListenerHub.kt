package app.userinfo

import app.availability.AdAvailability
import app.dialog.NetworkUtils

// The marketing-risk verdict: at the highest risk level this install stops showing ads.
object MarketingListenerHub {
    fun notifyStopPlay() {
        AdAvailability.available = false
        NetworkUtils.adBlocked = true
    }
}
