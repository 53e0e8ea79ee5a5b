/*
 * Loads the ad configuration once per instance on an IO coroutine started at construction, then
 * passes the result to every waiting callback. The load moves state from idle to loaded or empty,
 * depending on whether resolveConfig returned null. The lock orders addCallback against the end of
 * the load. Callbacks added while idle are queued and run when the load finishes, and later ones
 * run at once with the stored response.
 */
package app.ads.slot

import android.os.SystemClock
import ads.config.AdPlatformConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logging
import ad.load.AlnoLixManager
import strings.StringDecoder

class AdSlotManager {

    companion object {
        const val STATE_IDLE: Int = 0
        const val STATE_LOADED: Int = 1
        const val STATE_EMPTY: Int = 2

        const val SENTINEL_VALUE: Int = 9999
    }

    /**
     * AdCache compares this with the current time to expire the instance, and it is taken just
     * before the load begins.
     */
    val createdAtMillis: Long = SystemClock.elapsedRealtime()

    var state: Int = STATE_IDLE

    var adResponse: AdPlatformConfig? = null

    private val lock: Any = Any()

    private val callbacks: MutableList<AdLoadCallback> = mutableListOf()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            val logger = Logging.getString4Debug
            logger.withTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            val loadBegin = SystemClock.elapsedRealtime()
            // get ad response from the strategy manager
            val adResp = AlnoLixManager.instance.resolveConfig()
            // update the field and callback the load request
            synchronized(lock) {
                // update field
                adResponse = adResp
                // update state
                if (adResp == null) {
                    logger.withTag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - loadBegin) + StringDecoder.decode("", ""))
                    state = STATE_EMPTY
                } else {
                    logger.withTag(StringDecoder.decode("", ""))
                        .log(StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - loadBegin) + StringDecoder.decode("", "") + adResponse)
                    state = STATE_LOADED
                }
                // callback
                for (callback in callbacks) {
                    // Callbacks run on the IO thread while the lock is held, so a callback that
                    // calls addCallback here re-enters the same monitor and is answered at once.
                    callback.onLoaded(adResponse)
                }
                callbacks.clear()
            }
        }
    }

    fun addCallback(slotStrategyCallback: AdLoadCallback) {
        synchronized(lock) {
            // Callbacks added while idle wait in the list, and after the load they are answered
            // directly.
            if (state == STATE_IDLE) {
                callbacks.add(slotStrategyCallback)
            } else {
                slotStrategyCallback.onLoaded(adReq = adResponse)
            }
        }
    }
}
