/*
 * Single callback that receives a loaded AdFlyweight, which may be null.
 */
package ad.base

interface FlyweightLoadListener {
    fun onFlyweightLoaded(adFlyweight: AdFlyweight?)
}
