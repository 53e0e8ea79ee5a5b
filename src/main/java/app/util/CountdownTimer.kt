package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A seconds countdown run in a coroutine scope (so it stops with the screen). */
object CountdownTimer {
    /** Calls [onTick] with the seconds left, from [seconds] down to 0, one second apart, then [onFinished]. */
    fun start(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinished: () -> Unit): Job = scope.launch {
        for (left in seconds downTo 0) {
            onTick(left)
            if (left > 0) delay(1000)
        }
        onFinished()
    }
}
