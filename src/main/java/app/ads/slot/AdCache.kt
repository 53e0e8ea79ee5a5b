/*
 * Keeps one shared AdSlotManager as a process-wide cache of the loaded ad configuration and passes
 * its result to callers through AdLoadCallback. loadAd starts a new manager, answers at once from
 * a loaded one, or queues the callback on one still loading. findAdItem scans the cached response
 * for an entry with a given slot id. A coroutine started with the singleton drops the manager once
 * it passes the TTL, so the next loadAd starts a fresh load.
 */
package app.ads.slot

import android.os.SystemClock
import ads.config.AdSlot2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logging
import strings.StringDecoder

class AdCache {
    companion object {
        /**
         * 60*60*12*1000 = 43,200,000 ms, which is 12 hours of elapsedRealtime, so time spent in
         * deep sleep counts toward expiry.
         */
        const val CACHE_TTL_MS: Long = 60 * 60 * 12 * 1000;

        /**
         * 1,800,000 ms is 30 minutes, and expiry is checked only at this interval, so a manager is
         * dropped between 12 h and 12.5 h after it was created.
         */
        const val REFRESH_INTERVAL_MS: Long = 1000 * 60 * 30;

        /**
         * SYNCHRONIZED makes the constructor, and with it the expiry coroutine, run once per
         * process.
         */
        private val instanceLazy: Lazy<AdCache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdCache() }

        @JvmStatic
        fun getInstance(): AdCache = instanceLazy.value
    }

    private var slotManager: AdSlotManager? = null

    init {
        // try to check the outdate process every 30 minutes
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(REFRESH_INTERVAL_MS)
                while (true) {
                    // outdated operation
                    val now = SystemClock.elapsedRealtime()
                    // With no manager the creation time falls back to 0, so after 12 h of uptime
                    // this only sets null again.
                    if (now - (slotManager?.createdAtMillis ?: 0L) >= CACHE_TTL_MS) {
                        slotManager = null
                    }
                    delay(REFRESH_INTERVAL_MS)
                }
            }
        }
    }

    fun findAdItem(slotId: Int): AdSlot2? {
        // Returns null when there is no manager, no response or no ad list, and null entries never
        // match.
        for (adItem in slotManager?.adResponse?.adList ?: return null) {
            if (adItem?.slotId == slotId) return adItem
        }
        return null
    }

    fun loadAd(slotStrategyCallback: AdLoadCallback) {
        val manager: AdSlotManager? = slotManager
        // An empty result is not kept, so the next call after a load that found nothing starts a
        // new one.
        if (manager == null || manager.state == AdSlotManager.STATE_EMPTY) {
            // log
            Logging.getString4Debug.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            // loading a new instance
            val newSlotManager = AdSlotManager()
            newSlotManager.addCallback(slotStrategyCallback = slotStrategyCallback)
            // update the field
            slotManager = newSlotManager
        } else if (manager.state == AdSlotManager.STATE_LOADED) {
            // log
            Logging.getString4Debug.withTag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", ""))
            // call the callback directly
            slotStrategyCallback.onLoaded(adReq = manager.adResponse)
        } else {
            // loading progress
            // log
            Logging.getString4Debug.withTag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", ""))
            // update manager
            manager.addCallback(slotStrategyCallback)
        }
    }
}
