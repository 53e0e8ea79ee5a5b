/*
 * Bridges a mediation ad SDK into the app's ad lifecycle. `load` waits for the SDK to be ready,
 * then hands off to the subclass's `onSdkReady`; if the SDK is not ready yet, it re-checks on the
 * main thread every 200 ms. Subclasses call `onMediationLoaded` on success, which forwards the
 * price and source to `BaseAd` and then reports each per-source load result. `reportAdInfo` turns
 * those results, and the JSON-array error messages handled by `onLoadFailed`, into error reports
 * for the source whose code maps to 1. Both mapping helpers translate SDK identifiers into
 * `PlatformRegistry` ids.
 */
package ad.expressview

import ad.base.AdInfo
import ad.base.BaseAd
import ad.load.ClusterHolder
import ad.load.PriceParser
import ad.platform.PlatformRegistry
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import app.error.ApiError
import app.error.ErrorCode9007
import app.log.Logging
import app.util2.StringTable
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.json.JSONArray

abstract class MediationAdapter(adInfo: AdInfo) : BaseAd(adInfo) {

    /**
     * Built on first access from whatever activity the tracker reports at that moment; later
     * activity changes do not rebuild it.
     */
    protected val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager()
            .createAdNative(
                ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity()
            )
    }
    protected val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * One instance is shared by every retry, so each reschedule posts the same object.
     */
    private val pollRunnable: PollRunnable by lazy {
        PollRunnable()
    }

    abstract fun createAdSlot(): AdSlot

    @CallSuper
    override fun load() {
        super.load()
        // Both conditions must hold to load. A false flag fails immediately, while a null flag, or
        // a true flag with the SDK not yet ready, falls through to the polling branch.
        if (TTAdSdk.isSdkReady() && SdkReadyState.readyFlag == true) {
            onSdkReady()
        } else if (SdkReadyState.readyFlag == false) {
            onLoadFailed(ErrorCode9007())
        } else {
            Logging.LogHolder
                .logger(StringTable.decode("", ""))
                .write(
                    StringTable.decode("", "") +
                            ((if (!TTAdSdk.isSdkReady()) StringTable.decode("", "") else ""
                                    ) +
                                    if (SdkReadyState.readyFlag == null) StringTable.decode("", "") else "")
                )
            // The poll repeats until one of the first two branches in `PollRunnable.run` applies;
            // no attempt count is kept.
            mainHandler.postDelayed(pollRunnable, 200)
        }
    }

    /** SDK 初始化就绪后执行广告加载 */
    protected abstract fun onSdkReady()

    /**
     * Re-checks the SDK state every 200 ms until it is ready or has failed.
     */
    internal inner class PollRunnable : Runnable {
        override fun run() {
            // Mirrors the decision in `load`, so a poll ends exactly as a direct load would have
            // ended.
            if (TTAdSdk.isSdkReady() && true == SdkReadyState.readyFlag) {
                onSdkReady()
            } else if (SdkReadyState.readyFlag == false) {
                onLoadFailed(ErrorCode9007())
            } else {
                Logging.LogHolder
                    .logger(StringTable.decode("", ""))
                    .write(
                        StringTable.decode("", "") +
                                ((if (!TTAdSdk.isSdkReady()) StringTable.decode("", "") else "") +
                                        if (SdkReadyState.readyFlag == null) StringTable.decode(
                                            "", ""
                                        ) else "")
                    )
                mainHandler.postDelayed(this, 200)
            }
        }
    }

    /**
     * The error message is treated as a JSON array of per-source failures. A message that is not a
     * JSON array throws, and the exception is swallowed, so only the super call and the log take
     * effect.
     */
    override fun onLoadFailed(adError: ApiError) {
        super.onLoadFailed(adError)
        Logging.LogHolder
            .logger(StringTable.decode("", ""))
            .log(StringTable.decode("", "") + adError.errorMessage)
        try {
            val jsonArray = JSONArray(adError.errorMessage)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    // Each array entry is reported as a non-bidding result. Missing fields fall
                    // back to the `opt*` defaults.
                    reportAdInfo(
                        MediationAdInfo(
                            jsonObject.optString(StringTable.decode("", "")),
                            jsonObject.optString(StringTable.decode("", "")),
                            jsonObject.optString(StringTable.decode("", "")),
                            jsonObject.optInt(StringTable.decode("", "")),
                            jsonObject.optString(StringTable.decode("", "")),
                        ), false
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    protected fun reportAdInfo(adInfo: MediationAdInfo, isBiddingReport: Boolean) {
        // A null or unrecognised network name gives 0, so it never passes the check below.
        val sdkId = if (adInfo.adnName != null) mapSdkNameToCode(adInfo.adnName) else 0
        // Only results whose name maps to platform id 1 are reported; all others are dropped
        // silently.
        if (sdkId == 1) {
            val errorDetail = StringBuilder()
                .append(StringTable.decode("", ""))
                .append(adInfo.rit)
                .append(adInfo.adnName)
                .append(adInfo.adType)
                .append(adInfo.errCode)
                .append(StringTable.decode("", ""))
                .append(adInfo.errMsg)
                .toString()

            val adSourceInstid = adInfo.rit ?: ""
            val errorCode = adInfo.errCode ?: 0
            // The numeric value comes from capture group 1 of a whole-string regex match on the
            // message. For example, if group 1 captured " 350 ", the trimmed value parses to 350.
            // A null message, no match, or a non-integer capture each yield 0.
            val downUsec: Int = try {
                if (adInfo.errMsg != null) {
                    val result = Regex(StringTable.decode("", "")).matchEntire(adInfo.errMsg)
                    if (result != null) {
                        result.groupValues[1].trim().toInt()
                    } else {
                        0
                    }
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }

            // Bidding reports always pass zeros for the numeric fields and mark the detail text
            // with a prefix, regardless of the parsed code or value.
            if (isBiddingReport) {
                reportErrorDetail(
                    sdkId,
                    adSourceInstid,
                    0,
                    0,
                    0,
                    StringTable.decode("", "") + errorDetail
                )
                Logging.LogHolder.logger(StringTable.decode("", "")).write(
                    StringTable.decode("", "") +
                            this.adInfo.adUnitId + StringTable.decode("", "") +
                            sdkId + StringTable.decode("", "") +
                            adSourceInstid + StringTable.decode("", "") + errorDetail
                )
            } else {
                // A non-bidding result with error code 0 and no parsed value is treated as nothing
                // to report.
                if (errorCode != 0 || downUsec != 0) {
                    reportErrorDetail(
                        sdkId,
                        adSourceInstid,
                        0,
                        errorCode,
                        downUsec,
                        errorDetail
                    )
                    Logging.LogHolder.logger(StringTable.decode("", ""))
                        .write(
                            StringTable.decode("", "") +
                                    this.adInfo.adUnitId + StringTable.decode("", "") +
                                    sdkId + StringTable.decode("", "") +
                                    adSourceInstid + StringTable.decode("", "") +
                                    errorCode + StringTable.decode("", "") +
                                    downUsec + StringTable.decode("", "") + errorDetail
                        )
                }
            }
        }
    }

    /**
     * Call this once the mediation SDK reports a successful load. It logs both maps, forwards the
     * winning source to `BaseAd`, and then reports every per-source load attempt.
     */
    protected fun onMediationLoaded(
        ttValueContentMap: Map<*, *>?,
        contentMap: Map<*, *>?,
        requestId: String? = null,
        mediationBaseManager: MediationBaseManager?
    ) {
        val log2 = Logging.LogHolder
        log2.logger(StringTable.decode("", ""))
            .log(StringTable.decode("", "") + ttValueContentMap)
        log2.logger(StringTable.decode("", ""))
            .log(StringTable.decode("", "") + contentMap)
        // A missing map or key gives network id 0, which `mapNetworkIdToSdkCode` turns into
        // platform 0.
        val sdkId = contentMap?.let { it[StringTable.decode("", "")] as Int? } ?: 0
        // Kotlin's nullable `toString` produces the text "null" when the map or key is missing,
        // not an empty string.
        val sourceInstId = contentMap?.get(StringTable.decode("", "")).toString()
        // The parsed price is scaled by 100 before being turned into text; a parsed 1.5 becomes
        // 150.
        val ecpm = (PriceParser.parse(
            contentMap?.get(StringTable.decode("", "")).toString()
        ) * 100).toString()
        // `BaseAd` is notified before the per-source reports, so reporting issues cannot delay the
        // success callback.
        super.onLoadSuccess(
            mapNetworkIdToSdkCode(sdkId),
            sourceInstId,
            ecpm,
            contentMap,
            requestId
        )
        mediationBaseManager?.adLoadInfo?.forEach { adLoadInfo ->
            reportAdInfo(
                MediationAdInfo(
                    adLoadInfo.mediationRit,
                    adLoadInfo.adnName,
                    adLoadInfo.adType,
                    adLoadInfo.errCode,
                    adLoadInfo.errMsg
                ), false
            )
        }
    }

    /**
     * Debug-only dump of one ecpm record. A null `item` or null fields appear as "null" in the
     * concatenated text.
     */
    protected fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        Logging.LogHolder.logger(StringTable.decode("", "")).log(
            (StringTable.decode("", "") +
                    item?.sdkName +
                    item?.customSdkName +
                    item?.slotId +
                    item?.ecpm +
                    item?.reqBiddingType +
                    StringTable.decode("", "") +
                    item?.errorMsg +
                    item?.requestId +
                    item?.ritType +
                    item?.abTestId +
                    item?.scenarioId +
                    item?.segmentId +
                    item?.channel +
                    item?.subChannel +
                    item?.customData +
                    "\n     ").trimIndent()
        )
    }

    /**
     * Converts a mediation network id into a registry index, then returns that platform's id
     * rather than the index. For example, 3 looks up registry entry 2 and returns its id; any
     * unlisted id, or a null lookup, gives 0.
     */
    protected fun mapNetworkIdToSdkCode(networkId: Int): Int {
        val platform = when (networkId) {
            1 -> PlatformRegistry.getPlatform(1)
            3 -> PlatformRegistry.getPlatform(2)
            4 -> PlatformRegistry.getPlatform(6)
            5 -> PlatformRegistry.getPlatform(3)
            7 -> PlatformRegistry.getPlatform(5)
            8 -> PlatformRegistry.getPlatform(7)
            else -> null
        }
        return platform?.id ?: 0
    }

    protected fun mapSdkNameToCode(sdkName: String): Int {
        // Names are compared against the decoded table entries in order, and the first equal entry
        // wins. An unmatched name returns 0.
        val platform = when (sdkName) {
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }
        return platform?.id ?: 0
    }

}
