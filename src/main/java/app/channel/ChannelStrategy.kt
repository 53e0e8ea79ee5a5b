package app.channel

/** One place the install channel can be read from. */
interface ChannelStrategy {
    val platform: PlatformKey
    fun get(): String?
}
