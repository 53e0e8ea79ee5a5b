/*
 * Gives each ad network a loader that prepares and shows its SDK at most once, plus a process-wide
 * facade over the shared configuration and the per-platform registry. loadAd posts prepare, then
 * show, to the main looper, so both run later in posting order. Showing is gated by the enabled
 * flag of ClusterHolder's config. AdSdk forwards registration and lookup to AdRegistry, keyed by
 * platform id.
 */
package ad.load

import logging.Logging
import app.util2.StringTable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ad.base.AdLoader
import ad.base.AdRegistry
import android.app.Application
import initializer.AbstractInitializer

// Once-only prepare/show of one network's SDK (the object below is the ad SDK's entry).
abstract class AdSdkLoader {
    companion object {
        /**
         * These call the instance hooks directly; running on the main thread comes from loadAd
         * posting them to the main looper.
         */
        fun show(adSdk: AdSdkLoader, context: Context) {
            showOnMain(adSdk, context)
        }

        fun prepare(adSdk: AdSdkLoader, context: Context) {
            prepareOnMain(adSdk, context)
        }

        private fun prepareOnMain(adSdk: AdSdkLoader, context: Context) {
            adSdk.onPrepare(context)
        }

        private fun showOnMain(adSdk: AdSdkLoader, context: Context) {
            adSdk.onShow(context)
        }
    }

    private var shown = false
    val isShown get() = shown
    private var prepared = false
    val isPrepared get() = prepared

    open fun onPrepare(context: Context) {

    }

    abstract fun onShow(context: Context)

    fun canShow(): Boolean {
        return ClusterHolder.getClusterConfig().isEnabled()
    }

    abstract val logTag: String
    abstract val platformId: Int
    /**
     * Looked up from platformId through AlnoLixManager on every read, not cached.
     */
    val slotKey get() = AlnoLixManager.instance.getPlatformName(platformId)

    // Prepares once, then shows once when allowed; both steps run on the main thread.
    fun loadAd(context: Context) {
        if (!prepared) {
            val st = SystemClock.elapsedRealtime()
            // post returns at once, so the logged interval covers queueing the runnable, not
            // onPrepare itself.
            Handler(Looper.getMainLooper()).post {
                AdSdkLoader.prepare(this, context)
            }
            Logging.log(logTag + StringTable.get("", "") + (SystemClock.elapsedRealtime() - st) + StringTable.get("", ""))
            // Set right after posting and before onPrepare runs, so a second loadAd never posts
            // prepare again even while the first is still queued.
            prepared = true
        }
        // When canShow is false, shown stays false and a later loadAd tries the show again without
        // repeating prepare.
        if (!shown && canShow()) {
            val st = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                AdSdkLoader.show(this, context)
            }
            Logging.log(logTag + StringTable.get("", "") + (SystemClock.elapsedRealtime() - st) + StringTable.get("", ""))
            shown = true
        }
    }
}

object AdSdk {
    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: AdSdkConfig) {
        // Only the first call reaches ConductProxy; later calls are ignored even if they pass a
        // different config.
        if (initialized) return
        initialized = true
        ConductProxy.instance.initialize(application, clusterConfig)
    }

    @JvmStatic
    fun switchStrategy(strategy: String) {
        ConductProxy.instance.setStrategy(strategy)
    }

    fun registerInitializer(platformId: Int, initializer: AbstractInitializer) {
        AdRegistry.registerInitializer(platformId, initializer)
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdLoader) {
        AdRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    fun getAdLoader(platformId: Int): AdLoader? {
        return AdRegistry.getAdLoader(platformId)
    }

    @JvmStatic
    fun getClusterConfig(): AdSdkConfig = ClusterHolder.getClusterConfig()

    @JvmStatic
    fun getContext(): Context = ClusterHolder.getContext()
}
