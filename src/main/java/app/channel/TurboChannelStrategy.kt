/*
 * Channel source backed by TurboHelper, reading with the shared ChannelManager context.
 */
package app.channel

import com.kwai.monitor.payload.TurboHelper

class TurboChannelStrategy : ChannelStrategy {
    override val platform: PlatformKey = PlatformKey.TurboPlatform
    override fun get(): String? =
        TurboHelper.getChannel(ChannelManager.appContext)
}
