package app.util2

import ads.loader.EventListener
import app.events.EventReporter

/** Reports the ad loader's events (AppBootstrap hands it to AdSlotManager). */
class AdEventReceiver : EventListener {
    override fun onEvent(event: String) {
        EventReporter.track(event)
    }
}
