// Stand-in for the timer library the code imports as androidx.core.timer (Interval, setTimeOut, CountDownTimerImpl): main-looper timers.
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Counts from 0 to [end], one step each [period]; subscribers see every count, finishers the last. */
class Interval(val end: Long, private val period: Long, private val unit: TimeUnit) {
    var count = 0L
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<(Interval, Long) -> Unit>()
    private val finishers = mutableListOf<(Interval, Long) -> Unit>()
    private var running = false
    private var started = false
    private val step = object : Runnable {
        override fun run() {
            count++
            emit()
        }
    }

    fun subscribe(block: (Interval, Long) -> Unit) = apply { subscribers += block }

    fun finish(block: (Interval, Long) -> Unit) = apply { finishers += block }

    /** Starts over from 0. */
    fun start() = apply {
        handler.removeCallbacks(step)
        count = 0
        started = true
        running = true
        emit()
    }

    fun pause() = apply {
        running = false
        handler.removeCallbacks(step)
    }

    /** Stops for good: no more counts and no finish, whatever resumes it. */
    fun cancel() = apply {
        pause()
        started = true
        count = end
    }

    /** Goes on from where it was paused; an interval never started starts now. */
    fun resume() = apply {
        if (!started) return start()
        if (running || count >= end) return this
        running = true
        handler.postDelayed(step, unit.toMillis(period))
    }

    private fun emit() {
        subscribers.forEach { it(this, count) }
        if (count >= end) {
            running = false
            finishers.forEach { it(this, count) }
        } else if (running) {
            handler.postDelayed(step, unit.toMillis(period))
        }
    }
}

/** Runs [block] on the main looper after [seconds]. */
fun setTimeOut(seconds: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, TimeUnit.SECONDS.toMillis(seconds))
}

interface OnTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
    fun onCancel()
}

/** A countdown over [millisInFuture] ticking every [countDownInterval] ms, that can pause and go on. */
class CountDownTimerImpl(millisInFuture: Long, private val countDownInterval: Long) {
    private var remaining = millisInFuture
    private var listener: OnTimerListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            remaining = maxOf(0L, remaining - countDownInterval)
            listener?.onTick(remaining)
            if (remaining == 0L) listener?.onFinish() else handler.postDelayed(this, countDownInterval)
        }
    }

    fun setOnTimerListener(listener: OnTimerListener) {
        this.listener = listener
    }

    /** Starts, or goes on after a pause. */
    fun start() {
        handler.removeCallbacks(tick)
        if (remaining > 0) handler.postDelayed(tick, countDownInterval)
    }

    fun pause() {
        handler.removeCallbacks(tick)
    }

    fun release() {
        handler.removeCallbacks(tick)
        listener?.onCancel()
        listener = null
    }
}
