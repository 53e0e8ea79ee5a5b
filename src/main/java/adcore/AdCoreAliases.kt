package adcore

// Other names of the ad show callback and the ad that callers import from adcore.
typealias AdCoreCallback = ad.base.ShowCallback
typealias AdFlyweight = ad.base.AdFlyweight
