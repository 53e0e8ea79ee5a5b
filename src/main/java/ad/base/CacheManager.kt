/*
 * Caches one ad flyweight per key of the form id_width_height, such as "abc_320_50", and hands it
 * to callers through FlyweightLoadListener callbacks. requestFlyweight looks up the cached entry,
 * drops it when shouldEvict says so, and then answers according to the flyweight's state. When no
 * entry is cached, it loads one through loadFlyweight and obtainFlyweight, which ask AdRegistry
 * for a loader and select an ad from it. Failures are cached as ErrorFlyweight entries with codes
 * 7001 to 7003. A background coroutine that starts with the singleton walks the map every 30
 * seconds and evicts entries using the same shouldEvict rule.
 */
package ad.base

import ad.load.ClusterHolder
import android.os.SystemClock
import app.error.ApiError
import app.error.ErrorCode7001
import app.error.ErrorCode7002
import app.error.ErrorCode7003
import app.log.Logging
import app.util2.StringTable
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so the cache is reached only through the companion's instance, and
 * its init block starts the cleanup coroutine.
 */
class CacheManager private constructor()
{
    /**
     * Keyed by id_width_height. It is a ConcurrentHashMap because the cleanup coroutine on
     * Dispatchers.IO iterates and removes entries while callers read and write.
     */
    private val adFlyweights = ConcurrentHashMap<String, AdFlyweight?>()

    init
    {
        val mutex = Mutex()

        // Periodically evicts stale or finished flyweights from the cache
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        GlobalScope.launch {
            // The first sweep waits CLEANUP_INTERVAL_MS. The loop then never exits, so the lock is
            // held for the life of the process.
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    delay(CLEANUP_INTERVAL_MS)

                    while (true) {
                        // Removing through the map's own iterator is allowed on a
                        // ConcurrentHashMap while other threads modify it.
                        val iterator: MutableIterator<MutableMap.MutableEntry<String, AdFlyweight?>> =
                            adFlyweights.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            if (this@CacheManager.shouldEvict(entry.value)) {
                                iterator.remove()
                            }
                        }
                        delay(CLEANUP_INTERVAL_MS)
                    }
                }
            }
        }
    }

    /**
     * Returns false to keep an entry only when it is non-null, younger than ENTRY_MAX_AGE_MS, and
     * either not a BaseAd or a BaseAd in a state outside 3..6. A null entry therefore counts as
     * evictable.
     */
    private fun shouldEvict(adFlyweight: AdFlyweight?): Boolean
    {
        // Fresh entries stay unless they are in one of the finished/playing states 3..6
        if (adFlyweight != null
            && SystemClock.elapsedRealtime() - adFlyweight.timestamp < ENTRY_MAX_AGE_MS
            && (adFlyweight !is BaseAd || adFlyweight.state !in arrayOf(3, 4, 5, 6))
        )
        {
            return false
        }
        // Only entries that are stale, or BaseAds in state 5, are logged and destroyed here. Fresh
        // BaseAds in states 3, 4 or 6 are evicted without calling destroy.
        if (adFlyweight != null && SystemClock.elapsedRealtime() - adFlyweight.timestamp >= ENTRY_MAX_AGE_MS
            || adFlyweight is BaseAd && adFlyweight.state == 5
        )
        {
            Logging.forTag(StringTable.decode("", ""))
                .warn(StringTable.decode("", "") + adFlyweight + StringTable.decode("", "") + adFlyweight?.state)
            adFlyweight?.destroy()
        }
        return true
    }

    /**
     * Returns the cached entry for this key, or creates one first. Lookup failures are stored as
     * ErrorFlyweight, so later calls for the same key return the cached error instead of asking
     * the registry again.
     */
    fun obtainFlyweight(adInfo: AdInfo): AdFlyweight?
    {
        val key = "${adInfo.adUnitId}_${adInfo.width}_${adInfo.height}"
        if (!adFlyweights.containsKey(key))
        {
            val loader = AdRegistry.getAdLoader(adInfo.placement?.id)
            if (loader == null)
            {
                Logging.forTag(StringTable.decode("", ""))
                    .error(StringTable.decode("", "") + adInfo.placement?.id)
                // Code 7001 means the registry had no loader for the placement id.
                adFlyweights[key] = ErrorFlyweight(ErrorCode7001())
            }
            else
            {
                // The loader is asked for a fresh ad unless it is both loaded and shown. selectAd
                // still runs right after, without waiting for that request.
                if (!loader.isLoaded() || !loader.isShown())
                {
                    loader.requestAd(ClusterHolder.getContext())
                }
                Logging.forTag(StringTable.decode("", ""))
                    .debug(StringTable.decode("", "") + loader::class.simpleName)
                val ad = loader.selectAd(adInfo)
                if (ad == null)
                {
                    Logging.forTag(StringTable.decode("", ""))
                        .error(StringTable.decode("", "") + adInfo.adUnitId)
                    // Code 7002 means the loader returned no ad for this AdInfo.
                    adFlyweights[key] = ErrorFlyweight(ErrorCode7002())
                }
                else
                {
                    adFlyweights[key] = ad
                    Logging.forTag(StringTable.decode("", ""))
                        .debug(StringTable.decode("", "") + ad::class.simpleName + StringTable.decode("", "") + adInfo)
                }
            }
        }
        return adFlyweights[key]
    }

    /**
     * Returns null when no entry exists or the entry is not a BaseAd, for example an
     * ErrorFlyweight.
     */
    fun findPrice(platformAdId: String, adWidth: Int, adHeight: Int): Int?
    {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        val flyweight = adFlyweights[key]
        return (flyweight as? BaseAd)?.getPrice()
    }

    //todo - is the flyweight full or shell? what about errors in matching this flyweight?
    fun isLoaded(platformAdId: String, adWidth: Int, adHeight: Int): Boolean
    {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        val flyweight = adFlyweights[key]
        // State 2 is the loaded state, which requestFlyweight hands to the caller right away.
        return (flyweight != null && flyweight.state == 2)
    }

    fun isLoading(platformAdId: String, adWidth: Int, adHeight: Int): Boolean
    {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        val flyweight = adFlyweights[key]
        // State 1 is the in-progress state, in which requestFlyweight only attaches a listener.
        return (flyweight != null && flyweight.state == 1)
    }

    /**
     * Builds an AdInfo from the tracking data, obtains a flyweight and reports it to the listener
     * exactly once. A BaseAd reports when its load finishes; any other flyweight reports
     * immediately.
     */
    private fun loadFlyweight(
        adTrackData: AdTrackData,
        flyweightCallback: FlyweightLoadListener?,
        adWidth: Int,
        adHeight: Int
    ): AdFlyweight?
    {
        val adType = adTrackData.adType
        val type = adTrackData.placementType
        val providerId = adTrackData.platformAdId
        val providerPlacementId = adTrackData.placementId
        val adInfo = AdInfo(
            adType,
            type,
            providerId,
            providerPlacementId,
            adTrackData.model,
            adWidth,
            adHeight
        )
        val flyweight = obtainFlyweight(adInfo)
        if (flyweight == null)
        {
            // Code 7003 covers obtainFlyweight yielding null, which can happen if the entry is
            // removed between its put and get.
            flyweightCallback?.onFlyweightLoaded((ErrorFlyweight(ErrorCode7003())))
        }
        else
        {
            if (flyweight is BaseAd)
            {
                // The listener is attached before load() is called, so a load that completes at
                // once still reaches the caller.
                flyweight.addLoadCallback(object : AdLoadListener
                {
                    //todo
                    //dont forget to remove thsi listener when ad is destroyed...   flyeight could hold bitmaps (large)
                    override fun onSuccess()
                    {
                        flyweightCallback?.onFlyweightLoaded(flyweight)
                    }

                    override fun onFailure(adError: ApiError)
                    {
                        flyweightCallback?.onFlyweightLoaded(ErrorFlyweight(adError))
                    }
                })
                flyweight.load()
            }
            else
            {
                flyweightCallback?.onFlyweightLoaded(flyweight)
            }
        }
        // Stores the result under the platformAdId-based key that requestFlyweight, findPrice and
        // isLoaded read. That key can differ from the adUnitId-based key that obtainFlyweight
        // used.
        flyweight?.let { adFlyweights["${adTrackData.platformAdId}_${adWidth}_${adHeight}"] = it }
        return flyweight
    }

    /**
     * Entry point for callers. Each branch below calls adFlyweightCallback once, directly or
     * through a load listener, except for a BaseAd whose state is outside 0..6, which matches no
     * branch.
     */
    fun requestFlyweight(
        adTrackData: AdTrackData,
        adFlyweightCallback: FlyweightLoadListener,
        adWidth: Int,
        adHeight: Int
    )
    {
        val index = "${adTrackData.platformAdId}_${adWidth}_${adHeight}"
        val activeFlyweightEntry = adFlyweights[index]
        // A cached ErrorFlyweight younger than 50 minutes survives this check and is returned in
        // the else branch.
        if (shouldEvict(activeFlyweightEntry))
        {
            adFlyweights.remove(index)
        }

        when (val activeFlyweight = adFlyweights[index])
        {

            null ->
            {
                Logging.forTag(StringTable.decode("", ""))
                    .debug(StringTable.decode("", "") + index)
                loadFlyweight(adTrackData, adFlyweightCallback, adWidth, adHeight)
            }

            is BaseAd ->
            {
                Logging.forTag(StringTable.decode("", ""))
                    .debug(StringTable.decode("", "") + index + StringTable.decode("", "") + activeFlyweight.state)
                when (activeFlyweight.state)
                {
                    // State 0 attaches a listener and also calls load(). State 1 below only
                    // attaches a listener, relying on the load already in progress.
                    0 -> //initial loading, let's wait for loader callback
                    {
                        activeFlyweight.addLoadCallback(object : AdLoadListener
                        {
                            override fun onSuccess()
                            {
                                adFlyweightCallback.onFlyweightLoaded(activeFlyweight)
                            }

                            override fun onFailure(adError: ApiError)
                            {
                                adFlyweightCallback.onFlyweightLoaded(ErrorFlyweight(adError))
                            }
                        })
                        activeFlyweight.load()  //kick loading, just in case
                    }

                    1 -> //already loading, wait for loader callback
                    {
                        activeFlyweight.addLoadCallback(object : AdLoadListener
                        {
                            override fun onSuccess()
                            {
                                adFlyweightCallback.onFlyweightLoaded(activeFlyweight)
                            }

                            override fun onFailure(adError: ApiError)
                            {
                                adFlyweightCallback.onFlyweightLoaded(ErrorFlyweight(adError))
                            }
                        })
                        //don't kick adlId here
                    }

                    // The ad is already loaded, so the caller gets it at once with no listener.
                    2 ->
                    {
                        adFlyweightCallback.onFlyweightLoaded(activeFlyweight)
                    }

                    // Removing the entry first means obtainFlyweight, inside loadFlyweight, finds
                    // no key and asks the registry for a fresh ad.
                    3, 4 ->  //reload
                    {
                        adFlyweights.remove(index)
                        loadFlyweight(
                            adTrackData,
                            adFlyweightCallback,
                            adWidth,
                            adHeight
                        ) //load directly
                    }

                    // These states are handled the same way as 3 and 4, without calling destroy on
                    // the old ad.
                    5, 6 ->
                    {
                        //todo, mute ad?

                        adFlyweights.remove(index)
                        loadFlyweight(
                            adTrackData,
                            adFlyweightCallback,
                            adWidth,
                            adHeight
                        ) //load directly
                    }
                }
            }

            else -> //any other flyweight, e.g. an ErrorFlyweight
            {
                Logging.forTag(StringTable.decode("", ""))
                    .error(StringTable.decode("", "") + index + StringTable.decode("", "") + activeFlyweight)
                // The error entry stays cached, so repeated requests return it until it ages out.
                adFlyweightCallback.onFlyweightLoaded(activeFlyweight)
            }
        }
    }

    /**
     * Drops every entry without calling destroy on it. The cleanup coroutine keeps running.
     */
    fun clear()
    {
        adFlyweights.clear()
    }

    companion object
    {
        // 1000 × 60 × 50 = 3,000,000 ms, which is 50 minutes. Entries this old are destroyed and
        // evicted.
        const val ENTRY_MAX_AGE_MS = 1000L * 60 * 50
        // 1000 × 30 = 30,000 ms between cleanup sweeps.
        const val CLEANUP_INTERVAL_MS = 1000L * 30

        // SYNCHRONIZED lazy creation ensures that only one CacheManager exists, so only one
        // cleanup coroutine is launched.
        @JvmStatic
        val instance: CacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheManager() }
    }
}
