/*
 * Callback pair for one ad request: a loaded flyweight, or a failure.
 */
package ads.loader

import ad.base.AdFlyweight

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdFlyweight)
    fun onAdFailed()
}
