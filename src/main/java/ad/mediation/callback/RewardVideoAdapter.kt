package ad.mediation.callback

import ad.base.AdCore.AdInfo
import ad.base.AdCore.AdSource
import ad.base.AdCore.FlyweightShowCallback
import ad.base.AdCore.OnRewardVerifyCallback
import ad.load.AdSdk.ClusterHolder
import ads.sdk.TaskHandler
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry
import org.json.JSONObject

internal class RewardVideoAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo),
    ATRewardVideoListener, AdSource {

    private var ad: ATRewardVideoAd?
    private var rewardCallback: OnRewardVerifyCallback? = null

    private val infoJson: JSONObject by lazy {
        JSONObject().apply {
            put(
                StringTable.decode("", ""),
                ClusterHolder.instance.context.packageName
            )
            put(StringTable.decode("", ""), uniqueId)
            put(
                StringTable.decode("", ""),
                adInfo.placementId
            )
            put(
                StringTable.decode("", ""),
                ClusterHolder.instance.config.identityProvider.deviceIdentifier()
            )
        }
    }

    private val localExtras by lazy {
        mutableMapOf<String, Any>().apply {
            put(StringTable.decode("", ""), infoJson.toString())
        }
    }

    init {
        // Prefer the current activity, fall back to the application context
        val activity =
            ClusterHolder.instance.config.activityTracker?.currentActivity
                ?: ClusterHolder.instance.context
        ad = ATRewardVideoAd(activity, adInfo.placementId).apply {
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(localExtras)
        }
    }

    override fun getAdId() {
        super.getAdId()
        ad?.setAdSourceStatusListener(super.statusListener)
        ad?.load()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: OnRewardVerifyCallback) {
        rewardCallback = onRewardVerifyCallback
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        TaskHandler.trackShow(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        ad?.show(activity)
    }

    override fun getPrice(): Int {
        return getEcpmScaled(ad?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun destroy() {
        super.destroy()
        ad = null
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        super.onAdEvent(atAdInfo, GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        super.onRenderFailWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        super.onAdClosed()
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        super.onAdFill(atAdInfo, GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdLoaded() {
        super.onAdLoad(ad?.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(ad), GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        super.onAdFailWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        rewardCallback?.onRewardVerify()
    }

}
