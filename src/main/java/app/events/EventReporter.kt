package app.events

import app.reporting.AdReporter
import app.util2.StringTable

// Each track call is logged through AdReporter first, then forwarded to the optional listener.
object EventReporter {

    var listener: ActionHandler? = null

    fun track(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.track(actionName, eventInfo)
    }

    fun trackPage(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.notifyEvent(actionName, eventInfo)
    }

    fun trackClick(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.postEvent(actionName, eventInfo)
    }

    fun trackView(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.view(actionName, eventInfo)
    }

    fun trackImpression(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.impression(actionName, eventInfo)
    }

    fun trackError(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.logEvent(actionName, eventInfo)
    }

    fun trackLogin(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.emitEvent(actionName, eventInfo)
    }

    fun trackSearch(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.recordEvent(actionName, eventInfo)
    }

    fun trackShare(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.sendEvent(actionName, eventInfo)
    }

    fun trackRefresh(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.fireEvent(actionName, eventInfo)
    }

    fun trackDismiss(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.dismiss(actionName, eventInfo)
    }

    fun trackExit(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.trackEvent(actionName, eventInfo)
    }
}
