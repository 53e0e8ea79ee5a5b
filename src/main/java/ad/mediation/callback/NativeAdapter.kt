/*
 * Adapts a native ad placement as an ad source. The ATNative loader and the ATNativeAdView are
 * created lazily, on the first access to atNative or adView. After load requests an ad,
 * onNativeAdLoaded keeps the loaded NativeAd, attaches the event and dislike listeners, renders
 * the ad into the shared adView and reports the load. doShow then prepares that ad and moves
 * adView into the caller's container. Impressions and clicks are passed to the inherited reporting
 * methods along with the ad's request id.
 */
package ad.mediation.callback

import ad.base.checkParams
import ad.base.AdInfo
import ad.base.NativeAdDisplay
import ad.base.ShowCallback
import ad.load.ClusterHolder
import android.app.Activity
import android.view.ViewGroup
import app.util2.Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.mobile.ad.parse.parser.GatherEntry

class NativeAdapter(adInfo: AdInfo) : AbstractAdSourceReporter(adInfo), NativeAdDisplay, ATNativeNetworkListener,
    ATNativeEventListener {

    val atNativeLazy: Lazy<ATNative> = lazy {
        val atN = ATNative(ClusterHolder.getContext(), adInfo!!.adUnitId, this)

        // A width of 0 is replaced by the screen width. For example, width 0 with a screen width
        // of 1080 sends 1080. The height is sent unchanged, even when it is 0.
        var adWidth=adInfo!!.width
        var adHeight=adInfo!!.height
        if (adInfo!!.width==0){
            adWidth = ClusterHolder.getScreenWidth()
        }
        val localParams: MutableMap<String, Any> = HashMap()
        localParams[Strings.decode("", "")] = adWidth
        localParams[Strings.decode("", "")] = adHeight

        // A height of 0 adds one more entry with the value -2, alongside the 0 height already
        // stored.
        if (adInfo.height==0) {
            localParams[Strings.decode("", "")] = -2
        }

        // The extras are set inside the lazy block, before the loader is returned, so they are in
        // place before any request.
        atN.setLocalExtra(localParams)

        return@lazy atN
    }
    val adViewLazy: Lazy<ATNativeAdView> = lazy {
        ATNativeAdView(ClusterHolder.getContext())
    }

    val adView: ATNativeAdView
        get()  = adViewLazy.value

    val atNative: ATNative  get()=atNativeLazy.value

    var nativeAd: NativeAd?=null
    override fun load() {
        super.load()
        // The status listener is registered before makeAdRequest, so it is already attached when
        // the request starts.
        atNative?.setAdSourceStatusListener(statusListener)
        atNative.makeAdRequest()
    }

    override fun getPrice():Int {
        return getEcpmScaled(atNative.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, adContainer: ViewGroup, callback: ShowCallback?) {
        checkParams("","",activity, "", "", adContainer)
        // If no ad has loaded yet, nativeAd is null and the empty adView is still added to the
        // container.
        nativeAd?.prepare(adView, null)
        // A view that still has a parent must be detached before Android lets it be added again.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)

            adContainer.addView(
                adView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        } else {

            adContainer.addView(
                adView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun destroy() {
        super.destroy()
        // Only the NativeAd is released here. The loader and adView are left as they are, and
        // nativeAd keeps its reference.
        if (nativeAd != null) {
            nativeAd!!.destory()
        }
    }

    override fun onNativeAdLoaded() {
        // The ad is read from the loader only after the SDK signals success, so nativeAd stays
        // null until the first successful load.
        nativeAd = atNative.nativeAd
        nativeAd?.setNativeEventListener(this)
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                // The close button only unregisters tracking. The view stays in its container.
                unregisterTracking()
            }
        })
        nativeAd?.renderAdContainer(adView, null)
        reportAdLoad(
            atNative.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(nativeAd),
            GatherEntry.getRequestId(nativeAd)
        )
    }

    override fun onNativeAdLoadFail(adError: AdError) {
        // A code that is not numeric is reported as 0, together with the SDK's description.
        failWithCode(adError.code.toIntOrNull() ?:0, adError.desc)
    }



    override fun onAdImpressed(nativeAdView: ATNativeAdView, aTAdInfo: ATAdInfo) {
        // Impressions go to reportAdEvent and clicks go to reportAdFill, each with the request id
        // read from nativeAd.
        reportAdEvent(aTAdInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdClicked(nativeAdView: ATNativeAdView, aTAdInfo: ATAdInfo) {
        reportAdFill(aTAdInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(nativeAdView: ATNativeAdView?) {
    }

    override fun onAdVideoEnd(nativeAdView: ATNativeAdView?) {
    }

    override fun onAdVideoProgress(nativeAdView: ATNativeAdView?, progress: Int) {
    }
}
