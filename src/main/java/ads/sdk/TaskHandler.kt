/*
 * Acts as the AdLoader for platform code 3. performShow initializes the Baidu SDK with
 * platformName() as the app sid and skips init when that name is null or empty. The create methods
 * still return ad objects in that case. Feed and splash requests both get a SplashAdAdapter, video
 * requests get a RewardVideoAdapter, and the other formats get an ErrorFlyweight with
 * ErrorCode7002.
 */
package ads.sdk

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import ad.base.ErrorFlyweight
import android.content.Context
import app.error.ErrorCode7002
import com.baidu.mobads.sdk.api.BDAdConfig

// Baidu (platform 3): starts the SDK and makes its splash and reward video ads.
class TaskHandler : AdLoader() {

    override fun getPlatformId(): Int = 3

    override fun performShow(context: Context) {
        if (platformName().isNullOrEmpty()) return
        BDAdConfig.Builder()
            .setAppsid(platformName())
            .build(context)
            .init()
    }

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight = SplashAdAdapter(adInfo)

    override fun createBannerAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createVideoAd(adInfo: AdInfo): AdFlyweight = RewardVideoAdapter(adInfo)

    override fun createRewardedAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight = SplashAdAdapter(adInfo)

    override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())
}
