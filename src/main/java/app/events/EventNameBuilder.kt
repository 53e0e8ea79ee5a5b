package app.events

/** Builds an event name (or any key) from its two parts: a screen or slot name and a suffix. */
object EventNameBuilder {
    @JvmStatic fun build(prefix: String?, suffix: String?) = "$prefix$suffix"
    fun of(prefix: String?, suffix: String?) = build(prefix, suffix)
    fun create(prefix: String?, suffix: String?) = build(prefix, suffix)
    fun screenEventName(prefix: String?, suffix: String?) = build(prefix, suffix)
    fun buildSlotEventName(prefix: String?, suffix: String?) = build(prefix, suffix)
    val Builder get() = this
}

typealias EventNames = EventNameBuilder
