package ad.adapter

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import ad.load.ClusterHolder
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdLoader : AdLoader() {

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight {
        return ActivitySignInBinding(adInfo)
    }

    override fun createRewardedAd(adInfo: AdInfo): AdFlyweight {
        return ActivitySignInBinding(adInfo)
    }

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight {
        return ActivitySignInBinding(adInfo)
    }

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createDrawAd(adInfo: AdInfo): AdFlyweight {
        return InterstitialAdapter(adInfo)
    }

    override fun createContentAd(adInfo: AdInfo): AdFlyweight {
        return RewardVideoAdapter(adInfo)
    }

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight {
        return AppConfigParser(adInfo)
    }

    override fun getPriority(): Int {
        return 0x5
    }
    override fun performShow(context: Context) {
        if(getAppId().isNullOrEmpty()){
            return
        }
        KsAdSDK.init(context,
            SdkConfig.Builder()
                .appId(getAppId())
                .debug(ClusterHolder.instance.debug)
                .build()
        )
    }
}
