/*
 * Adapts an SDK splash ad to the LifecycleScopes base. load, doShow and destroy act on a lazily
 * built SplashAd that reports back to this object as its SplashInteractionListener. Its callbacks
 * become load-success, render, click, failure and tracking-release calls on the base class.
 * Request size and extras are read from adInfo and its parsed settings JSON only when the ad is
 * first built.
 */
package ads.sdk

import ad.base.AdInfo
import ad.base.AdShowCallback
import ad.base.BaseAd
import ad.base.Cell
import ad.load.ClusterHolder
import android.app.Activity
import android.view.ViewGroup
import app.json.codec.QuadAdInfo
import app.json.codec.parseJson
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdAdapter(adInfo: AdInfo) : LifecycleScopes(adInfo), Cell, SplashInteractionListener {

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        splashAd.show(parentView)
    }

    override fun destroy() {
        // Reading splashAd here builds the SDK ad if load never ran.
        super.destroy()
        splashAd.destroy()
    }

    override fun onADLoaded() {
        // An ecpmLevel of "2" gives the price "200.0"; a null or empty level gives "0.0".
        onLoadSuccessWithPrice(((splashAd.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onAdCacheFailed() {
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdClick() {
        reportClickWithPrice(if (splashAd.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdDismissed() {
        unregisterTracking()
    }

    override fun onAdExposed() {
        reportRenderedWithPrice(if (splashAd.ecpmLevel.isNullOrEmpty()) {
            StringTable.decode("", "")
        } else {
            ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
        })
    }

    override fun onAdFailed(p0: String?) {
        failWithCode(-1, p0)
    }

    override fun onAdPresent() {
    }

    override fun onAdSkip() {
    }

    /**
     * Closing the landing page releases tracking just as dismissal does.
     */
    override fun onLpClosed() {
        unregisterTracking()
    }

    private val splashAdLazy = lazy {
        // A zero width or height in adInfo falls back to the screen size from ClusterHolder.
        val width = if (adInfo.width == 0) ClusterHolder.getScreenWidth() else adInfo.width
        val height = if (adInfo.height == 0) ClusterHolder.getScreenHeight() else adInfo.height
        // The unitId extra comes from settingsJson, parsed on demand; if parsing yields null, a
        // StringTable value is sent instead.
        val parameters = RequestParameters.Builder()
            .setHeight(height)
            .setWidth(width)
            .addExtra(StringTable.decode("", ""), platformSettings?.unitId ?: StringTable.decode("", ""))
            .addExtra(StringTable.decode("", ""), StringTable.decode("", ""))
            .build()
        SplashAd(ClusterHolder.getContext(), adInfo.adUnitId, parameters, this)
    }
    private val splashAd: SplashAd by splashAdLazy
    /**
     * Parsed at most once, when splashAd is first built.
     */
    private val platformSettings: QuadAdInfo? by lazy { parseJson(adInfo.settingsJson) }
}
