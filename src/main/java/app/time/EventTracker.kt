package app.time

// The server-corrected clock under the name some callers use.
object EventTracker {
    @JvmField
    val TimeTracker = app.time.TimeTracker

    val instance: app.time.TimeTracker get() = app.time.TimeTracker
}
