/*
 * Loads and shows a KsAdSDK full-screen video ad as a FullScreenAdCallbacks adapter. load() passes
 * the lazily built scene to the SDK load manager, which calls back onFullScreenVideoAdLoad or
 * onError. The first ad is kept in fullScreenAd and gets this object as its interaction listener.
 * doShow plays the kept ad, and playback start and clicks are reported with its eCPM times 100.
 */
package ad.adapter

import ad.base.AdInfo
import ad.base.FullScreenAdCallbacks
import ad.base.ShowCallback
import android.app.Activity
import android.view.ViewGroup
import app.error.ErrorCode9003
import app.util2.StringTable
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class FullScreenVideoAdapter(adInfo: AdInfo) : BaseSceneAdapter(adInfo),FullScreenAdCallbacks,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdClicked() {
        // A null ad reports "0", and an eCPM of 15 reports "1500".
        reportClickWithPrice(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onError(code: Int, msg: String?) {
        failWithCode(code, msg)
    }

    override fun onFullScreenVideoAdLoad(fullScreenAdList: MutableList<KsFullScreenVideoAd>?) {
        // Only the first ad is used, and a null or empty list fails the load.
        if(!fullScreenAdList.isNullOrEmpty()){
            for (fullScreenVideoAd in fullScreenAdList) {
                fullScreenAd = fullScreenVideoAd
                fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
                onLoadSuccessWithPrice(StringTable.Decoder.decode("",""))
                break
            }
        } else {
            onLoadFailed(ErrorCode9003())
        }
    }

    override fun onFullScreenVideoResult(p0: MutableList<KsFullScreenVideoAd>?) {

    }

    var fullScreenAd : KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        val mLoadManager = KsAdSDK.getLoadManager()
        // With no load manager, nothing is requested.
        if (mLoadManager != null) {
            mLoadManager.loadFullScreenVideoAd(getScene(), this)
        }
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        val config = KsVideoPlayConfig.Builder().build()
        // Does nothing if no ad has loaded yet.
        fullScreenAd?.showFullScreenVideoAd(activity, config)
    }

    override fun onPageDismiss() {
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    override fun onVideoPlayStart() {
        reportRenderedWithPrice(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }
}
