/*
 * Show callback with a timer that starts at construction: if neither onAdShown nor onAdError
 * cancels it within timeMills (5000 ms by default), it logs and calls onError with code 408. An
 * earlier show or error cancels the timer and is forwarded to onTimeout or onError. Once the timer
 * has fired, later events are only logged.
 */
package ad.base

import app.error.ApiError
import app.log.Logging
import app.util2.StringTable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TimeoutAdCallback @JvmOverloads constructor(timeMills: Long = 5000) : ShowCallback {

    private val tag = StringTable.decode("", "")
    private var cancelled = false
    private var finished = false

    /**
     * Created lazily and started in init; if cancel() interrupts the delay, finished stays false.
     */
    private val timeoutJob = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
        delay(timeMills)
        if (!cancelled) {
            Logging.forTag(tag).log(StringTable.decode("", ""))
            onError(ApiError(408, StringTable.decode("", "")))
        }
        finished = true
    }

    abstract fun onError(adError: ApiError)

    abstract fun onTimeout()

    init {
        timeoutJob.start()
    }

    override fun onAdClicked() = Unit

    override fun onAdShown() {
        Logging.forTag(tag).log(StringTable.decode("", ""))
        cancel()
        if (!finished) {
            onTimeout()
        }
    }

    override fun onAdError(adError: ApiError) {
        Logging.forTag(tag).log(StringTable.decode("", "") + adError)
        cancel()
        if (!finished) {
            onError(adError)
        }
    }

    fun cancel() {
        cancelled = true
        // Does nothing once the job has completed or has already been cancelled.
        timeoutJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }
    }
}
