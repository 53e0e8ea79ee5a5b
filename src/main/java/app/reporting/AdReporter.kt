package app.reporting

import app.log.Logging

/** The app's event report: events are recorded locally in the app log (there is no outside report service). */
object AdReporter {
    private val log = Logging.forTag("report")

    fun log(name: String, category: String, timeSpent: Long, eventInfo: Map<String, Any>?, reportLastEvent: Boolean) =
        log.i(category, name, timeSpent, eventInfo ?: emptyMap<String, Any>(), reportLastEvent)
}
