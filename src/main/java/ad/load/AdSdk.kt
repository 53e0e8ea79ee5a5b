package ad.load

import logging.Logging
import app.util2.StringTable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

abstract class AdSdk {
    companion object {
        fun show(adSdk: AdSdk, context: Context) {
            showOnMain(adSdk, context)
        }

        fun prepare(adSdk: AdSdk, context: Context) {
            prepareOnMain(adSdk, context)
        }

        private fun prepareOnMain(adSdk: AdSdk, context: Context) {
            adSdk.onPrepare(context)
        }

        private fun showOnMain(adSdk: AdSdk, context: Context) {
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
        return ClusterHolder.instance.clusterConfig.showSwitch.isOn()
    }

    abstract val logTag: String
    abstract val platformId: Int
    val slotKey get() = AlnoLixManager.instanceLazy.getPlatformName(platformId)

    // Prepares once, then shows once when allowed; both steps run on the main thread.
    fun loadAd(context: Context) {
        if (!prepared) {
            val st = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                AdSdk.prepare(this, context)
            }
            Logging.log(logTag + StringTable.get("", "") + (SystemClock.elapsedRealtime() - st) + StringTable.get("", ""))
            prepared = true
        }
        if (!shown && canShow()) {
            val st = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post {
                AdSdk.show(this, context)
            }
            Logging.log(logTag + StringTable.get("", "") + (SystemClock.elapsedRealtime() - st) + StringTable.get("", ""))
            shown = true
        }
    }
}
