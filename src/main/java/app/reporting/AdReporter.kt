package app.reporting

import app.adreporter.AdManagerHolder

/** The app's event report: each event goes to the local reporter (AdManagerHolder). */
object AdReporter {
    fun log(name: String, category: String, timeSpent: Long, eventInfo: Map<String, Any>?, reportLastEvent: Boolean) =
        AdManagerHolder.record("event", arrayOf(name, category, timeSpent, eventInfo, reportLastEvent))

    fun getInstance() = AdManagerHolder
    fun init() = AdManagerHolder
}
