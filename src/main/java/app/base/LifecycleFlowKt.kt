/*
 * Extension helpers for a null fallback, for collecting flows only while a lifecycle owner is at
 * least in a given state, and for stepping circularly through list indices. Both collection
 * helpers launch in lifecycleScope and restart their work each time the lifecycle re-enters the
 * state.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import logging.Log2
import strings.StringDecoder

fun <T : Any> T?.coalesce(predicate: T): T = this ?: predicate

fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.CREATED,
    collector: suspend (T) -> Unit,
) {
    lifecycleScope.launch {
        // The block is cancelled when the lifecycle drops below the state and rerun on re-entry,
        // so collection restarts from scratch.
        lifecycle.repeatOnLifecycle(state) {
            flow.collect {
                collector(it)
            }
        }
    }
}

fun LifecycleOwner.collectMultiple(vararg collectors: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectors.forEach {
                // Each collector gets its own child coroutine, so a collector that never returns
                // does not block the others.
                launch { it() }
            }
        }
    }
}

fun <T> List<T>.nextCircular(currentIndex: Int = 0): Pair<T, Int> {
    require(isNotEmpty()) { StringDecoder.decode("", "") }
    // With size 3, index 2 wraps to 0.
    val nextIndex = (currentIndex + 1) % size
    Log2.tag(StringDecoder.decode("", ""))
        .d("nextIndex:$nextIndex, object:${get(nextIndex)}, list:$this, size:$size")
    return get(nextIndex) to nextIndex
}

fun <T> List<T>.previousCircular(currentIndex: Int = 0): Pair<T, Int> {
    require(isNotEmpty()) { StringDecoder.decode("", "") }
    // Adding size keeps the dividend non-negative, so with size 3, index 0 wraps to 2.
    val nextIndex = (size + currentIndex - 1) % size
    return get(nextIndex) to nextIndex
}
