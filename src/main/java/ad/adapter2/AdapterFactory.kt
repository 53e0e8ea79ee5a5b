/*
 * Serves as the loader for platform id 2 and maps each ad kind to an adapter. Native requests get
 * a BannerAdAdapter and rewarded requests get a NativeExpressAdAdapter. Every other kind returns
 * an ErrorFlyweight that carries ErrorCode7002. performShow initializes GDTAdSdk with
 * platformName() and sets personalized state 1.
 */
package ad.adapter2

import ad.base.AdFlyweight
import ad.base.AdInfo
import ad.base.AdLoader
import ad.base.ErrorFlyweight
import android.content.Context
import android.text.TextUtils
import app.error.ErrorCode7002
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class AdapterFactory : AdLoader() {
    override fun getPlatformId(): Int {
        return 2
    }

    public override fun performShow(context: Context) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither init nor the setting runs
        // without a name.
        if (!TextUtils.isEmpty(platformName())) {
            GDTAdSdk.init(context, platformName())
            GlobalSetting.setPersonalizedState(1)
        }
    }

    public override fun createFeedAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createBannerAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createSplashAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createNativeAd(adInfo: AdInfo): AdFlyweight {
        return BannerAdAdapter(adInfo)
    }

    public override fun createAppOpenAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createVideoAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createInterstitialAd(adInfo: AdInfo): AdFlyweight {
        return ErrorFlyweight(ErrorCode7002())
    }

    public override fun createRewardedAd(adInfo: AdInfo): AdFlyweight {
        return NativeExpressAdAdapter(adInfo)
    }
}
