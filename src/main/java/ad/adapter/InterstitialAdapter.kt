/*
 * Adapts a KsAdSDK interstitial ad to the AdCallback flow. load() requests one through the SDK
 * load manager with the shared scene. onInterstitialAdLoad keeps the first ad, registers this
 * object for its interactions and reports load success with its eCPM. Show and click events report
 * the same eCPM times 100, closing the ad unregisters tracking, and close() can dismiss the shown
 * dialog directly.
 */
package ad.adapter

import ad.base.AdCallback
import ad.base.AdInfo
import ad.base.ShowCallback
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import app.error.ErrorCode9003
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class InterstitialAdapter(adInfo: AdInfo) : BaseSceneAdapter(adInfo), AdCallback,
    KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {

    override fun onError(code: Int, msg: String?) {
        failWithCode(code, msg)
    }

    override fun onInterstitialAdLoad(interstitialAdList: MutableList<KsInterstitialAd>?) {
        // A null or empty list is a load failure; otherwise the loop stops after the first ad.
        if(interstitialAdList.isNullOrEmpty()){
            onLoadFailed(ErrorCode9003())
        } else {
            for (interstitialAd in interstitialAdList) {
                this.interstitialAd = interstitialAd
                this.interstitialAd?.setAdInteractionListener(this)
                // For an eCPM of 8, the price string is "800", and a null ad gives "0".
                onLoadSuccessWithPrice(formatEcpm((this.interstitialAd?.ecpm ?: 0) * 100))
                break
            }
        }
    }

    override fun onRequestResult(p0: Int) {
    }

    override fun onAdClicked() {
        reportClickWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        reportRenderedWithPrice(formatEcpm((interstitialAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClosed() {
        // Only the close event unregisters tracking; the other video callbacks are left empty.
        unregisterTracking()
    }

    override fun onPageDismiss() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayStart() {
    }

    override fun onSkippedAd() {
    }

    var interstitialAd : KsInterstitialAd? = null

    override fun load() {
        super.load()
        val mLoadManager = KsAdSDK.getLoadManager()
        // With no load manager, nothing is requested.
        if (mLoadManager != null) {
            mLoadManager.loadInterstitialAd(getScene(), this)
        }
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        val config = KsVideoPlayConfig.Builder().build()
        interstitialAd?.showInterstitialAd(activity, config)
    }

    // Looks through the ad object's fields for the dialog it shows and dismisses it
    override fun close() {
        val ad = interstitialAd ?: return
        // Fields that throw on read are skipped, and only the first Dialog found is dismissed. If
        // no ad has loaded, nothing happens.
        for (field in collectFields(ad)) {
            field.isAccessible = true
            val obj = try {
                field[ad]
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            if (obj is Dialog) {
                obj.dismiss()
                return
            }
        }
    }
}
