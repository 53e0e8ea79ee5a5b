/*
 * Configures and starts the ATSDK mediation SDK, and maps each ad format this loader handles to an
 * adapter class. performShow drives the work: it exits early without a platform name, then sets
 * logging, integration checks, privacy and the custom map, adjusts GlobalSetting and the Baidu
 * config builder, and only then calls ATSDK.init and registers BiddingInfoProvider. Every value it
 * passes comes from ClusterHolder.getClusterConfig(), which is read again at each use.
 */
package ad.mediation.callback

import android.content.Context
import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import com.anythink.core.api.ATAdMixBidInfo
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.qq.e.comm.managers.setting.GlobalSetting
import ad.load.ClusterHolder
import logging.LogHolder
import util.StringTable

class AdNetworkInitializer : AdLoader() {

    /**
     * Each value may be null when settings is null; the first one is a string template, so channel
     * "abc" with a null version name gives "abc_null".
     */
    fun setupCustomMap() {
        val customMap = HashMap<String, Any?>()

        customMap[StringTable.lookup("", "")] =
            "${ClusterHolder.getClusterConfig().channel}_${ClusterHolder.getClusterConfig().settings?.getVersionName()}"
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.getClusterConfig().settings?.getAppId()
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.getClusterConfig().settings?.getChannel()
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.getClusterConfig().settings?.getVersionName()
        LogHolder.event(StringTable.lookup("", ""))
            .put("${StringTable.lookup("", "")}${ClusterHolder.getClusterConfig().settings?.getChannel()}")
        // performShow calls this before ATSDK.init, so the map is in place when the SDK starts.
        ATSDK.initCustomMap(customMap)
    }

    /**
     * Each factory wraps the given AdInfo; NativeAdapter serves rewarded and splash, and
     * ToponInterstitialAdapter serves interstitial, app open and banner.
     */
    override fun createNativeAd(data: AdInfo): AdFlyweight {
        return BannerAdapter(data)
    }

    override fun createRewardedAd(data: AdInfo): AdFlyweight {
        return NativeAdapter(data)
    }

    override fun createSplashAd(data: AdInfo): AdFlyweight {
        return NativeAdapter(data)
    }

    override fun createInterstitialAd(data: AdInfo): AdFlyweight {
        return ToponInterstitialAdapter(data)
    }

    override fun createAppOpenAd(data: AdInfo): AdFlyweight {
        return ToponInterstitialAdapter(data)
    }

    override fun createBannerAd(data: AdInfo): AdFlyweight {
        return ToponInterstitialAdapter(data)
    }

    override fun createVideoAd(data: AdInfo): AdFlyweight {
        return RewardVideoAdapter(data)
    }

    override fun createFeedAd(data: AdInfo): AdFlyweight {
        return SplashAdapter(data)
    }

    override fun getPlatformId(): Int {
        return 1002
    }

    override fun performShow(ctx: Context) {
        // platformName() is the second argument to ATSDK.init below, so nothing is set up without
        // it.
        if (platformName().isNullOrEmpty()) return

        ATSDK.setNetworkLogDebug(true)
        ATSDK.integrationChecking(ctx)
        ATSDK.testModeDeviceInfo(ctx) { info: String -> LogHolder.log(StringTable.lookup("", "") + info) }
        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        setupCustomMap()

        // Install-status collection is turned off only when the channel equals the looked-up
        // string.
        if (StringTable.lookup(
                "",
                ""
            ) == ClusterHolder.getClusterConfig().channel
        ) {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
        }

        val builder = BDAdConfig.Builder().apply {
            putExtraParam(StringTable.lookup("", ""), StringTable.lookup("", ""))
            putExtraParam(StringTable.lookup("", ""), StringTable.lookup("", ""))
        }

        // The builder is handed over before ATSDK.init, so it is set before the SDK starts.
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        // A null settings object or app key becomes an empty key.
        ATSDK.init(ctx, platformName(), ClusterHolder.getClusterConfig().settings?.getAppKey().orEmpty())
        ATAdMixBidInfo.getInstance().registerMixBiddingInfo(BiddingInfoProvider)
        LogHolder.event(StringTable.lookup("", ""))
            .put(StringTable.lookup("", ""))
    }

}
