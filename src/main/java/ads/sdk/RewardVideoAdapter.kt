package ads.sdk

import ad.base.AdApi
import ad.base.AdInfo
import ad.base.AdShowCallback
import ad.base.BaseAd
import ad.base.RewardVerifyCallback
import ad.load.AdSdk.Companion.instance
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdInfo) : LifecycleScopes(adInfo), AdApi, RewardVideoAd.RewardVideoAdListener {
    private var rewardVerifyCallback: RewardVerifyCallback? = null
    private val rewardVideoLazy = lazy {
        RewardVideoAd(instance.context, adInfo.codeId, this)
    }

    override fun load() {
        super.load()
        rewardVideo.load()
    }

    override fun setVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        rewardVideo.show()
    }

    override fun onAdClick() {
        BaseAd.reportClick(this, if (rewardVideo.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((rewardVideo.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdClose(p0: Float) {
        close()
    }

    override fun onAdFailed(p0: String?) {
        failWithCode(-1, p0)
    }

    override fun onAdLoaded() {
        BaseAd.reportLoaded(this, ((rewardVideo.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onAdShow() {
        BaseAd.reportShown(this, if (rewardVideo.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((rewardVideo.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onRewardVerify(p0: Boolean) {
        if (p0) {
            rewardVerifyCallback?.onVerified()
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
