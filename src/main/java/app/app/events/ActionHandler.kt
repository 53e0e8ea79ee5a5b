/*
 * Declares twelve event methods sharing one signature: an action string and an optional
 * custom-parameter map defaulting to null; only their names distinguish them.
 */
package app.events

interface ActionHandler {
    /**
     * Overrides inherit the null default and cannot redeclare it; a null map differs from a map
     * holding null values.
     */
    fun logEvent(action: String, customParams: Map<String, Any?>? = null)

    fun trackEvent(action: String, customParams: Map<String, Any?>? = null)

    fun sendEvent(action: String, customParams: Map<String, Any?>? = null)

    fun pushEvent(action: String, customParams: Map<String, Any?>? = null)

    fun postEvent(action: String, customParams: Map<String, Any?>? = null)

    fun dispatchEvent(action: String, customParams: Map<String, Any?>? = null)

    fun emitEvent(action: String, customParams: Map<String, Any?>? = null)

    fun notifyEvent(action: String, customParams: Map<String, Any?>? = null)

    fun fireEvent(action: String, customParams: Map<String, Any?>? = null)

    fun recordEvent(action: String, customParams: Map<String, Any?>? = null)

    fun publishEvent(action: String, customParams: Map<String, Any?>? = null)

    fun submitEvent(action: String, customParams: Map<String, Any?>? = null)
}
