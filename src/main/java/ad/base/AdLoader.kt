/*
 * Base class for ad-platform loaders: requestAd runs SDK init at most once and then a show step at
 * most once per instance, either posted to the main looper or run inline and timed, depending on
 * requiresMainThread. Subclasses supply the platform id, init, show and one factory per ad format,
 * and selectAd routes an AdInfo code to a factory. The companion helpers run the same timed init
 * and show without touching the flags.
 */
package ad.base

import ad.load.AlnoLixManager
import ad.load.ClusterHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.log.Logging
import app.util2.StringTable

abstract class AdLoader {
    private var loaded = false
    private var shown = false
    /**
     * Can be called repeatedly: the loaded and shown flags stop this method from running init or
     * show a second time, but the companion helpers don't check them.
     */
    fun requestAd(context: Context) {
        val log = Logging
        val tag = StringTable.decode("", "")
        log.withTag(tag).log(
            StringTable.decode("", "") +
                    this::class.java.simpleName +
                    StringTable.decode("", "")
        )
        if (!loaded) {
            if (requiresMainThread()) {
                // The posted work runs later on the main thread, so no time is measured here;
                // initAd does the timing when it runs.
                Handler(Looper.getMainLooper()).post { initAd(this, context) }
            } else {
                val start = SystemClock.elapsedRealtime()
                initSdk(context)
                val cost = SystemClock.elapsedRealtime() - start
                log.withTag(StringTable.decode("", ""))
                    .log(
                        StringTable.decode("", "") +
                                getPlatformId() +
                                StringTable.decode("", "") +
                                cost +
                                StringTable.decode("", "")
                    )
            }
            // Set right after posting or running init, so a second call before the posted init
            // runs won't post it again; if an inline initSdk throws, the flag stays false.
            loaded = true
        }
        // Showing also needs the cluster config to be enabled; while it's disabled, shown stays
        // false and a later requestAd tries again.
        if (!shown && ClusterHolder.getClusterConfig().isEnabled()) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post { displayAd(this, context) }
            } else {
                val start = SystemClock.elapsedRealtime()
                performShow(context)
                val onMain = Thread.currentThread() == Looper.getMainLooper().thread
                val cost = SystemClock.elapsedRealtime() - start
                log.withTag(StringTable.decode("", ""))
                    .log(
                        StringTable.decode("", "") +
                                getPlatformId() +
                                StringTable.decode("", "") +
                                Thread.currentThread() +
                                StringTable.decode("", "") +
                                cost +
                                StringTable.decode("", "")
                    )
            }
            shown = true
        }
    }

    abstract fun getPlatformId(): Int
    abstract fun createFeedAd(adInfo: AdInfo): AdFlyweight
    abstract fun createBannerAd(adInfo: AdInfo): AdFlyweight
    abstract fun createInterstitialAd(adInfo: AdInfo): AdFlyweight
    abstract fun createVideoAd(adInfo: AdInfo): AdFlyweight
    abstract fun createRewardedAd(adInfo: AdInfo): AdFlyweight
    abstract fun createNativeAd(adInfo: AdInfo): AdFlyweight
    abstract fun createSplashAd(adInfo: AdInfo): AdFlyweight
    abstract fun createAppOpenAd(adInfo: AdInfo): AdFlyweight
    open fun initSdk(context: Context) {}
    open fun onReset() {}

    /**
     * Defaults to running init and show inline on the caller's thread; override to return true to
     * have both posted to the main looper.
     */
    open fun requiresMainThread(): Boolean = false
    abstract fun performShow(context: Context)
    /**
     * Maps the six codes 100 to 600 onto the feed, banner, interstitial, video, rewarded and
     * native factories; for example, code 300 calls createInterstitialAd, and any other code
     * returns null.
     */
    open fun selectAd(adInfo: AdInfo): AdFlyweight? {
        return when (adInfo.code) {
            100 -> createFeedAd(adInfo)
            200 -> createBannerAd(adInfo)
            300 -> createInterstitialAd(adInfo)
            400 -> createVideoAd(adInfo)
            500 -> createRewardedAd(adInfo)
            600 -> createNativeAd(adInfo)
            else -> null
        }
    }

    fun isLoaded(): Boolean = loaded
    fun isShown(): Boolean = shown
    /**
     * Looks the name up by platform id through the AlnoLixManager instance.
     */
    fun platformName(): String? {
        return AlnoLixManager.instance
            .getPlatformName(getPlatformId())
    }


    companion object {
        fun loadAd(loader: AdLoader, context: Context) {
            initAd(loader, context)
        }

        fun showAd(loader: AdLoader, context: Context) {
            displayAd(loader, context)
        }

        /**
         * Times initSdk with elapsedRealtime, which counts through deep sleep and ignores
         * wall-clock changes, then logs the platform id with the cost in milliseconds.
         */
        private fun initAd(loader: AdLoader, context: Context) {
            val start = SystemClock.elapsedRealtime()
            loader.initSdk(context)
            val cost = SystemClock.elapsedRealtime() - start
            Logging.withTag(StringTable.decode("", ""))
                .log(
                    StringTable.decode("", "") +
                            loader.getPlatformId() +
                            StringTable.decode("", "") +
                            cost +
                            StringTable.decode("", "")
                )
        }

        private fun displayAd(loader: AdLoader, context: Context) {
            val start = SystemClock.elapsedRealtime()
            loader.performShow(context)
            val cost = SystemClock.elapsedRealtime() - start
            Logging.withTag(StringTable.decode("", ""))
                .log(
                    StringTable.decode("", "") +
                            loader.getPlatformId() +
                            StringTable.decode("", "") +
                            cost +
                            StringTable.decode("", "")
                )
        }
    }
}
