/*
 * Reads the channel from the installed APK file, trying the V2 signature block first and falling
 * back to V1 only when V2 gives null.
 */
package app.channel

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class ApkChannelStrategy : ChannelStrategy {
    override val platform: PlatformKey = PlatformKey.ApkPlatform
    override fun get(): String? =
        ChannelReader.getChannelByV2(
            ChannelManager.appContext?.applicationInfo?.sourceDir?.let(::File)
        ) ?: ChannelReader.getChannelByV1(
            ChannelManager.appContext?.applicationInfo?.sourceDir?.let(::File)
        )
}
