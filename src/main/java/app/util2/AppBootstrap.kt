package app.util2

import ad.adapter.EventHandler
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
import app.asset.AssetLoader
import app.base.ActivityTracker
import app.base.PushInitializer
import app.base.ResourceHelper
import app.channel.ChannelManager
import app.config.SdkConfigurator
import app.envcheck.AdConfig
import app.envcheck.DeviceInfo
import app.imageloader.ImageLoader2
import app.imageloader.LoaderComponents
import app.logging.LogHolder
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.adreporter.AdManagerHolder
import app.report.ReportCallback
import app.report.ReportConfig
import app.switches.Flags
import app.time.TimeTracker
import app.toast.ToastUtils
import app.util.AppContext
import app.util.Utils
import app.widget.CoinWidgetProvider
import app.wxlogin.WeChatLogin
import com.anythink.core.api.ATSDK
import com.b.w.core.detail.GatherEntry
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class AppBootstrap : PushInitializer {

    private val defaultChannel = Strings.text("", "")

    override fun initialize(application: Application) {
        if (Utils.isMainProcess(application)) {
            SdkConfigurator.init(SdkConfigurator.Config().apply { isPrintable = false })
            AppContext.setContext(application)
        }
    }

    override fun getConfig(context: Context): ImageLoader2 {
        val builder = ImageLoader2.Builder(context).withLogging(false)
        builder.components = LoaderComponents.Builder()
            .apply { add(CoinWidgetProvider.ConfigProvider()) }.build()
        return builder.build()
    }

    override fun initLibraries(application: Application) {
        if (Utils.isMainProcess(application)) {
            val channelManager = ChannelManager.apply { init(application, defaultChannel) }
            MMKV.initialize(application, application.filesDir.absolutePath + "")
            val mmkv = MMKV.mmkvWithID(Strings.text("", ""), MMKV.MULTI_PROCESS_MODE)
            PreferenceStore.setStore(MmkvStore(mmkv))
            ToastUtils.init(application)
            Flags.configure(false, false, -1)
            application.registerActivityLifecycleCallbacks(ActivityTracker.get())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            TimeTracker.reset()

            LogHolder.log("Normal Build.MANUFACTURER:" + Build.MANUFACTURER)

            AdManagerHolder.get().prepare()
            val installTime = AdConfig.installTime
            AdManagerHolder.init(application,
                ReportConfig(ReportConfig.Builder().withTag(Strings.text("", ""))
                    .apply {
                        logEnabled = false
                        isTest = defaultChannel == channelManager.channel || Strings.text("", "") == channelManager.channel || Strings.text("", "") == channelManager.channel || Strings.text("", "") == channelManager.channel || Strings.text("", "") == channelManager.channel || Strings.text("", "") == channelManager.channel
                    }
                    .withTitle(ResourceHelper.getString(R.string.report_title))
                    .withChannel(channelManager.channel)
                    .apply {
                        reportEnabled = Strings.text("", "") != channelManager.channel && defaultChannel != channelManager.channel && Strings.text("", "") != channelManager.channel && Strings.text("", "") != channelManager.channel
                    }),
                ExtraProvider(), object : ReportCallback {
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
                .withChannel(channelManager.channel)
                .apply { isDebug = false }
                .setAppInfoProvider(AppInfoProvider())
                .apply { biddingInfoTransferConfig = EnabledSwitch() }
                .setPluginVersionSwitch(PluginVersionSwitch())
                .setActivityProvider(ActivityProvider())
                .setAdSlotCallback(AdSlotCallback())
            try {
                val raw = AssetLoader.loadBytes(AppContext.context!!, Strings.text("", ""))
                adSdkBuilder.gromoreCustomLocalConfig = JSONObject(String(raw, Charsets.UTF_8))
            } catch (e: Exception) {
                // continue without a local config
            }
            AdSdk.init(application, AdSdkConfig(adSdkBuilder))
            with(AdSdk) {
                registerAdWorkshop(2, AdapterFactory())
                registerAdWorkshop(3, TaskHandler())
                registerAdWorkshop(5, EventHandler())
                registerAdWorkshop(1002, AdNetworkInitializer())
                registerAdWorkshop(1001, ResponseHandler())
            }
            val testChannel = Strings.text("", "")
            val isTestChannel = testChannel == channelManager.channel
            if (isTestChannel) {
                AdManagerHolder.get().refresh()
            }
            // outside the test channel crash reporting always starts
            if (!isTestChannel || DeviceInfo.needsCrashInit()) {
                val strategy = CrashReport.UserStrategy(application).apply {
                    setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                    setAppChannel(channelManager.channel)
                    setAppVersion(Strings.text("", ""))
                    setAppPackageName(Strings.text("", ""))
                }
                CrashReport.setIsDevelopmentDevice(application, false)
                CrashReport.initCrashReport(
                    application, ResourceHelper.getString(R.string.bugly_app_id), false, strategy)
            }
            if (Strings.text("", "") == channelManager.channel) {
                ATSDK.setForbidNetworkFirmIdList(listOf(Strings.text("", ""), Strings.text("", ""), Strings.text("", "")))
            }
            AdSlotManager.getInstance().setAdEventCallback(AdEventReceiver())
            WeChatLogin.appId = Strings.text("", "")
            GatherEntry.setYlhBiddingNetworkName(Strings.text("", ""))
        }
    }

    companion object {
        var initializedFlow = MutableStateFlow(false)
    }
}
