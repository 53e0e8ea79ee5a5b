/*
 * Wraps one ATSplashAd behind the base reporter. The ad is created lazily with the current
 * activity or the app context, a 30 * 1000 ms fetch timeout and this adapter as listener. load
 * attaches the status listener, sets width and height extras and starts the request. The listener
 * callbacks feed load, failure, show, click and dismiss into the base report methods. onAdLoaded
 * is ignored when its isTimeout flag is set, since the timeout is reported through
 * onAdLoadTimeout.
 */
package ad.mediation.callback

import ad.base.AdInfo
import ad.base.Cell
import ad.base.ShowCallback
import ad.load.ClusterHolder
import app.error.ErrorCode9001
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.mobile.ad.parse.parser.GatherEntry

internal class SplashAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo),
    ATSplashAdListener, Cell {

    /**
     * The first access, from load or getPrice, decides which context the ad keeps.
     */
    private val splashAd: ATSplashAd by lazy {
        // Prefer the current activity, fall back to the application context
        val activity =
            ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity()
                ?: ClusterHolder.getContext()
        ATSplashAd(activity, adInfo.adUnitId, this, 30 * 1000, "")
    }

    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(super.statusListener)
        // Configured splash size, or the screen size when unset
        val map = HashMap<String, Any>()
        // A zero size falls back to the screen. For example, width 0 becomes getScreenWidth(),
        // while a width of 720 stays 720.
        map[StringTable.decode("", "")] =
            adInfo.width.let { if (it == 0) ClusterHolder.getScreenWidth() else it }
        map[StringTable.decode("", "")] =
            adInfo.height.let { if (it == 0) ClusterHolder.getScreenHeight() else it }
        splashAd.setLocalExtra(map)
        splashAd.loadAd()
    }

    override fun getPrice(): Int {
        return getEcpmScaled(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        // Unlike the rewarded ad, the splash is rendered inside parentView.
        splashAd.show(activity, parentView)
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        if (isTimeout) return
        super.reportAdLoad(splashAd.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        // Non-numeric error codes are reported as 0.
        super.failWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onAdShow(atAdInfo: ATAdInfo) {
        super.reportAdEvent(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdClick(atAdInfo: ATAdInfo) {
        super.reportAdFill(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, unused: ATSplashAdExtraInfo?) {
        // Dismissal ends tracking whether or not atAdInfo is null.
        super.unregisterTracking()
    }

    /**
     * Reports the load timeout as a failure with ErrorCode9001.
     */
    override fun onAdLoadTimeout() {
        super.onLoadFailed(ErrorCode9001())
    }

}
