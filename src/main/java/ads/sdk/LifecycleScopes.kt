package ads.sdk

import ad.base.AdInfo
import ad.base.BaseAd

// Base of the Baidu adapters.
abstract class LifecycleScopes(adInfo: AdInfo) : BaseAd(adInfo)
