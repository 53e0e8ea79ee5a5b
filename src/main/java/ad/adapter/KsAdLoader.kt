/*
 * Factory that maps each requested ad format to a KsAdSDK adapter and starts the SDK. Interstitial
 * and app-open requests get FullScreenVideoAdapter, banner gets InterstitialAdapter and video gets
 * RewardVideoAdapter. Native, rewarded, splash and feed requests return an ErrorFlyweight carrying
 * ErrorCode7002.
 */
package ad.adapter

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import ad.base.ErrorFlyweight
import ad.load.ClusterHolder
import android.content.Context
import app.error.ErrorCode7002
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdLoader : AdLoader() {

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    override fun createRewardedAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight {
        return FullScreenVideoAdapter(adInfo)
    }

    override fun createBannerAd(adInfo: AdInfo): AdFlyweight {
        return InterstitialAdapter(adInfo)
    }

    override fun createVideoAd(adInfo: AdInfo): AdFlyweight {
        return RewardVideoAdapter(adInfo)
    }

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    override fun getPlatformId(): Int {
        return 0x5
    }
    override fun performShow(context: Context) {
        // The SDK is initialised only when platformName() is non-empty. That value is passed as
        // the app id, and debug mode follows the cluster config.
        if(platformName().isNullOrEmpty()){
            return
        }
        KsAdSDK.init(context,
            SdkConfig.Builder()
                .appId(platformName())
                .debug(ClusterHolder.getClusterConfig().isDebug)
                .build()
        )
    }
}
