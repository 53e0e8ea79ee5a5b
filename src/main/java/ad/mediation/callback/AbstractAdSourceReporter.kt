/*
 * Turns mediation SDK callbacks for one ad into platform reports for load, fill and render, and
 * handles per-source failures. The SDK drives this through statusListener, whose failure callbacks
 * feed handleSourceFailure, while subclasses call reportAdLoad, reportAdFill and reportAdEvent.
 * resultCode is shared state: reportAdLoad may update it, and every later adInfo.getAdTypeCode
 * call reads it. So the type reported for fills, renders and failures depends on whether a load
 * report has already run. A failure whose parsed code pair appears in the cluster settings makes
 * the SDK filter networks on every configured platform-1002 ad id.
 */
package ad.mediation.callback

import ad.base.AdInfo
import ad.base.BaseAd
import ad.load.AlnoLixManager
import ad.load.ClusterHolder
import ad.platform.PlatformRegistry
import app.util2.StringTable
import app.log.Logging
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

abstract class AbstractAdSourceReporter(adInfo: AdInfo) : BaseAd(adInfo) {
    /**
     * Nullable because a load map lacking the key or holding null sets it to null through the cast
     * below. It starts at 0.
     */
    var resultCode: Int? = 0;
    /**
     * Firm ids whose real network and placement are read from extInfoMap in reportAdFill and
     * reportAdEvent, not from the ATAdInfo fields.
     */
    val networkFirmIds = listOf(101483, 101603)
    open fun reportAdLoad(adInfo: ATAdInfo?, contentMap: Map<*, *>? = null, requestId: String?) {
        Logging.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + contentMap)
        try {
            // A value of another type throws ClassCastException, which is caught so the previous
            // resultCode stays.
            resultCode = contentMap?.get(StringTable.decode("", "")) as Int?
        } catch (e: Exception) {
            // 非 Int 值时保留原有 resultCode
        }
        val adType = adInfo.getAdTypeCode(resultCode)
        // A missing placement is sent as an empty string, and the price is the scaled eCPM as
        // text.
        super.onLoadSuccess(adType, adInfo?.networkPlacementId ?: "", getEcpmScaled(adInfo).toString(), contentMap, requestId)
    }

    private fun handleSourceFailure(
        adInfo: ATAdInfo,
        adError: AdError,
        isBidding: Boolean
    ) {
        val adType = adInfo.getAdTypeCode(resultCode)
        // Only types 1 and 1001 go on to parsing and filtering; every other type returns at once.
        if (adType == 1 || adType == 1001) {

        } else {
            return;
        }
        val id = adInfo.networkPlacementId ?: ""
        val showId = getEcpmScaled(adInfo).toInt()
        var adnErrorCode = 0
        var adnReqId: Int = 0
        // 采用正则逐段提取
        val regex = Regex(StringTable.decode("", ""))
        // Each match yields a label in group 1 and a value in group 2, so the two fields can
        // appear in any order in the error text.
        for (match in regex.findAll(adError.fullErrorInfo)) {
            val label = match.groupValues[1]
            val value = match.groupValues[2].trim()
            if (label == StringTable.decode("", "")) {
                try {
                    adnErrorCode = value.toInt()
                } catch (e: Exception) {
                    // 解析失败时保持 0
                }
            }
            if (label == StringTable.decode("", "")) {
                try {
                    val codeRegex = Regex(StringTable.decode("", ""))
                    val codeMatch = codeRegex.matchEntire(value)
                    if (codeMatch != null) {
                        // The request id is taken from inside the value by a second pattern and
                        // must match it entirely; otherwise it stays 0.
                        adnReqId = codeMatch.groupValues[1].trim().toInt()
                    }
                } catch (e: Exception) {
                    // 解析失败时保持 0
                }
            }
        }
        // Bidding failures are always reported with zero codes and a prefixed message, whatever
        // was parsed.
        if (isBidding) {
            reportErrorDetail(adType, id, showId, 0, 0, StringTable.decode("", "") + adError.fullErrorInfo)
            Logging.withTag(StringTable.decode("", "")).info(StringTable.decode("", "") + this.adInfo.placement?.id + StringTable.decode("", "") + adType + StringTable.decode("", "") + id + StringTable.decode("", "") + adError.fullErrorInfo)
        } else {
            // A load failure is reported only if at least one code was parsed as non-zero.
            if (adnErrorCode != 0 || adnReqId != 0) {
                reportErrorDetail(adType, id, showId, adnErrorCode, adnReqId, adError.fullErrorInfo)
                Logging.withTag(StringTable.decode("", "")).info(StringTable.decode("", "") + this.adInfo.placement?.id + StringTable.decode("", "") + adType + StringTable.decode("", "") + id + StringTable.decode("", "") + adnErrorCode + StringTable.decode("", "") + adnReqId + StringTable.decode("", "") + adError.fullErrorInfo)
            }
        }
        val filterList = ClusterHolder.getClusterConfig().settings?.getStringList()
        // 拼接当前错误码
        if (filterList != null && filterList.contains("$adnErrorCode,$adnReqId")) {
            Logging.withTag(StringTable.decode("", "")).warn(StringTable.decode("", "") + this.adInfo.placement?.id + StringTable.decode("", "") + adnErrorCode + StringTable.decode("", "") + adnReqId + StringTable.decode("", "") + id + StringTable.decode("", ""))
            // 收集所有策略中平台 1002 的广告位 id
            val listIds: MutableList<String> = mutableListOf()
            val strategyList = AlnoLixManager.instance.resolveConfig()?.adList
            strategyList?.forEach { strategy ->
                val bidWf: List<ads.config.AdInfo?>? = strategy?.biddingAd?.waterfall
                val priceList: List<ads.config.AdInfo?>? = strategy?.priceAd?.adInfos
                val floorWf: List<ads.config.AdInfo?>? = strategy?.bottomAd?.waterfall
                // listOfNotNull drops absent lists, so a strategy missing any of the three
                // sections still adds the others.
                val mergedList: List<ads.config.AdInfo?> = listOfNotNull(bidWf, priceList, floorWf).flatten()

                val tAdmob: List<ads.config.AdInfo?> = mergedList.filter { it?.platformId == 1002 }
                val ids : List<String> = tAdmob.mapNotNull { it?.adId }
                listIds.addAll(ids)
            }
            // Ids repeated across strategies are passed again, once per occurrence.
            listIds.forEach { id ->
                ATSDK.setFilterNetworkFirmIdList(
                    id, listOf(
                        StringTable.decode("", ""), StringTable.decode("", "")
                    )
                )
            }
        }
    }

    fun getEcpmScaled(adInfo: ATAdInfo?): Number {
        // An eCPM at or below 1.1, or no info, gives Int 0; otherwise a Double, e.g. 2.5 becomes
        // 25000.0, which prints as "25000.0".
        return if (adInfo == null || adInfo.ecpm <= 1.100) 0 else adInfo.ecpm.times(10000)
    }

    fun getNetworkIdByName(networkName: String): Int {
        return when (networkName) {
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }?.id ?: 0
    }

    fun reportAdFill(adInfo: ATAdInfo, requestId: String?) {
        // 聚合平台的真实网络与广告位取自 extInfoMap
        val adType = if (networkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            // toString on a missing key gives the text "null", which matches no case in
            // getNetworkIdByName and so yields 0.
            val realAdapterType = adInfo.extInfoMap.get(StringTable.decode("", "")).toString()
            getNetworkIdByName(realAdapterType)
        } else {
            adInfo.getAdTypeCode(resultCode)
        }
        val currentPlacementId = if (networkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(StringTable.decode("", "")).toString()
        } else {
            adInfo.networkPlacementId
        }
        // Fill is reported through reportClick with the same type, placement and price as a render
        // report.
        reportClick(adType, currentPlacementId, getEcpmScaled(adInfo).toString(), requestId)
    }

    fun reportAdEvent(adInfo: ATAdInfo, requestId: String?) {
        // 聚合平台的真实网络与广告位取自 extInfoMap
        val adType = if (networkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            val realAdapterType = adInfo.extInfoMap.get(StringTable.decode("", "")).toString()
            getNetworkIdByName(realAdapterType)
        } else {
            adInfo.getAdTypeCode(resultCode)
        }
        val currentPlacementId = if (networkFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            adInfo.extInfoMap.get(StringTable.decode("", "")).toString()
        } else {
            adInfo.networkPlacementId
        }
        super.reportRendered(adType, currentPlacementId, getEcpmScaled(adInfo).toString(), requestId)
    }

    /**
     * Var so the listener can be replaced. Only the two failure callbacks and onAdSourceAttempt
     * act; the rest are empty.
     */
    var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {}
        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            handleSourceFailure(adInfo, adError, true)
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            val adType = adInfo.getAdTypeCode(resultCode)
            if (adType == 1 || adType == 1001) {
                // Counts attempts only for the same two types that handleSourceFailure acts on.
                ShowCounter.increment()
            }
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            handleSourceFailure(adInfo, adError, false)
        }
    }
}
