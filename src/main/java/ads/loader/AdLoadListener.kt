package ads.loader

import ad.base.AdCore.AdFlyweight

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdFlyweight)
    fun onAdFailed()
}
