/*
 * Acts as the AdLoader for platform code 1001. performShow initializes TTAdSdk with mediation on,
 * using the cluster config's app name, debug flag and local mediation config, then starts the SDK
 * and records the outcome in SdkReadyState.readyFlag. The create methods map each format to an ad
 * object. Feed, banner, splash and app-open requests get an ErrorFlyweight carrying ErrorCode7002,
 * whose load, show and destroy do nothing.
 */
package ad.expressview

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import ad.base.ErrorFlyweight
import ad.load.ClusterHolder
import android.content.Context
import app.error.ErrorCode7002
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

// GroMore (platform 1001): starts the SDK with the app's local config and makes its full-screen, reward, feed and banner ads.
class ResponseHandler : AdLoader() {

    override fun getPlatformId(): Int = 1001

    override fun performShow(context: Context) {
        val config = ClusterHolder.getClusterConfig()
        // init runs before start, and the app id comes from platformName() rather than from the
        // cluster config.
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(platformName())
                .appName(config.appName)
                .useMediation(true)
                .debug(config.isDebug)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setCustomLocalConfig(config.gromoreCustomLocalConfig)
                        .build()
                )
                .build()
        )
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                // readyFlag stays null until one of these callbacks runs, so readers can tell a
                // pending start from a failed one.
                SdkReadyState.readyFlag = true
            }

            override fun fail(code: Int, msg: String?) {
                SdkReadyState.readyFlag = false
            }
        })
    }

    override fun createFeedAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createBannerAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight = FullScreenVideoAdWrapper(adInfo)

    override fun createVideoAd(adInfo: AdInfo): AdFlyweight = RewardVideoAd2(adInfo)

    override fun createRewardedAd(adInfo: AdInfo): AdFlyweight = NativeFeedAd(adInfo)

    override fun createNativeAd(adInfo: AdInfo): AdFlyweight = ExpressAdHolder(adInfo)

    override fun createSplashAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())

    override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight = ErrorFlyweight(ErrorCode7002())
}
