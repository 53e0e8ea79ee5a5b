/*
 * Sets up the app's main process at startup: SDK configuration, a Coil image loader, preference
 * storage, lifecycle tracking, the report manager, the ad SDK with its adapters, and crash
 * reporting. Many settings depend on comparing ChannelManager's current channel against fixed
 * channel strings. The initialize override must run before initLibraries, because initLibraries
 * reads AppContext.context with a non-null assertion. When the report manager calls back onDone,
 * the shared initializedFlow switches to true, which lets other code wait for setup to finish.
 */
package app.util2

import ad.adapter.KsAdLoader
import ad.adapter2.AdapterFactory
import ad.expressview.ResponseHandler
import ad.load.AdSdk
import ad.load.AdSdkConfig
import ad.mediation.callback.AdNetworkInitializer
import ads.loader.AdSlotManager
import ads.sdk.TaskHandler
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.adoverlay.AppStateTracker
import app.asset.loadBytes
import app.alnolix.AlnoLixLoader
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.base.PushInitializer
import app.base.ResourceHelper
import app.channel.ChannelManager
import app.config.SdkConfigurator
import app.envcheck.AdConfig
import app.envcheck.DeviceInfo
import coil.ComponentRegistry as LoaderComponents
import coil.ImageLoader as ImageLoader2
import coil.decode.GifDecoder
import app.logging.LogHolder
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.adreporter.AdManagerHolder
import app.report.ReportCallback
import app.report.ReportConfig
import app.flags.FeatureFlags as Flags
import app.time.TimeTracker
import app.toast.ToastUtils
import app.util.AppContext
import app.util.AppUtils as Utils
import app.wxlogin.WeChatLogin
import com.anythink.core.api.ATSDK
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import app.ads2.WalletManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * Both setup overrides do nothing outside the main process, so secondary processes get none of
 * this state.
 */
class AppBootstrap : PushInitializer {

    /**
     * Passed to ChannelManager.init and later compared with the resolved channel, so it feeds into
     * isTest and reportEnabled.
     */
    private val defaultChannel = Strings.text("", "")

    override fun initialize(application: Application) {
        if (Utils.isMainProcess(application)) {
            SdkConfigurator.init(SdkConfigurator.ConfigBuilder().apply { printable = false })
            AppContext.setContext(application)
        }
    }

    /**
     * Builds a new loader on every call with logging turned off, and registers the GIF decoder so
     * animated images decode instead of falling back to a still frame.
     */
    override fun getConfig(context: Context): ImageLoader2 {
        val builder = ImageLoader2.Builder(context).logger(null)
        builder.components(LoaderComponents.Builder()
            .apply { add(GifDecoder.Factory()) }.build())
        return builder.build()
    }

    override fun initLibraries(application: Application) {
        if (Utils.isMainProcess(application)) {
            val channelManager = ChannelManager.apply { init(application, defaultChannel) }
            // MMKV has to be initialized, rooted in filesDir, before mmkvWithID is called on the
            // next line.
            MMKV.initialize(application, application.filesDir.absolutePath)
            // Multi-process mode lets other processes of the app open the same store, even though
            // only the main process creates it here.
            val mmkv = MMKV.mmkvWithID(Strings.text("", ""), MMKV.MULTI_PROCESS_MODE)
            // The store has to be installed before onDone runs, because onDone calls
            // PreferenceStore.get().reset().
            PreferenceStore.setStore(MmkvStore(mmkv))
            ToastUtils.init(application)
            WalletManager.start()
            Flags.configure(false, false, -1)
            application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            TimeTracker.reset()
            AppConfigManager.fetchConfig()
            AlnoLixLoader.instance.fetchStrategy({}, {})

            LogHolder.log("Normal Build.MANUFACTURER:" + Build.MANUFACTURER)

            AdManagerHolder.get().prepare()
            // Captured before the report manager starts, so onDone can see whether the install
            // time changed in the meantime and, if it did, wipe the stored preferences.
            val installTime = AdConfig.installTime
            AdManagerHolder.init(application,
                ReportConfig(ReportConfig.Builder().withTag(Strings.text("", ""))
                    .apply {
                        logEnabled = false
                        // True when the channel equals the default channel or any one of five
                        // other channel strings.
                        isTest = defaultChannel == channelManager.getChannel() || Strings.text("", "") == channelManager.getChannel() || Strings.text("", "") == channelManager.getChannel() || Strings.text("", "") == channelManager.getChannel() || Strings.text("", "") == channelManager.getChannel() || Strings.text("", "") == channelManager.getChannel()
                    }
                    .withTitle(ResourceHelper.getString(R.string.report_title))
                    .withChannel(channelManager.getChannel())
                    .apply {
                        // False as soon as the channel matches the default channel or any one of
                        // three other strings, so report sending turns off for those channels.
                        reportEnabled = Strings.text("", "") != channelManager.getChannel() && defaultChannel != channelManager.getChannel() && Strings.text("", "") != channelManager.getChannel() && Strings.text("", "") != channelManager.getChannel()
                    }),
                ExtraProvider(), object : ReportCallback {
                    // Sets initializedFlow before registering AppStateTracker, so observers of the
                    // flow can be woken before the state tracker exists.
                    override fun onDone() {
                        AdManagerHolder.get().prepare()
                        if (installTime != AdConfig.installTime) { PreferenceStore.get().reset() }
                        initializedFlow.value = true
                        AppStateTracker.register(application)
                        AdManagerHolder.get().refresh()
                        CrashReport.setDeviceId(application, DeviceInfo.uniqueId())
                        AdManagerHolder.get().refresh()
                        CrashReport.setUserId(application, DeviceInfo.uniqueId())
                    }
                })

            val adSdkBuilder = AdSdkConfig.Builder()
                .withAppName(application.getString(neo.android.ctscroge.tjb.R.string.ad_app_name))
                .withChannel(channelManager.getChannel())
                .apply { isDebug = false }
                .apply { appInfoProvider = AppInfoProvider() }
                .apply { biddingInfoTransferConfig = EnabledSwitch() }
                .withPluginVersionSwitch(PluginVersionSwitch())
                .withActivityProvider(ActivityProvider())
                .apply { trackListener = AdSlotCallback() }
            try {
                // Any failure, such as a missing asset or malformed JSON, is caught below and
                // leaves gromoreCustomLocalConfig unset.
                val raw = AppContext.context!!.loadBytes(Strings.text("", ""))
                adSdkBuilder.gromoreCustomLocalConfig = JSONObject(String(raw, Charsets.UTF_8))
            } catch (e: Exception) {
                // continue without a local config
            }
            // Adapters are registered only after init, each under its numeric key.
            AdSdk.init(application, AdSdkConfig(adSdkBuilder))
            with(AdSdk) {
                registerAdWorkshop(2, AdapterFactory())
                registerAdWorkshop(3, TaskHandler())
                registerAdWorkshop(5, KsAdLoader())
                registerAdWorkshop(1002, AdNetworkInitializer())
                registerAdWorkshop(1001, ResponseHandler())
            }
            val testChannel = Strings.text("", "")
            val isTestChannel = testChannel == channelManager.getChannel()
            if (isTestChannel) {
                AdManagerHolder.get().refresh()
            }
            // outside the test channel crash reporting always starts
            if (!isTestChannel || DeviceInfo.needsCrashInit()) {
                // In the test channel this block runs only when DeviceInfo.needsCrashInit()
                // returns true, and the model name is lowercased using the default locale.
                val strategy = CrashReport.UserStrategy(application).apply {
                    setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                    setAppChannel(channelManager.getChannel())
                    setAppVersion(Strings.text("", ""))
                    setAppPackageName(Strings.text("", ""))
                }
                // Bugly's initCrashReport takes the app ID from resources and passes false as its
                // debug flag.
                CrashReport.setIsDevelopmentDevice(application, false)
                CrashReport.initCrashReport(
                    application, ResourceHelper.getString(R.string.bugly_app_id), false, strategy)
            }
            // For this one channel, three network firm IDs are excluded from the ATSDK.
            if (Strings.text("", "") == channelManager.getChannel()) {
                ATSDK.setForbidNetworkFirmIdList(listOf(Strings.text("", ""), Strings.text("", ""), Strings.text("", "")))
            }
            // Set last, after AdSdk.init and the adapter registrations have finished.
            AdSlotManager.getInstance().adEventCallback = AdEventReceiver()
            WeChatLogin.appId = Strings.text("", "")
            GatherEntry.setYlhBiddingNetworkName(Strings.text("", ""))
        }
    }

    companion object {
        /**
         * Stays false until the report manager's onDone runs. Because it is a var, collectors that
         * hold an old instance would miss updates if it were ever replaced.
         */
        var initializedFlow = MutableStateFlow(false)
    }
}
