package ad.mediation.callback

import ad.base.AdCore.AdInfo
import ad.base.AdCore.Cell
import ad.base.AdCore.FlyweightShowCallback
import ad.load.AdSdk.ClusterHolder
import app.error.AdErrors.ErrorCode9001
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

internal class SplashAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo),
    ATSplashAdListener, Cell {

    private val splashAd: ATSplashAd by lazy {
        // Prefer the current activity, fall back to the application context
        val activity =
            ClusterHolder.instance.config.activityTracker?.currentActivity
                ?: ClusterHolder.instance.context
        ATSplashAd(activity, adInfo.placementId, this, 30 * 1000, "")
    }

    override fun getAdId() {
        super.getAdId()
        splashAd.setAdSourceStatusListener(super.statusListener)
        // Configured splash size, or the screen size when unset
        val map = HashMap<String, Any>()
        map[StringTable.decode("", "")] =
            AbstractAdSourceReporter.width.let { if (it == 0) ClusterHolder.instance.screenWidth else it }
        map[StringTable.decode("", "")] =
            AbstractAdSourceReporter.height.let { if (it == 0) ClusterHolder.instance.screenHeight else it }
        splashAd.setLocalExtra(map)
        splashAd.loadAd()
    }

    override fun getPrice(): Int {
        return getEcpmScaled(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: FlyweightShowCallback?
    ) {
        splashAd.show(activity, parentView)
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        if (isTimeout) return
        super.onAdLoad(splashAd.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        super.onAdFailWithCode(adError.code.toIntOrNull() ?: 0, adError.desc)
    }

    override fun onAdShow(atAdInfo: ATAdInfo) {
        super.onAdEvent(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdClick(atAdInfo: ATAdInfo) {
        super.onAdFill(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, unused: ATSplashAdExtraInfo?) {
        super.onAdClosed()
    }

    override fun onAdLoadTimeout() {
        super.onAdLoadFail(ErrorCode9001())
    }

}
