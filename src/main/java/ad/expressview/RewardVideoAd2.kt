/*
 * Loads and shows a rewarded video ad through the openadsdk mediation layer and turns its
 * callbacks into this adapter's load, render, click, failure and reward reports. onSdkReady
 * requests the ad with this object as load listener, and onRewardVideoCached stores the result in
 * rewardVideoAd. doShow then registers this object for interaction events and plays the ad. Each
 * show or video-bar click reports the showing network, its slot and its scaled eCPM.
 */
package ad.expressview

import ad.base.AdInfo
import ad.base.BaseAd
import ad.base.RewardVerifiable
import ad.base.checkParams
import ad.base.RewardVerifyCallback
import ad.base.ShowCallback
import ad.load.PriceParser
import app.error.ErrorCode9002
import app.log.Logging
import app.util2.StringTable

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class RewardVideoAd2(adInfo: AdInfo) : MediationAdapter(adInfo),
    TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, RewardVerifiable {

    // 广告资源
    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null

    @JvmField
    var verifyCallback: RewardVerifyCallback? = null

    /**
     * Until this is called, verifyCallback stays null and a valid reward from onRewardArrived is
     * dropped.
     */
    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        verifyCallback = onRewardVerifyCallback
    }
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        checkParams("", "", activity, "", "", parentView)
        // The listener must be attached before playback starts so that show, click, close and
        // reward events reach this object; with no cached ad both calls do nothing.
        rewardVideoAd?.setRewardAdInteractionListener(this)
        rewardVideoAd?.showRewardVideoAd(activity)
    }

    override fun createAdSlot(): AdSlot {
        // Requests vertical orientation, unmuted playback at volume 0.7, and bid notification
        // through the mediation slot.
        return AdSlot.Builder().setCodeId(adInfo.adUnitId).setOrientation(TTAdConstant.VERTICAL)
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
        // This object receives the outcome, either onError or onRewardVideoCached.
        adNative.loadRewardVideoAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        rewardVideoAd?.mediationManager?.destroy()
        // Cleared so that a later doShow plays nothing.
        rewardVideoAd = null
    }


    // RewardAdInteractionListener
    // 获取奖励回调

    override fun onSkippedVideo() {

    }

    override fun onVideoComplete() {

    }

    /**
     * The eCPM is parsed and multiplied by 100 before formatting; a parsed 12.5 gives 1250.0, and
     * a missing eCPM gives 0.0. logEcpmInfo runs even when no ad is held.
     */
    override fun onAdShow() {
        rewardVideoAd?.also {
            Logging.tag(StringTable.decode("", ""))
                .log(StringTable.decode("", "") + GatherEntry.gather(rewardVideoAd))
            reportRendered(
                mapSdkNameToCode(it.mediationManager?.showEcpm?.sdkName ?: ""),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm ->
                        PriceParser.parse(ecpm)
                    } ?: 0.0) * 100
                )
            )
        }
        logEcpmInfo(rewardVideoAd?.mediationManager?.showEcpm)
    }

    /**
     * Reports the click with the same network code, slot and scaled eCPM that onAdShow uses.
     */
    override fun onAdVideoBarClick() {
        rewardVideoAd?.also {
            reportClick(
                mapSdkNameToCode(it.mediationManager?.showEcpm?.sdkName ?: ""),
                it.mediationManager?.showEcpm?.slotId,
                DecimalFormat(StringTable.decode("", "")).format(
                    (it.mediationManager?.showEcpm?.ecpm?.let { ecpm ->
                        PriceParser.parse(ecpm)
                    } ?: 0.0) * 100
                )
            )
        }
    }

    override fun onAdClose() {
        unregisterTracking()
    }

    /**
     * A playback error is reported as a render failure, not a load failure.
     */
    override fun onVideoError() {
        onRenderFailed(ErrorCode9002())
    }

    override fun onRewardArrived(
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?,
    ) {
        // Only a valid reward reaches the callback; the reward type and extras are ignored.
        if (isRewardValid) {
            verifyCallback?.onRewardVerify()
        }
    }

    /**
     * A load failure from the request made in onSdkReady.
     */
    override fun onError(code: Int, message: String) {
        failWithCode(code, message)
        Logging.tag(StringTable.decode("", ""))
            .log(StringTable.decode("", "") + code + StringTable.decode("", "") + message)
    }


    // RewardVideoAdListener
    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {

    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        isRewardValid: Boolean,
        rewardType: Int,
        rewardName: String?,
        rewardAmount: Int,
        userId: String?,
    ) {

    }

    /**
     * The ad is stored only here, after caching, and not in onRewardVideoAdLoad, so doShow has
     * nothing to play until this runs.
     */
    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd) {
        rewardVideoAd = ttRewardVideoAd
        onMediationLoaded(
            GatherEntry.gatherTTValue(ttRewardVideoAd),
            GatherEntry.gather(rewardVideoAd),
            null,
            rewardVideoAd?.mediationManager
        )
    }
}
