/*
 * Shows a UnifiedBannerView banner. The view is built at construction for the tracked current
 * activity and the unit id, with this adapter as listener. load() requests the banner, and the
 * listener callbacks send failure, success, exposure, clicks and close back to BaseAd. doShow
 * moves the view into the given parent, and destroy releases the view and clears it.
 */
package ad.adapter2

import ad.base.AdDisplay
import ad.base.AdInfo
import ad.base.AdShowCallback
import ad.load.ClusterHolder
import ad.base.checkParams
import android.app.Activity
import android.view.ViewGroup
import app.util2.StringTable
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class BannerAdAdapter(adInfo: AdInfo) :
    BaseAdAdapter(adInfo),
    AdDisplay,
    UnifiedBannerADListener {
    var bannerView: UnifiedBannerView? = null

    init {
        // The tracker is reached by a safe call, so the activity passed to the view can be null.
        val currentActivity = ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity()
        bannerView = UnifiedBannerView(currentActivity, adInfo.adUnitId, this)
    }

    public override fun load() {
        super.load()
        bannerView?.loadAD()
    }

    public override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        checkParams("", "", activity, "", "", parentView)
        // An Android view can have only one parent, and addView throws IllegalStateException if it
        // already has one.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        parentView.addView(bannerView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        if (bannerView != null) {
            bannerView!!.destroy()
        }
        bannerView = null
    }

    override fun onNoAD(p0: AdError?) {
        failWithCode(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADReceive() {
        onLoadSuccessWithPrice(StringTable.Decoder.decode("", ""), GatherEntry.gather(bannerView))
    }

    override fun onADExposure() {
        // The check skips reporting once destroy has cleared the view.
        if (bannerView != null) {
            reportRenderedDefault()
        }
    }

    override fun onADClosed() {
        unregisterTracking()
    }

    override fun onADClicked() {
        if (bannerView != null) {
            reportClickDefault()
        }
    }

    override fun onADLeftApplication() {
    }
}
