package ad.adapter2

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import android.content.Context
import android.text.TextUtils
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class AdapterFactory : AdLoader() {
    override fun getPriority(): Int {
        return 2
    }

    public override fun performShow(context: Context) {
        if (!TextUtils.isEmpty(appId)) {
            GDTAdSdk.init(context, appId)
            GlobalSetting.setPersonalizedState(1)
        }
    }

    public override fun createFeedAd(adInfo: AdInfo): AdFlyweight {
        return FeedAdAdapter(adInfo)
    }

    public override fun createBannerAd(adInfo: AdInfo): AdFlyweight {
        return AdLoadListener(adInfo)
    }

    public override fun createSplashAd(adInfo: AdInfo): AdFlyweight {
        return RewardVideoAdapter(adInfo)
    }

    public override fun createNativeAd(adInfo: AdInfo): AdFlyweight {
        return BannerAdAdapter(adInfo)
    }

    public override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight {
        return AppConfigParser(adInfo)
    }

    public override fun createDrawAd(adInfo: AdInfo): AdFlyweight {
        return DrawAdAdapter(adInfo)
    }

    public override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return AppConfigParser(adInfo)
    }

    public override fun createRewardedAd(adInfo: AdInfo): AdFlyweight {
        return NativeExpressAdAdapter(adInfo)
    }
}
