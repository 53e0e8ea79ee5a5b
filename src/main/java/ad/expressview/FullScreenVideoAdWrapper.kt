/*
 * Wraps a full-screen video ad from the openadsdk mediation SDK in the shared MediationAdapter.
 * Once the SDK is ready, it builds a vertical ad slot and requests a load with itself as the
 * listener. When the ad is cached it stores the ad, logs each network's load result and passes the
 * ad's values to onMediationLoaded. doShow then attaches itself as the interaction listener so
 * that show, click and close events come back here for reporting. destroy releases the mediation
 * manager and clears the stored ad.
 */
package ad.expressview

import ad.base.AdCallback
import ad.base.AdInfo
import ad.base.ShowCallback
import ad.base.checkParams
import ad.load.PriceParser
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat
import logging.Log2

/**
 * Acts as both the load listener and the interaction listener, so one instance follows a single ad
 * from request to close.
 */
class FullScreenVideoAdWrapper(adInfo: AdInfo) : MediationAdapter(adInfo), AdCallback,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        callback: ShowCallback?
    ) {
        checkParams("", "", activity, "", "", parentView)
        // The listener must be set before showing, or onAdShow, onAdVideoBarClick and onAdClose
        // never reach this object. If no ad has been cached yet, both calls are skipped.
        fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenVideoAd?.showFullScreenVideoAd(activity)
    }

    override fun createAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfo.adUnitId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0.7f)
                    .setExtraObject(StringTable.decode("", ""), true)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    override fun onSdkReady() {
        // Results come back through onFullScreenVideoCached or onError on this object.
        adNative.loadFullScreenVideoAd(createAdSlot(), this)
    }

    override fun close() {
        when(state){
            4 ->{
                // If there is no showEcpm, no branch runs and nothing is finished. State 4 is the
                // only state that acts.
                val ecpm = fullScreenVideoAd?.mediationManager?.showEcpm
                if (ecpm != null) {
                    val adnName = ecpm.sdkName
                    when (adnName) {
                        StringTable.decode("", "") -> {
                            // this network keeps the activity open
                        }
                        StringTable.decode("", "") -> {
                            // this network keeps the activity open
                        }
                        else -> {
                            // For any other network name, the tracked foreground activity is
                            // finished.
                            activityTracker.currentActivity?.finish()
                        }
                    }
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Clearing the field afterwards makes later doShow or close calls do nothing.
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
    }

    /**
     * The ad is stored only in onFullScreenVideoCached, so showing before caching does nothing.
     */
    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        fullScreenVideoAd = ad
        Log2.log("${StringTable.decode("", "")}${fullScreenVideoAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Log2.log("${StringTable.decode("", "")}${it.mediationRit}${StringTable.decode("", "")}${it.adnName}${StringTable.decode("", "")}${it.adType}${StringTable.decode("", "")}${it.errCode}${StringTable.decode("", "")}${it.errMsg}")
        }
        // The mediation manager is passed along so the base class can read bidding data.
        onMediationLoaded(
            GatherEntry.gatherTTValue(ad),
            GatherEntry.gather(ad),
            null,
            ad.mediationManager
        )
    }

    override fun onAdClose() {
        // Tracking is removed when the ad closes. Render and click reports happen earlier, in
        // their own callbacks.
        unregisterTracking()
    }

    override fun onAdShow() {
        fullScreenVideoAd?.apply {
            val adnName = mediationManager?.showEcpm?.sdkName ?: ""
            val adNetwork = mapSdkNameToCode(adnName)
            // The eCPM is parsed and multiplied by 100 before formatting. For example, a parsed
            // 1.5 becomes 150.0. A missing eCPM falls back to 0.0, so the report still gets a
            // value.
            reportRendered(
                adNetwork,
                mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((mediationManager?.showEcpm?.ecpm?.let {
                    PriceParser.parse(
                        it
                    )
                }?:0.0) * 100)
            )
        }
        logEcpmInfo(fullScreenVideoAd?.mediationManager?.showEcpm)
    }

    override fun onAdVideoBarClick() {
        fullScreenVideoAd?.apply {
            val adnName = mediationManager?.showEcpm?.sdkName ?: ""
            val adNetwork = mapSdkNameToCode(adnName)
            reportClick(
                adNetwork,
                mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format((mediationManager?.showEcpm?.ecpm?.let {
                    PriceParser.parse(
                        it
                    )
                }?:0.0) * 100)
            )
        }
    }

    override fun onSkippedVideo() {}
    override fun onVideoComplete() {}
    /**
     * fullScreenVideoAd is normally still null on a first load failure, so the per-network log
     * prints nothing before failWithCode reports the code.
     */
    override fun onError(code: Int, message: String) {
        Log2.log("${StringTable.decode("", "")}${fullScreenVideoAd?.mediationManager?.adLoadInfo?.size}")

        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            Log2.log("${StringTable.decode("", "")}${it.mediationRit}${StringTable.decode("", "")}${it.adnName}${StringTable.decode("", "")}${it.adType}${StringTable.decode("", "")}${it.errCode}${StringTable.decode("", "")}${it.errMsg}")
        }

        failWithCode(code, message)
    }

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {}
}
