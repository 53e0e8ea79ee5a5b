/*
 * Wraps a KsAdSDK reward video ad as a scene adapter that gets both load and playback callbacks
 * itself. load() requests an ad for the scene. On success the first ad is kept, this adapter
 * becomes its interaction listener, and success is reported with a price from the ad's eCPM.
 * Clicks and video start are reported with that same price, and page dismiss stops tracking. A
 * reward verification that carries info is passed to the callback stored by
 * setRewardVerifyCallback, so that callback must be set before the event fires.
 */
package ad.adapter

import ad.base.AdInfo
import ad.base.RewardVerifiable
import app.error.ErrorCode9003
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class RewardVideoAdapter(adInfo: AdInfo) :
    BaseSceneAdapter(adInfo),
    KsLoadManager.RewardVideoAdListener,
    KsRewardVideoAd.RewardAdInteractionListener,
    RewardVerifiable {
    var rewardVideoAd: KsRewardVideoAd? = null
    private var rewardVerifyCallback: ad.base.RewardVerifyCallback? = null
    override fun load() {
        super.load()
        // If getLoadManager() returns null, the safe call skips the request and no load callback
        // ever arrives.
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(getScene(), this)
    }

    override fun setRewardVerifyCallback(rewardVerifyCallback: ad.base.RewardVerifyCallback) {
        this.rewardVerifyCallback = rewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: ad.base.AdShowCallback?) {
        val playConfig = KsVideoPlayConfig.Builder().build()
        rewardVideoAd?.showRewardVideoAd(activity, playConfig)
    }

    override fun onError(code: Int, msg: String?) {
        failWithCode(code, msg)
    }

    override fun onRewardVideoAdLoad(rewardVideoAdList: List<KsRewardVideoAd?>?) {
        // A null or empty list fails with ErrorCode9003; otherwise the loop body runs only once,
        // because it ends in break.
        if (rewardVideoAdList.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            // Only the first returned ad is used
            for (rewardVideoAd in rewardVideoAdList) {
                this.rewardVideoAd = rewardVideoAd
                rewardVideoAd?.setRewardAdInteractionListener(this)
                // A null ad counts as eCPM 0; an eCPM of 150 becomes 15000 before formatEcpm runs.
                onLoadSuccessWithPrice(formatEcpm((this.rewardVideoAd?.getECPM() ?: 0) * 100))
                break
            }
        }
    }

    override fun onRewardVideoResult(p0: List<KsRewardVideoAd>?) {
    }

    override fun onPageDismiss() {
        unregisterTracking()
    }

    override fun onAdClicked() {
        reportClickWithPrice(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onVideoPlayStart() {
        reportRenderedWithPrice(formatEcpm((rewardVideoAd?.getECPM() ?: 0) * 100))
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    override fun onVideoSkipToEnd(p0: Long) {
    }

    override fun onRewardVerify() {
    }

    override fun onExtraRewardVerify(p0: Int) {
    }

    override fun onRewardStepVerify(p0: Int, p1: Int) {
    }

    /**
     * Only this overload forwards the reward; the no-argument onRewardVerify does nothing.
     */
    override fun onRewardVerify(verifyInfo: Map<String, Any>?) {
        rewardVerifyCallback?.onRewardVerify()
    }
}
