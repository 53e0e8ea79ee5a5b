/*
 * Carries values between parts of the app through shared flows kept per key. post emits each value
 * into two flows for its key, one with no history and one replaying the latest value. observe
 * collects one of them while the owner is at least in minState, and runs the handler on the given
 * dispatcher. The maps fill on first use, so any key works without registration.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus. A value is posted under a key (by convention its class name) and handed to every lifecycle
 * owner that observes the key while the owner is at least in the given state; a sticky observer also gets the last
 * value posted before it started.
 */
object EventBus {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    /**
     * getOrPut on the concurrent map leaves one flow per key, so posters and observers meet on the
     * same flow. The 64-slot buffer drops the oldest value when full, so tryEmit always succeeds
     * without waiting.
     */
    private fun flow(key: String, sticky: Boolean) = (if (sticky) stickyEvents else events).getOrPut(key) {
        MutableSharedFlow(if (sticky) 1 else 0, 64, BufferOverflow.DROP_OLDEST)
    }

    fun <T> observe(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                    sticky: Boolean, onEvent: (T) -> Unit): Job = owner.lifecycleScope.launch {
        var last: Any? = null
        // The block restarts each time the owner reaches minState and is cancelled when the owner
        // falls below it, so a plain observer misses values posted in between.
        owner.repeatOnLifecycle(minState) {
            val source = flow(key, sticky)
            // last outlives restarts: if the sticky cache still holds the very object already
            // handed over, it is skipped. For example, A is delivered and the owner is stopped and
            // resumed, giving skip 1; but if B was posted meanwhile, B replaces A and is
            // delivered.
            val skip = if (last != null && source.replayCache.firstOrNull() === last) 1 else 0
            source.drop(skip).collect {
                last = it
                // The collector waits for the handler to return, so one observer handles its
                // values one at a time.
                @Suppress("UNCHECKED_CAST")
                withContext(dispatcher) { onEvent(it as T) }
            }
        }
    }

    fun post(key: String, value: Any, delayMillis: Long) {
        if (delayMillis > 0) {
            // A positive delay re-posts from the bus scope afterwards; zero or a negative delay
            // emits at once.
            scope.launch { delay(delayMillis); post(key, value, 0) }
            return
        }
        flow(key, false).tryEmit(value)
        flow(key, true).tryEmit(value)
    }

    /**
     * Each function below forwards its arguments in order to observe or post.
     */
    fun <T> registerListener(lifecycleOwner: LifecycleOwner, key: String, lifecycle: Lifecycle.State, dispatcher: CoroutineDispatcher,
                             once: Boolean, action: (T) -> Unit) = observe(lifecycleOwner, key, lifecycle, dispatcher, once, action)
    fun <T> subscribe(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                      sticky: Boolean, onEvent: (T) -> Unit) = observe(owner, key, minState, dispatcher, sticky, onEvent)
    fun <T> observeEvent(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                         sticky: Boolean, onEvent: (T) -> Unit) = observe(owner, key, minState, dispatcher, sticky, onEvent)
    fun <T> register(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                     sticky: Boolean, onEvent: (T) -> Unit) = observe(owner, key, minState, dispatcher, sticky, onEvent)
    fun <T> login(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                  sticky: Boolean, onEvent: (T) -> Unit) = observe(owner, key, minState, dispatcher, sticky, onEvent)
    fun postEvent(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
    fun postSticky(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
    fun trackLogout(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
    fun postDelayed(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
    fun schedule(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
    fun <T> bindLifecycle(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher,
                          sticky: Boolean, onEvent: (T) -> Unit) = observe(owner, key, minState, dispatcher, sticky, onEvent)

    val ServiceLocator get() = eventbus.ServiceLocator
}

typealias EventBusCore = EventBus
typealias EventCenter = EventBus
typealias Publisher = EventBus
typealias LoginEvents = EventBus
