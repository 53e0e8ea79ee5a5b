/*
 * Holds the app context and default channel, then resolves a channel by asking strategies in a
 * fixed order.
 */
package app.channel

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {
    val instance get() = this

    private val strategies: Array<ChannelStrategy> by lazy {
        // Array order sets precedence in getChannel, where the first non-empty result wins.
        arrayOf(
            AppContextChannelStrategy(),
            TurboChannelStrategy(),
            ApkChannelStrategy(),
            ExtraChannelStrategy()
        )
    }

    /**
     * 初始化时传入，供各渠道策略读取渠道
     */
    var appContext: Context? = null

    fun init(context: Context, defaultChannel: String) {
        // Only the first call takes effect; later calls keep the original context and default.
        if (!initialized) {
            initialized = true
            this.defaultChannel = defaultChannel
            appContext = context
        }
    }

    private var initialized = false
    private var defaultChannel = ""

    fun getChannel(): String {
        for (strategy in strategies) {
            val value = strategy.get()
            if (!value.isNullOrEmpty()) return value
        }
        return defaultChannel
    }

    fun channelFor(platform: PlatformKey): String {
        val strategy = strategies.firstOrNull { it.platform == platform }
        // Unlike getChannel, an empty result is returned as is; only null or an unmatched platform
        // falls back to defaultChannel.
        return strategy?.get() ?: defaultChannel
    }
}
