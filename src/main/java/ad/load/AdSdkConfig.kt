/*
 * Holds the ad SDK settings as read-only values copied once from a mutable Builder when the config
 * is constructed. Callers fill the Builder through its public fields, its chaining with- methods
 * or its set- methods, then call build(). Changing the Builder afterwards does not change a config
 * already built. Objects passed in by reference, such as the PrivacyConfig or the JSONObject, are
 * shared rather than copied, so changes made to them later are still seen.
 */
package ad.load

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import kotlin.jvm.JvmField
import org.json.JSONObject

/**
 * Config
 */
class AdSdkConfig(builder: Builder) {
    /**
     * PangleInitializer.setStrategy reads this flag from the stored config and passes it to
     * GatherEntry.init.
     */
    val isDebug: Boolean = builder.isDebug      // 广告测试开关
    /**
     * Stays false unless the Builder sets it.
     */
    val defaultStrategy: Boolean = builder.defaultStrategy

    // 隐私相关
    val privacyConfig: PrivacyConfig = builder.privacyConfig

    // 获取当前Activity getter
    val activityTracker: ActivityTracker? = builder.activityProvider

    // 埋点监听
    val eventListener: TrackListener? = builder.trackListener

    // 检查插件是否存在开关
    val pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? =
        builder.pluginVersionSwitch
    /**
     * Null unless supplied; the config keeps the same JSONObject instance the Builder held.
     */
    val gromoreCustomLocalConfig : JSONObject? = builder.gromoreCustomLocalConfig
    /**
     * isEnabled() reads this switch: a null switch counts as disabled, so the result is true only
     * when a switch is present and its own isEnabled() returns true.
     */
    val biddingInfoTransferConfig : Switch? = builder.biddingInfoTransferConfig

    // 应用信息
    val settings: AppInfo? = builder.appInfoProvider

    /**
     * appName and channel default to empty strings rather than null, so reading them never needs a
     * null check.
     */
    val appName: String = builder.appName
    val channel: String = builder.channel

    // 广告开关
    fun isEnabled(): Boolean = biddingInfoTransferConfig?.isEnabled() == true

    /**
     * Every field starts with a default (false, null, an empty string or a new PrivacyConfig), so
     * build() can be called with nothing set.
     */
    class Builder {
        @JvmField
        var isDebug: Boolean = false

        @JvmField
        var defaultStrategy: Boolean = false

        @JvmField
        var activityProvider: ActivityTracker? = null

        @JvmField
        var appName: String = ""

        @JvmField
        var biddingInfoTransferConfig: Switch? = null

        @JvmField
        var trackListener: TrackListener? = null

        @JvmField
        var pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null

        @JvmField
        var channel: String = ""

        @JvmField
        var gromoreCustomLocalConfig: JSONObject? = null

        /**
         * Each Builder creates its own PrivacyConfig, so the built config's privacyConfig is never
         * null.
         */
        @JvmField
        var privacyConfig = PrivacyConfig()

        @JvmField
        var appInfoProvider: AppInfo? = null

        fun build(): AdSdkConfig {
            // The constructor reads each Builder field once, so the config reflects only the
            // values present at this call.
            return AdSdkConfig(this)
        }

        // 获取当前Activity getter
        fun withActivityProvider(activityGetter: ActivityTracker): Builder {
            // Takes only a non-null tracker and returns the Builder for chaining;
            // setActivityProvider below also accepts null, which clears the provider.
            this.activityProvider = activityGetter
            return this
        }

        // 获取当前Activity getter
        fun setActivityProvider(activityTracker: ActivityTracker?) {
            this.activityProvider = activityTracker
        }

        // 应用名
        fun withAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        // 应用名
        fun setAppName(appName: String) {
            this.appName = appName
        }

        // SDK竞价信息透传功能配置
        fun withBiddingInfoTransferConfig(biddingInfoTransferConfig: Switch?): Builder {
            this.biddingInfoTransferConfig = biddingInfoTransferConfig
            return this
        }

        // SDK竞价信息透传功能配置
        fun setBiddingInfoTransferConfig(biddingInfoTransferConfig: Switch?) {
            this.biddingInfoTransferConfig = biddingInfoTransferConfig
        }

        // channel渠道
        fun withChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        // channel渠道
        fun setChannel(channel: String) {
            this.channel = channel
        }

        // pangle插件版本检测开关
        fun withPluginVersionSwitch(pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch): Builder {
            // Non-null only. PangleInitializer.initialize hands this switch to GatherEntry only
            // when it is present.
            this.pluginVersionSwitch = pluginVersionSwitch
            return this
        }

        // pangle插件版本检测开关
        fun setPluginVersionSwitch(pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch?) {
            // Passing null here means initialize skips the GatherEntry switch registration.
            this.pluginVersionSwitch = pluginVersionSwitch
        }

        // 是否为测试版
        fun withDebug(isDebug: Boolean): Builder {
            this.isDebug = isDebug
            return this
        }

        // 是否为测试版
        fun setDebug(isDebug: Boolean) {
            this.isDebug = isDebug
        }

        // 是否为默认策略
        fun withDefaultStrategy(defaultStrategy: Boolean): Builder {
            this.defaultStrategy = defaultStrategy
            return this
        }

        // 是否为默认策略
        fun setDefaultStrategy(defaultStrategy: Boolean) {
            this.defaultStrategy = defaultStrategy
        }

        // gromore本地配置
        fun withGromoreCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?): Builder {
            this.gromoreCustomLocalConfig = gromoreCustomLocalConfig
            return this
        }

        // gromore本地配置
        fun setGromoreCustomLocalConfig(config: JSONObject?) {
            this.gromoreCustomLocalConfig = config
        }

        // 隐私相关
        fun withPrivacyConfig(privacyConfig: PrivacyConfig) = apply {
            // Uses apply, which also returns this Builder, so it chains like the other with-
            // methods.
            this.privacyConfig = privacyConfig
        }

        // 隐私相关
        fun setPrivacyConfig(privacyConfig: PrivacyConfig) {
            this.privacyConfig = privacyConfig
        }

        // 应用信息
        fun setAppInfoProvider(appInfoProvider: AppInfo?): Builder {
            // Unlike the other set- methods, this one returns the Builder so it can be chained;
            // there is no with- variant for the app info.
            this.appInfoProvider = appInfoProvider
            return this
        }

        // 埋点监听
        fun withTrackListener(trackListener: TrackListener): Builder {
            this.trackListener = trackListener
            return this
        }

        // 埋点监听
        fun setTrackListener(trackListener: TrackListener?) {
            this.trackListener = trackListener
        }
    }
}
