/*
 * Wraps one AnyThink ATRewardVideoAd behind the base reporter: load, show, price and destroy go to
 * that ad, and its listener callbacks become the base class's report calls. The ad is built in
 * init with this adapter as its listener and an extras map holding a JSON object of app and device
 * identifiers. After destroy the ad is null, so every later call through it is skipped by the safe
 * calls. A reward callback, once set, runs on each onReward.
 */
package ad.mediation.callback

import ad.base.AdInfo
import ad.base.RewardVerifiable
import ad.base.RewardVerifyCallback
import ad.base.ShowCallback
import ad.base.checkParams
import ad.load.ClusterHolder
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import org.json.JSONObject

internal class RewardVideoAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo),
    ATRewardVideoListener, RewardVerifiable {

    /**
     * Set in init and cleared only by destroy; every use goes through a safe call.
     */
    private var ad: ATRewardVideoAd?
    private var rewardCallback: RewardVerifyCallback? = null

    /**
     * Built on first use. It holds the package name, getUniqueId(), the ad unit id and the OAID
     * from settings. The OAID is null when settings is absent, and JSONObject.put with a null
     * value leaves that key out.
     */
    private val infoJson: JSONObject by lazy {
        JSONObject().apply {
            put(
                StringTable.decode("", ""),
                ClusterHolder.getContext().packageName
            )
            put(StringTable.decode("", ""), getUniqueId())
            put(
                StringTable.decode("", ""),
                adInfo.adUnitId
            )
            put(
                StringTable.decode("", ""),
                ClusterHolder.getClusterConfig().settings?.getOaid()
            )
        }
    }

    /**
     * Has one entry, the identifier JSON as a string. It is forced during init by setLocalExtra.
     */
    private val localExtras by lazy {
        mutableMapOf<String, Any>().apply {
            put(StringTable.decode("", ""), infoJson.toString())
        }
    }

    init {
        // Prefer the current activity, fall back to the application context
        val activity =
            ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity()
                ?: ClusterHolder.getContext()
        // The listener is attached here, before any load, so every load callback reaches this
        // adapter.
        ad = ATRewardVideoAd(activity, adInfo.adUnitId).apply {
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(localExtras)
        }
    }

    override fun load() {
        super.load()
        // The status listener is reattached on every load, after the base load has run.
        ad?.setAdSourceStatusListener(super.statusListener)
        ad?.load()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardCallback = onRewardVerifyCallback
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        // Both activity and parentView go through checkParams, but only activity is used by show,
        // since the rewarded ad plays full screen.
        checkParams(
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
        // Uses the eCPM of the top ad info, scaled by getEcpmScaled and truncated to Int. If the
        // ad or its status is null, null is passed in.
        return getEcpmScaled(ad?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun destroy() {
        super.destroy()
        ad = null
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        super.reportAdEvent(atAdInfo, GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        // AdError.code is a string; a code that is not numeric, such as "timeout", is reported as
        // 0.
        super.renderFailWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        super.unregisterTracking()
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        // A click is passed to reportAdFill together with the ad's request id.
        super.reportAdFill(atAdInfo, GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdLoaded() {
        // Reports the top ad info, the data gathered from the ad and its request id.
        super.reportAdLoad(ad?.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(ad), GatherEntry.getRequestId(ad))
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        super.failWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        // Nothing happens if no callback has been set.
        rewardCallback?.onRewardVerify()
    }

}
