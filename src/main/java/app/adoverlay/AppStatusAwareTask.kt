/*
 * Abstract base that gives subclasses a no-op handler for each protocol message type and tracks
 * whether the app is in the foreground. onAppStatusChanged stores the new flag and resets
 * lastTimestamp, which subclasses read or overwrite through the getter and setter alongside the
 * fixed interval and retry constants.
 */
package app.adoverlay

import android.os.SystemClock
import app.logging.Logging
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
import app.util2.StringTable

abstract class AppStatusAwareTask {

    private val retryLimit: Int = 8
    var foregroundFlag : Boolean = false
    private val foregroundIntervalMs: Long = 5 * 60 * 1000
    private val backgroundTimeoutMs: Long = 10 * 60 * 1000
    /**
     * Starts at construction time, using elapsedRealtime, which counts from boot and ignores
     * wall-clock changes.
     */
    private var lastTimestamp: Long = SystemClock.elapsedRealtime()
    /**
     * Each label is looked up once at construction and returned unchanged by its getter.
     */
    private val label1 = StringTable.Strings.get("", "")
    private val label2 = StringTable.Strings.get("", "")
    private val label3 = StringTable.Strings.get("", "")
    private val label4 = StringTable.Strings.get("", "")
    val delayMs: Long = 20_000
    val idleTimeoutMs: Long = 3 * 60 * 1000

    /**
     * Every handler defaults to doing nothing, so a subclass overrides only the messages it cares
     * about.
     */
    open fun onPing(message : Ping) {}
    open fun onSignal(message : Signal) {}
    open fun onConnectionState(message : ConnectionState) {}
    open fun onPlaceholder(message: Placeholder) {}
    open fun onAppEvent(message : AppEvent) {}
    open fun onDeepLinkData(message : DeepLinkData) {}
    open fun onContentEvent(message : ContentEvent) {}
    open fun onDataMessage(event: DataEvent) {}
    open fun onToggleState(message : ToggleState) {}
    open fun onTimeout(message : Timeout) {}
    open fun onPresenceState(message : PresenceState) {}
    open fun onWifiState(message : WifiState) {}


    fun onAppStatusChanged(message: ForegroundState) {
        Logging.LogHolder.logger.forTag(StringTable.Strings.get("", ""))
            .log("AppStatusChanged status:${message.isForeground}")
        foregroundFlag = message.isForeground
        // Example: moving to background at elapsedRealtime 120000 stores 120000, and returning to
        // foreground stores 0, so a zero timestamp marks foreground time rather than a real clock
        // reading.
        lastTimestamp = if (foregroundFlag) {
            0
        } else {
            SystemClock.elapsedRealtime()
        }
    }

    fun getForegroundIntervalMs(): Long {
        return foregroundIntervalMs
    }

    fun getBackgroundTimeoutMs(): Long {
        return backgroundTimeoutMs
    }

    fun getLastTimestamp(): Long {
        return lastTimestamp
    }

    fun setLastTimestamp(lastTimestamp: Long) {
        this.lastTimestamp = lastTimestamp
    }

    fun getLabel1(): String {
        return label1
    }

    fun getLabel2(): String {
        return label2
    }

    fun getLabel3(): String {
        return label3
    }

    fun getLabel4(): String {
        return label4
    }

    fun getRetryLimit(): Int {
        return retryLimit
    }
}
