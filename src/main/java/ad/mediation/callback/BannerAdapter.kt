/*
 * Wraps one ATBannerView as an ad source. The constructor builds the view and registers this
 * object as its listener, load starts a request, and the SDK callbacks pass results to the
 * inherited reporting methods. The view field is shared by every method. Once destroy sets it to
 * null, load does nothing and getPrice passes null to getEcpmScaled. doShow moves that same view
 * into the caller's container.
 */
package ad.mediation.callback

import ad.base.checkParams
import ad.base.AdDisplay
import ad.base.AdInfo
import ad.base.ShowCallback
import ad.load.ClusterHolder
import android.app.Activity
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.b.w.mobile.ad.parse.parser.GatherEntry

class BannerAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo), ATBannerListener, AdDisplay {
    var bannerView: ATBannerView? = null

    init {
        // Uses the tracker's current activity when there is one, and otherwise falls back to
        // ClusterHolder.getContext().
        bannerView = ATBannerView(ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity() ?: ClusterHolder.getContext())
            bannerView!!.placementId = adInfo!!.adUnitId
            bannerView!!.setBannerAdListener(this)
    }

    override fun load() {
        super.load()

        if (null!=bannerView)
        bannerView!!.loadAd()
    }

    override fun getPrice():Int {
        // Prices from the top-ranked ad info of the current ad status, so the result reflects
        // whatever ad the SDK currently ranks first.
        return getEcpmScaled(bannerView?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun onBannerLoaded() {
        reportAdLoad(
            bannerView?.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(bannerView),
            GatherEntry.getRequestId(bannerView)
        )
    }

    override fun onBannerFailed(adError: AdError) {
        // A code that is not numeric is reported as 0, together with the SDK's description.
        failWithCode(adError.code.toIntOrNull() ?:0, adError.desc)
    }

    override fun onBannerClicked(aTAdInfo: ATAdInfo) {
        // Clicks go to reportAdFill and impressions go to reportAdEvent, each with the request id
        // read from the view.
        reportAdFill(aTAdInfo, GatherEntry.getRequestId(bannerView))
    }

    override fun onBannerShow(aTAdInfo: ATAdInfo) {
        reportAdEvent(aTAdInfo, GatherEntry.getRequestId(bannerView))
    }

    /**
     * Closing only unregisters tracking. The view is neither removed nor destroyed here.
     */
    override fun onBannerClose(aTAdInfo: ATAdInfo) {
        unregisterTracking()
    }

    override fun onBannerAutoRefreshed(aTAdInfo: ATAdInfo?) {

    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {

    }


    override fun doShow(activity: Activity, adContainer: ViewGroup, callback: ShowCallback?) {
        checkParams("","",activity, "", "", adContainer)
        // Android rejects adding a view that already has a parent, so the view is detached first.
        // Both branches then add it at full width and wrap-content height.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
            adContainer.addView(
                bannerView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        } else {

            adContainer.addView(
                bannerView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun destroy() {
        super.destroy()
        if (bannerView != null) {
            bannerView!!.destroy()
        }
        // Clearing the reference turns later load calls into no-ops.
        bannerView = null
    }

}
