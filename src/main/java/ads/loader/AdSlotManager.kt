package ads.loader

import ad.base.AdCacheCleaner
import ad.base.AdFlyweight
import ad.base.AdRequester
import ad.base.AdTrackData
import ad.base.BaseAd
import ad.base.FlyweightLoadListener
import ad.load.ClusterHolder
import ad.platform.PlatformRegistry
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import app.ads.slot.AdLoadCallback
import app.ads.slot.AdSlotCache
import app.log.LogHolder
import app.util2.StringTable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdSlotManager private constructor() {

    companion object {
        @JvmStatic
        val instance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdSlotManager() }
    }

    @JvmField
    var adEventCallback: EventListener? = null

    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        adFallOutCallback: AdLoadListener? = null,
        coroutineScope: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope,
    ) {
        LogHolder.Log2.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + slotId)
        AdSlotCache.instance.requestSlot(object : AdLoadCallback {
            override fun onLoaded(adReq: AdPlatformConfig?) {
                if (slotId == 1010) {
                    adEventCallback?.onEvent(StringTable.decode("", ""))
                }
                if (!ClusterHolder.instance.clusterConfig.isEnabled()) {
                    coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }
                if (adReq == null) {
                    coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                    return
                }
                val adDataList =
                    adReq.slots?.find { it?.slotId == slotId }?.priceAd?.adList
                if (adDataList.isNullOrEmpty()) {
                    LogHolder.Log2.getLogger(StringTable.decode("", "")).w("$slotId" + StringTable.decode("", ""))
                    coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                } else {
                    if (slotId == 1010) {
                        adEventCallback?.onEvent(StringTable.decode("", ""))
                    }
                    coroutineScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        if (slotId == 1010) {
                            adEventCallback?.onEvent(StringTable.decode("", ""))
                        }
                        val deferredList = adDataList.map { adData ->
                            async { loadAdCoroutine(slotId, adWidth, adHeight, adData) }
                        }
                        val adFlyweightList = deferredList.map { it.await() }

                        val adList = adFlyweightList.filterIsInstance<BaseAd>()
                        adList.forEach {
                            LogHolder.Log2.getLogger(StringTable.decode("", "")).i(StringTable.decode("", "") + slotId + StringTable.decode("", "") + it.adInfoCopy
                                .price2 + StringTable.decode("", "") + it.price)
                        }
                        val maxAd = adList.maxByOrNull { it.price }
                        if (maxAd != null) {
                            LogHolder.Log2.getLogger(StringTable.decode("", "")).i(StringTable.decode("", "") + maxAd.adInfoCopy.platformId + StringTable.decode("", "") + maxAd.adInfoCopy
                                .price2 + StringTable.decode("", "") + maxAd.price)
                            adFallOutCallback?.onAdLoaded(maxAd)
                        } else {
                            adFallOutCallback?.onAdFailed()
                        }
                    }
                }
            }
        })
    }


    fun getAdEventCallback(): EventListener? {
        return adEventCallback
    }


    fun getFirstAdType(slotId: Int): Int? {
        return getFirstAdTypeWithSize(slotId, 0, 0)
    }

    fun getFirstAdTypeWithSize(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val slotSettings = AdSlotCache.instance.findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()
        slotSettings?.biddingAd?.waterfall?.let { biddingConfig ->
            adDataList.addAll(biddingConfig)
        }
        slotSettings?.priceAd?.adList?.let { adList ->
            adDataList.addAll(adList)
        }
        slotSettings?.bottomAd?.waterfall?.let { waterfall ->
            adDataList.addAll(waterfall)
        }
        // Only the first configured ad is consulted.
        adDataList.forEach {
            return AdRequester.instance.createAd(it?.adId2, adWidth, adHeight)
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
        val dataList = ParallelAdCollector(
            parallelAdFlyweightCallback,
            adDataList.size
        )

        adDataList.forEach {
            AdRequester.instance.enqueue(
                AdTrackData(
                    slotId,
                    PlatformRegistry.Instance.getPlatform(it.platformId),
                    it.adId2, it.price
                ), dataList, adWidth, adHeight
            )
        }
    }

    fun canShowAd(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slotSettings = AdSlotCache.instance.findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()
        slotSettings?.biddingAd?.waterfall?.let { biddingConfig ->
            adDataList.addAll(biddingConfig)
        }
        slotSettings?.priceAd?.adList?.let { adList ->
            adDataList.addAll(adList)
        }
        slotSettings?.bottomAd?.waterfall?.let { waterfall ->
            adDataList.addAll(waterfall)
        }
        adDataList.forEach {
            return AdRequester.instance.canShow(it?.adId2, adWidth, adHeight)
        }
        return false
    }

    fun isAdAvailable(slotId: Int): Boolean {
        return canShowAd(slotId, 0, 0)
    }

    fun checkAdReady(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        val slotSettings = AdSlotCache.instance.findAdItem(slotId)
        val adDataList = mutableListOf<AdInfo?>()

        slotSettings?.biddingAd?.waterfall?.let { adDataList.addAll(it) }
        slotSettings?.priceAd?.adList?.let { adDataList.addAll(it) }
        slotSettings?.bottomAd?.waterfall?.let { adDataList.addAll(it) }

        adDataList.forEach {
            return AdRequester.instance.isReady(it?.adId2, adWidth, adHeight)
        }
        return false
    }

    fun isAdReady(slotId: Int): Boolean {
        return checkAdReady(slotId, 0, 0)
    }

    fun requestAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) {
        LogHolder.Log2.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + slotId)
        loadAd(slotId, adWidth, adHeight)
    }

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
        AdRequester.instance.enqueue(
            AdTrackData(slotId, PlatformRegistry.Instance.getPlatform(adData?.platformId), adData?.adId2, adData?.price),
            object : FlyweightLoadListener {
                override fun onFlyweightLoaded(adFlyweight: AdFlyweight?) {
                    if (adFlyweight is BaseAd) {
                        val builtString = buildString {
                            append(StringTable.decode("", ""))
                            append(slotId)
                            append(StringTable.decode("", ""))
                            append(adData?.price)
                            append(StringTable.decode("", ""))
                            append(adFlyweight.price)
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
                    continuation.resume(adFlyweight)
                }
            }, adWidth, adHeight
        )
    }

    fun setAdEventCallbackNullable(adEventCallback: EventListener?) {
        this.adEventCallback = adEventCallback
    }

    fun clearCache() {
        AdCacheCleaner.clear()
    }

}
