/*
 * Forwards every event string unchanged to EventReporter's login tracking.
 */
package app.util2

import ads.loader.EventListener
import app.events.EventReporter

class LoginEventListener: EventListener {
    override fun onEvent(event: String) {
        EventReporter.trackLogin(event)
    }
}
