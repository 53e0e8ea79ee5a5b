package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.Duration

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

    /** Emits 1..[count], one every [period] (the loading dialog's progress ticks). */
    fun ticker(period: Duration, count: Int): Flow<Int> = flow {
        for (tick in 1..count) {
            delay(period)
            emit(tick)
        }
    }
}
