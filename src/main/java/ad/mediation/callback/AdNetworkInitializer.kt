package ad.mediation.callback

import android.content.Context
import base.AdFlyweight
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

    override fun setupCustomMap() {
        val customMap = HashMap<String, Any?>()

        customMap[StringTable.lookup("", "")] =
            "${ClusterHolder.instance.channel}_${ClusterHolder.instance.settings.appVersion}"
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.instance.settings.appId
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.instance.settings.channelId
        customMap[StringTable.lookup("", "")] =
            ClusterHolder.instance.settings.appVersion
        LogHolder.event(StringTable.lookup("", ""))
            .put("${StringTable.lookup("", "")}${ClusterHolder.instance.settings.channelId}")
        ATSDK.initCustomMap(customMap)
    }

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

    override fun createRewardedVideoAd(data: AdInfo): AdFlyweight {
        return RewardedAdapter(data)
    }

    override fun createFeedAd(data: AdInfo): AdFlyweight {
        return SplashAdapter(data)
    }

    override fun getPriority(): Int {
        return 1002
    }

    override fun doInitialization(ctx: Context) {
        if (appId.isNullOrEmpty()) return

        ATSDK.setNetworkLogDebug(true)
        ATSDK.integrationChecking(ctx)
        ATSDK.testModeDeviceInfo(ctx) { info: String -> LogHolder.log(StringTable.lookup("", "") + info) }
        ATSDK.setATPrivacyConfig(PrivacyConfigImpl())
        setupCustomMap()

        if (StringTable.lookup(
                "",
                ""
            ) == ClusterHolder.instance.channel
        ) {
            GlobalSetting.setEnableCollectAppInstallStatus(false)
        }

        val builder = BDAdConfig.Builder().apply {
            putExtraParam(StringTable.lookup("", ""), StringTable.lookup("", ""))
            putExtraParam(StringTable.lookup("", ""), StringTable.lookup("", ""))
        }

        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        ATSDK.init(ctx, appId, ClusterHolder.instance.settings.appKey)
        ATAdMixBidInfo.getInstance().registerMixBiddingInfo(BiddingInfoProvider)
        LogHolder.event(StringTable.lookup("", ""))
            .put(StringTable.lookup("", ""))
    }

}
