/*
 * Channel source that delegates reading to ChannelUtils with the shared ChannelManager context.
 */
package app.channel

import app.util.ChannelUtils

class AppContextChannelStrategy : ChannelStrategy {
    override val platform: PlatformKey = PlatformKey.AppContextPlatform
    override fun get(): String? =
        ChannelUtils.readChannel(
            ChannelManager.appContext
        )
}
