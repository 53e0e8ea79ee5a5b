package app.userinfo

import app.availability.AdAvailability

// The marketing-risk verdict: at the highest risk level this install stops showing ads.
object MarketingListenerHub {
    fun notifyStopPlay() {
        AdAvailability.available = false
    }
}
