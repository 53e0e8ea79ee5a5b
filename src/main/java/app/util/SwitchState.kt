/*
 * Holds one in-memory on/off flag whose starting value is computed once from availability, a
 * stored preference, suppression and channel checks. The getters and setEnabled only read or write
 * memory, while enable and disable also write the flag to PreferenceStore.
 */
package app.util

import app.ads.AdSuppressionCheck
import app.availability.AdAvailability
import app.channel.ChannelManager
import app.prefs.PreferenceStore
import app.util2.StringDecoder

/**
 * 全局开关，状态保存在偏好设置中
 */
object SwitchState {
    /**
     * 总开关，初始值由可用性、偏好设置和渠道共同决定
     */
    private var enabled = AdAvailability.isAvailable() && PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), true) && !AdSuppressionCheck.isSuppressed() && !(ChannelManager.instance.getChannel()==StringDecoder.decode("", "")) || (!AdAvailability.isAvailable() && PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), false))

    fun getEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        // Unlike enable and disable, this change is not written to PreferenceStore.
        this.enabled = enabled
    }

    /**
     * 判断总开关
     *
     * @return 返回 true 表示开关已打开，false 表示已关闭
     */
    val isEnabled: Boolean
        get() = enabled

    fun disable() {
        enabled = false
        // The field is set before the write, so the getters report the new state straight away.
        PreferenceStore.getInstance().putBoolean(StringDecoder.decode("", ""), enabled)
    }

    fun enable() {
        enabled = true
        PreferenceStore.getInstance().putBoolean(StringDecoder.decode("", ""), enabled)
    }
}
