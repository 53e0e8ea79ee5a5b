package app.adoverlay

import android.app.Application
import battery.monitor.BatteryInfo
import battery.monitor.BatteryReceiver

/** Watches the device for the app-state hooks: registers the battery receiver and keeps its last reading. */
class AppMonitor private constructor() : BatteryReceiver.BatteryInfoListener {
    var lastBatteryInfo: BatteryInfo? = null
        private set
    private var started = false

    fun start(application: Application) {
        if (started) return
        started = true
        val receiver = BatteryReceiver()
        receiver.batteryInfo = this
        application.registerReceiver(receiver, receiver.intentFilter)
    }

    override fun onBatteryInfo(info: BatteryInfo) {
        lastBatteryInfo = info
    }

    companion object {
        private val instance = AppMonitor()
        fun getInstance() = instance
    }
}
