package app.channel

/** The reserved channel source: this app writes none there, so it never answers. */
class ExtraChannelStrategy : ChannelStrategy {
    override val platform: PlatformKey = PlatformKey.ReservedPlatform
    override fun get(): String? = null
}
