/*
 * registerListeners subscribes thirteen event types on EventBus, each keyed by its class name and
 * routed to the matching NotificationDistributor handler. Every subscription is tied to
 * ProcessLifecycleOwner at state CREATED and delivered on Dispatchers.Main.
 */
package app.adoverlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.protocol.AppEvent
import app.protocol.ConnectionState
import app.protocol.ContentEvent
import app.protocol.DataEvent
import app.protocol.DeepLinkData
import app.protocol.ForegroundState
import app.protocol.Ping
import app.protocol.Placeholder
import app.protocol.PresenceState
import app.protocol.Signal
import app.protocol.Timeout
import app.protocol.ToggleState
import app.protocol.WifiState
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers

/** Subscribes NotificationDistributor's handlers to the app-state events on the bus for the life of the process. */
class ProcessLifecycleRegistrar {
    companion object {
        /**
         * Set on the first call, so later calls return at once and each event type is subscribed
         * through this method only once.
         */
        private var registered = false

        fun registerListeners() {
            if (registered) return
            registered = true
            val owner = ProcessLifecycleOwner.get()
            val task = NotificationDistributor
            on<Ping>(owner) { task.onPing(it) }
            on<Signal>(owner) { task.onSignal(it) }
            on<ConnectionState>(owner) { task.onConnectionState(it) }
            on<Placeholder>(owner) { task.onPlaceholder(it) }
            on<AppEvent>(owner) { task.onAppEvent(it) }
            on<DeepLinkData>(owner) { task.onDeepLinkData(it) }
            on<ContentEvent>(owner) { task.onContentEvent(it) }
            on<DataEvent>(owner) { task.onDataMessage(it) }
            on<ToggleState>(owner) { task.onToggleState(it) }
            on<Timeout>(owner) { task.onTimeout(it) }
            on<PresenceState>(owner) { task.onPresenceState(it) }
            on<WifiState>(owner) { task.onWifiState(it) }
            on<ForegroundState>(owner) { task.onAppStatusChanged(it) }
        }

        /**
         * The reified T supplies T::class.java.name, for example app.protocol.Ping, as the bus
         * key. The owner, CREATED state, main dispatcher and false flag are the same for every
         * subscription.
         */
        private inline fun <reified T> on(owner: LifecycleOwner, noinline handler: (T) -> Unit) {
            EventBus.observe(owner, T::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main, false, handler)
        }
    }
}
