package app.availability

/** Whether this install shows ads at all; the owner of that state sets [available]. */
object AdAvailability {
    @Volatile
    @JvmStatic
    var available = true

    @JvmStatic fun isAvailable() = available
    @JvmStatic fun isEnabled() = available
}
