/*
 * Adapts an SDK rewarded-video ad to the LifecycleScopes base. load and doShow drive a lazily
 * built RewardVideoAd, which calls back into this object as its listener. Those callbacks become
 * base-class load, render, click and failure reports, and a granted reward goes to the callback
 * stored by setRewardVerifyCallback. Prices are the ecpmLevel string scaled by 100.
 */
package ads.sdk

import ad.base.RewardVerifiable
import ad.base.AdInfo
import ad.base.AdShowCallback
import ad.base.BaseAd
import ad.base.RewardVerifyCallback
import ad.load.ClusterHolder
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdInfo) : LifecycleScopes(adInfo), RewardVerifiable, RewardVideoAd.RewardVideoAdListener {
    private var rewardVerifyCallback: RewardVerifyCallback? = null
    /**
     * Built on first read of rewardVideo with this object as listener, so no SDK ad exists until
     * load or doShow touches it.
     */
    private val rewardVideoLazy = lazy {
        RewardVideoAd(ClusterHolder.getContext(), adInfo.adUnitId, this)
    }

    override fun load() {
        super.load()
        rewardVideo.load()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        rewardVideo.show()
    }

    override fun onAdClick() {
        // An ecpmLevel of "1.5" is reported as "150.0"; a null or empty level sends the
        // StringTable value instead of a number.
        reportClickWithPrice(if (rewardVideo.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((rewardVideo.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdClose(p0: Float) {
        unregisterTracking()
    }

    override fun onAdFailed(p0: String?) {
        failWithCode(-1, p0)
    }

    override fun onAdLoaded() {
        // A null or empty ecpmLevel becomes 0f here, so the reported price is "0.0".
        onLoadSuccessWithPrice(((rewardVideo.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onAdShow() {
        reportRenderedWithPrice(if (rewardVideo.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((rewardVideo.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onRewardVerify(p0: Boolean) {
        // A false verification is dropped, and nothing is forwarded if setRewardVerifyCallback was
        // never called.
        if (p0) {
            rewardVerifyCallback?.onRewardVerify()
        }
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun playCompletion() {
    }

    private val rewardVideo: RewardVideoAd by rewardVideoLazy
}
