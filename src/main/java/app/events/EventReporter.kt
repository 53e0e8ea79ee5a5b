/*
 * Sends every event to two places: first AdReporter.log, then, if one is set, the ActionHandler
 * held in listener. Twelve primary methods share one parameter list and the same two-step body,
 * and differ only in which listener method they call. Every other method is a one-line alias that
 * forwards its arguments unchanged to one of those primaries. The only shared state is the
 * listener property of this singleton. No call order is required: events sent while listener is
 * null still reach AdReporter, and only the listener step is skipped.
 */
package app.events

import app.reporting.AdReporter
import app.util2.StringTable

// Each track call is logged through AdReporter first, then forwarded to the optional listener.
object EventReporter {

    /**
     * This is the single shared listener for the whole process, since EventReporter is an object.
     * Setting it replaces any earlier handler, and setting it to null stops forwarding without
     * affecting AdReporter logging. Each call reads it at the moment it forwards, so a change
     * applies from the next event on.
     */
    var listener: ActionHandler? = null

    /**
     * This is the generic entry point, and most aliases below end here. It forwards to
     * listener.pushEvent, with actionName required and everything else defaulted. For example,
     * track("x") logs timeSpent 0, a null eventInfo and reportLastEvent false.
     */
    fun track(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        // This AdReporter.log call, with the same StringTable.decode("", "") second argument,
        // appears in every primary method, so all twelve log in the same form. To change how
        // events are logged, edit all twelve copies. timeSpent, eventInfo (even when null) and
        // reportLastEvent pass through untouched.
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        // Only actionName and eventInfo reach the listener, so timeSpent and reportLastEvent are
        // visible to AdReporter alone. If AdReporter.log throws, this line never runs and the
        // listener misses the event.
        listener?.pushEvent(actionName, eventInfo)
    }

    /**
     * Page events differ from track only in calling listener.notifyEvent.
     */
    fun trackPage(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        // A handler that wants page events must handle notifyEvent. Events sent through track
        // arrive as pushEvent instead.
        listener?.notifyEvent(actionName, eventInfo)
    }

    /**
     * Click events go to listener.postEvent. The four click aliases further down all route here.
     */
    fun trackClick(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.postEvent(actionName, eventInfo)
    }

    /**
     * View events go to listener.dispatchEvent. Only trackViewDefault aliases this method.
     */
    fun trackView(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.dispatchEvent(actionName, eventInfo)
    }

    /**
     * Impression events go to listener.publishEvent. Six aliases route here, including the show,
     * exposure and reportResult names.
     */
    fun trackImpression(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.publishEvent(actionName, eventInfo)
    }

    /**
     * Error events go to listener.logEvent. This is the listener's method, not this object's
     * logEvent alias, which goes through track and reaches listener.pushEvent.
     */
    fun trackError(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.logEvent(actionName, eventInfo)
    }

    /**
     * Login events go to listener.emitEvent. Only trackLoginDefault aliases this method.
     */
    fun trackLogin(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.emitEvent(actionName, eventInfo)
    }

    /**
     * Search events go to listener.recordEvent. No alias below routes here, so callers must use
     * this name directly.
     */
    fun trackSearch(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.recordEvent(actionName, eventInfo)
    }

    /**
     * Share events go to listener.sendEvent. Like trackSearch, it has no alias.
     */
    fun trackShare(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.sendEvent(actionName, eventInfo)
    }

    /**
     * Refresh events go to listener.fireEvent. It has no alias either.
     */
    fun trackRefresh(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.fireEvent(actionName, eventInfo)
    }

    /**
     * Dismiss events go to listener.submitEvent. trackClose, eventClose and logCloseEvent all
     * route here.
     */
    fun trackDismiss(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.submitEvent(actionName, eventInfo)
    }

    /**
     * Exit events go to listener.trackEvent. This is the listener's method, whereas this object's
     * own trackEvent alias goes through track and reaches listener.pushEvent.
     */
    fun trackExit(
        actionName: String,
        timeSpent: Long = 0L,
        eventInfo: Map<String, Any>? = null,
        reportLastEvent: Boolean = false
    ) {
        AdReporter.log(actionName, StringTable.decode("", ""), timeSpent, eventInfo, reportLastEvent)
        listener?.trackEvent(actionName, eventInfo)
    }

    // The same events under the other names that callers use
    fun trackDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Each alias repeats the default values in its own signature instead of inheriting them.
     * Changing a default on a primary method does not change what an alias passes when the caller
     * omits that argument.
     */
    fun trackEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackLoad(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackLoadDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackAdEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackAdDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun report(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackTrigger(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackTriggerDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun onGameAdTrigger(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun fireActionTrace(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Despite its name, this forwards to track, so the listener receives pushEvent, not logEvent.
     * Use trackError to reach listener.logEvent.
     */
    fun logEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun logLoadEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun event(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun eventMap(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun eventBid(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Bid traces are not a separate kind: like every alias above, this ends in track and
     * listener.pushEvent.
     */
    fun fireBidTrace(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackAdLoad(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackInfo(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Timeouts are treated as generic events, not errors. Use trackFailure or trackError if the
     * listener should see them through logEvent.
     */
    fun trackTimeout(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        track(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * From here on, aliases forward to primaries other than track. This one and the next three
     * reach listener.postEvent through trackClick.
     */
    fun trackClickDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackClick(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportClick(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackClick(actionName, timeSpent, eventInfo, reportLastEvent)
    fun fireClickTrace(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackClick(actionName, timeSpent, eventInfo, reportLastEvent)
    fun eventClick(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackClick(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * This alias and the next four reach listener.logEvent through trackError, so failures and
     * errors are indistinguishable to the listener.
     */
    fun trackErrorDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackError(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackFailure(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackError(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackFailureDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackError(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportError(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackError(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trace_error(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackError(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * This alias and firePageTrace reach listener.notifyEvent through trackPage.
     */
    fun trackPageDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackPage(actionName, timeSpent, eventInfo, reportLastEvent)
    fun firePageTrace(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackPage(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Routes to trackLogin, so the listener receives emitEvent.
     */
    fun trackLoginDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackLogin(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Routes to trackView, so the listener receives dispatchEvent.
     */
    fun trackViewDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackView(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * This alias and the next five reach listener.publishEvent through trackImpression.
     * reportResult is grouped with impressions here, not with generic events.
     */
    fun trackShow(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackShowDefault(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackExposure(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    fun trackExpose(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportShow(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    fun reportResult(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackImpression(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * This alias and the next two reach listener.submitEvent through trackDismiss, so a close and
     * a dismiss look the same to the listener.
     */
    fun trackClose(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackDismiss(actionName, timeSpent, eventInfo, reportLastEvent)
    fun eventClose(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackDismiss(actionName, timeSpent, eventInfo, reportLastEvent)
    fun logCloseEvent(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackDismiss(actionName, timeSpent, eventInfo, reportLastEvent)
    /**
     * Routes to trackExit, so back navigation reaches the listener as trackEvent.
     */
    fun reportBack(actionName: String, timeSpent: Long = 0L, eventInfo: Map<String, Any>? = null, reportLastEvent: Boolean = false) =
        trackExit(actionName, timeSpent, eventInfo, reportLastEvent)
}
