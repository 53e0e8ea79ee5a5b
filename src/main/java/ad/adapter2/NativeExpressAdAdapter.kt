/*
 * Serves rewarded requests with a NativeExpressAD template ad. The constructor creates the loader
 * with video options, and load() asks for one ad. onADLoaded keeps the first view, renders it and
 * gathers info from it. Success is reported only after onRenderSuccess, together with that
 * gathered info. An empty result or a render failure reports load failure instead. doShow places
 * the kept view in the parent, and the exposure, click and close callbacks feed BaseAd's
 * reporting.
 */
package ad.adapter2

import ad.base.AdInfo
import ad.base.AdShowCallback
import ad.base.NativeDisplay
import ad.load.ClusterHolder
import ad.base.checkParams
import app.error.ErrorCode7005
import app.error.ErrorCode9003
import app.util2.StringTable
import android.app.Activity
import android.view.ViewGroup
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class NativeExpressAdAdapter(adInfo: AdInfo) :
    BaseAdAdapter(adInfo),
    NativeDisplay,
    NativeExpressAD.NativeExpressADListener {
    var nativeExpressAd: NativeExpressAD? = null
    var adView: NativeExpressADView? = null
    var gatheredInfo: Map<*, *>? = null

    init {
        nativeExpressAd = NativeExpressAD(
            ClusterHolder.getContext(),
            ADSize(-1, -2),
            adInfo.adUnitId,
            this
        )
        // Video options are set before any loadAD call, so they apply to the ads that get loaded.
        nativeExpressAd!!.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
    }

    public override fun load() {
        super.load()
        // Requests a single ad, and onADLoaded uses only the first one anyway.
        nativeExpressAd?.loadAD(1)
    }

    public override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        checkParams("", "", activity, "", "", parentView)
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeView(adView)
        }
        parentView.addView(adView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        // Only the loader reference is dropped; adView and gatheredInfo stay as they are.
        nativeExpressAd = null
    }

    override fun onNoAD(p0: AdError?) {
        failWithCode(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADLoaded(ads: List<NativeExpressADView?>?) {
        if (!ads.isNullOrEmpty()) {
            adView = ads.first()
            adView?.render()
            // Gathering happens here, before render finishes, so onRenderSuccess can report the
            // stored map.
            gatheredInfo = GatherEntry.gather(adView)
        } else {
            onLoadFailed(ErrorCode9003())
        }
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        // The view argument is ignored; the price string and the info come from elsewhere.
        onLoadSuccessWithPrice(StringTable.Decoder.decode("", ""), gatheredInfo)
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        onLoadFailed(ErrorCode7005())
    }

    override fun onADExposure(p0: NativeExpressADView?) {
        reportRenderedDefault()
    }

    override fun onADClicked(p0: NativeExpressADView?) {
        reportClickDefault()
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        unregisterTracking()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
    }
}
