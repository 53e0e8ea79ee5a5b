/*
 * Finds the ads configured for a slot, requests them all at once and reports the highest-priced
 * loaded one, with price and readiness queries for the same slots. In loadAd, control goes from
 * AdCache's config callback through a cluster check and the slot's priceAd list to a
 * Main-dispatched coroutine. That coroutine starts one loadAdCoroutine per entry, and each one
 * turns a CacheManager.requestFlyweight callback into a suspend result. The query methods build
 * one list in a fixed order (bidding waterfall, priceAd infos, bottom waterfall) and ask
 * CacheManager about its first entry. The shared adEventCallback receives events only for slot
 * 1010.
 */
package ads.loader

import ad.base.AdFlyweight
import ad.base.AdTrackData
import ad.base.BaseAd
import ad.base.CacheManager
import ad.base.FlyweightLoadListener
import ad.load.ClusterHolder
import ad.platform.PlatformRegistry
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import app.ads.slot.AdLoadCallback
import app.ads.slot.AdCache
import app.log.LogHolder
import app.util2.StringTable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdSlotManager private constructor() {

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the single instance on first access under a lock, so
         * threads that arrive at the same time share one object. The JvmName gives the property
         * getter its own JVM name, so it does not clash with getInstance below.
         */
        @get:JvmName("instanceValue")
        val instance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotManager() }

        @JvmStatic
        fun getInstance(): AdSlotManager = instance

        /**
         * This returns the same object as getInstance, because both simply read instance.
         */
        @JvmStatic
        fun getLazyInstance(): AdSlotManager = instance
    }

    /**
     * This is shared by every load and is read only when an event fires, so setting or clearing it
     * during a load affects only the events still to come.
     */
    @JvmField
    var adEventCallback: EventListener? = null

    /**
     * A null listener still runs the whole load, but nothing is reported. Every outcome that is
     * reported, success or failure, reaches the listener on Dispatchers.Main through scope.
     */
    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        listener: AdLoadListener? = null,
        scope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope,
    ) {
        LogHolder.Log2.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + slotId)
        AdCache.getInstance().loadAd(object : AdLoadCallback {
            override fun onLoaded(adReq: AdPlatformConfig?) {
                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringTable.decode("", ""))
                }
                // This is checked before adReq, so a disabled cluster config fails the load even
                // when a config did arrive.
                if (!ClusterHolder.getClusterConfig().isEnabled()) {
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                    return
                }
                if (adReq == null) {
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                    return
                }
                // Only the first adList entry with a matching slotId counts, and only its priceAd
                // infos. The bidding and bottom waterfalls that the query methods read are ignored
                // here.
                val adDataList =
                    adReq.adList?.find { it.slotId == slotId }?.priceAd?.adInfos
                // Null covers a missing slot, a missing priceAd and missing adInfos alike, and
                // each of these fails the same way as an empty list.
                if (adDataList.isNullOrEmpty()) {
                    LogHolder.Log2.getLogger(StringTable.decode("", "")).w("$slotId" + StringTable.decode("", ""))
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        listener?.onAdFailed()
                    }
                } else {
                    if (slotId == 1010) {
                        adEventCallback?.onEvent(StringTable.decode("", ""))
                    }
                    scope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        if (slotId == 1010) {
                            adEventCallback?.onEvent(StringTable.decode("", ""))
                        }
                        // async inherits Main from the enclosing launch. Each loadAdCoroutine
                        // suspends until its CacheManager callback fires, so all requests are in
                        // flight together, and awaiting them in order takes as long as the slowest
                        // one.
                        val deferredList = adDataList.map { adData ->
                            async { loadAdCoroutine(slotId, adWidth, adHeight, adData) }
                        }
                        val adFlyweightList = deferredList.map { it.await() }

                        // filterIsInstance drops nulls and any flyweight that is not a BaseAd, so
                        // only BaseAds compete on price.
                        val adList = adFlyweightList.filterIsInstance<BaseAd>()
                        adList.forEach {
                            LogHolder.Log2.getLogger(StringTable.decode("", "")).i(StringTable.decode("", "") + slotId + StringTable.decode("", "") + it.getAdInfoCopy()
                                .price + StringTable.decode("", "") + it.getPrice())
                        }
                        // Among equal prices maxByOrNull keeps the first, so with prices 3, 5, 5
                        // the first 5 in config order wins. An empty adList gives null and
                        // therefore onAdFailed.
                        val maxAd = adList.maxByOrNull { it.getPrice() }
                        if (maxAd != null) {
                            LogHolder.Log2.getLogger(StringTable.decode("", "")).i(StringTable.decode("", "") + maxAd.getAdInfoCopy().placement?.id + StringTable.decode("", "") + maxAd.getAdInfoCopy()
                                .price + StringTable.decode("", "") + maxAd.getPrice())
                            listener?.onAdLoaded(maxAd)
                        } else {
                            listener?.onAdFailed()
                        }
                    }
                }
            }
        })
    }


    fun getAdEventCallback(): EventListener? {
        return adEventCallback
    }


    fun getFirstAdPrice(slotId: Int): Int? {
        return getFirstAdPriceWithSize(slotId, 0, 0)
    }

    /**
     * The order of the three addAll calls decides which entry counts as first. A null entry is
     * looked up with an empty adId. The result is null when the slot is not found or all three
     * lists are absent or empty.
     */
    fun getFirstAdPriceWithSize(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val slotSettings = AdCache.getInstance().findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()
        slotSettings?.biddingAd?.waterfall?.let { biddingConfig ->
            adDataList.addAll(biddingConfig)
        }
        slotSettings?.priceAd?.adInfos?.let { adList ->
            adDataList.addAll(adList)
        }
        slotSettings?.bottomAd?.waterfall?.let { waterfall ->
            adDataList.addAll(waterfall)
        }
        // Only the first configured ad is consulted.
        adDataList.forEach {
            return CacheManager.instance.findPrice(it?.adId.orEmpty(), adWidth, adHeight)
        }
        return null
    }


    fun setAdEventCallback(adEventCallback: EventListener) {
        this.adEventCallback = adEventCallback
    }

    fun preloadAds(
        slotId: Int,
        adReqKey: Int,
        adDataList: MutableList<AdInfo>,
        parallelAdFlyweightCallback: FlyweightLoadListener,
        adWidth: Int,
        adHeight: Int,
    ) {
        // The collector is told how many requests to expect, and every request below reports to it
        // instead of reporting to parallelAdFlyweightCallback directly.
        val dataList = ParallelAdCollector(
            parallelAdFlyweightCallback,
            adDataList.size
        )

        // All requests are started in this loop and nothing here waits for any of them.
        adDataList.forEach {
            CacheManager.instance.requestFlyweight(
                AdTrackData(
                    slotId,
                    PlatformRegistry.getPlatform(it.platformId),
                    it.adId, it.price, it.model
                ), dataList, adWidth, adHeight
            )
        }
    }

    /**
     * This builds the same list as getFirstAdPriceWithSize, and the loop returns on its first
     * entry, so the answer reflects only that ad. It is false when the list is empty.
     */
    fun canShowAd(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slotSettings = AdCache.getInstance().findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()
        slotSettings?.biddingAd?.waterfall?.let { biddingConfig ->
            adDataList.addAll(biddingConfig)
        }
        slotSettings?.priceAd?.adInfos?.let { adList ->
            adDataList.addAll(adList)
        }
        slotSettings?.bottomAd?.waterfall?.let { waterfall ->
            adDataList.addAll(waterfall)
        }
        adDataList.forEach {
            return CacheManager.instance.isLoaded(it?.adId.orEmpty(), adWidth, adHeight)
        }
        return false
    }

    /**
     * This gives the same answer as isAdReady, because canShowAd and checkAdReady build the same
     * list and query it the same way.
     */
    fun isAdAvailable(slotId: Int): Boolean {
        return canShowAd(slotId, 0, 0)
    }

    fun checkAdReady(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slotSettings = AdCache.getInstance().findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()

        slotSettings?.biddingAd?.waterfall?.let { adDataList.addAll(it) }
        slotSettings?.priceAd?.adInfos?.let { adDataList.addAll(it) }
        slotSettings?.bottomAd?.waterfall?.let { adDataList.addAll(it) }

        adDataList.forEach {
            return CacheManager.instance.isLoaded(it?.adId.orEmpty(), adWidth, adHeight)
        }
        return false
    }

    fun isAdReady(slotId: Int): Boolean {
        return checkAdReady(slotId, 0, 0)
    }

    // Loads [slotId] for a page that follows the load step by step (adloader.AdLoadListener); with no such page it only preloads
    fun showAd(slotId: Int, lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null,
               scope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope) {
        // The as? cast sends a null owner, or one that does not implement adloader.AdLoadListener,
        // to requestAd, where no listener is attached and the outcome goes unreported.
        val listener = lifecycleOwner as? adloader.AdLoadListener ?: return requestAd(slotId)
        // Both signals fire on the caller's thread before the load starts. The outcome arrives
        // later on Main.
        listener.onAdLoadStart()
        listener.onAdLoading()
        loadAd(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) = listener.onAdLoaded(adFlyweight)
            // Every failure path in loadAd maps to onAdEmpty, so the page sees no separate error
            // state.
            override fun onAdFailed() = listener.onAdEmpty()
        }, scope = scope)
    }

    /**
     * This uses GlobalScope and no listener, so the load acts only as a preload.
     */
    fun requestAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        LogHolder.Log2.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + slotId)
        loadAd(slotId, adWidth, adHeight)
    }

    /**
     * suspendCoroutine keeps the caller suspended until onFlyweightLoaded resumes it with the
     * flyweight or null. A null adData sends null platform id, adId and price, and an empty model.
     */
    suspend fun loadAdCoroutine(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdInfo?,
    ): AdFlyweight? = suspendCoroutine { continuation ->
        if (slotId == 1010) {
            adEventCallback?.onEvent(StringTable.decode("", ""))
        }
        LogHolder.Log2.getLogger(StringTable.decode("", "")).i(StringTable.decode("", "") + slotId + StringTable.decode("", "") + adData)
        CacheManager.instance.requestFlyweight(
            AdTrackData(slotId, PlatformRegistry.getPlatform(adData?.platformId), adData?.adId, adData?.price, adData?.model.orEmpty()),
            object : FlyweightLoadListener {
                override fun onFlyweightLoaded(adFlyweight: AdFlyweight?) {
                    // Only a BaseAd exposes getPrice, so the other branch logs just the configured
                    // price.
                    if (adFlyweight is BaseAd) {
                        val builtString = buildString {
                            append(StringTable.decode("", ""))
                            append(slotId)
                            append(StringTable.decode("", ""))
                            append(adData?.price)
                            append(StringTable.decode("", ""))
                            append(adFlyweight.getPrice())
                        }
                        LogHolder.Log2.getLogger(StringTable.decode("", "")).i(builtString)
                    } else {
                        val builtString = buildString {
                            append(StringTable.decode("", ""))
                            append(slotId)
                            append(StringTable.decode("", ""))
                            append(adData?.price)
                        }
                        LogHolder.Log2.getLogger(StringTable.decode("", "")).i(builtString)
                    }
                    // Resuming hands adFlyweight back as the return value of loadAdCoroutine,
                    // which lets the matching await in loadAd finish.
                    continuation.resume(adFlyweight)
                }
            }, adWidth, adHeight
        )
    }

    fun setAdEventCallbackNullable(adEventCallback: EventListener?) {
        this.adEventCallback = adEventCallback
    }

    /**
     * This empties the shared CacheManager that findPrice, isLoaded and requestFlyweight above all
     * use.
     */
    fun clearCache() {
        CacheManager.instance.clear()
    }

    // After the user's value level changed: drop the ads loaded for the old one.
    fun refreshAds() = clearCache()

}

/**
 * This is the same class under another name, with the same single instance.
 */
typealias AdManager2 = AdSlotManager
