/*
 * Turns each received broadcast into a BatteryInfo: onReceive reads the extras under decoded keys,
 * and only when a listener is set does it read the capacity by reflection and pass the built
 * object on. intentFilter builds a new filter with one decoded action on each access.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class BatteryReceiver : BroadcastReceiver() {
    /**
     * While this is null, onReceive still parses the extras but builds nothing and skips the
     * reflective read.
     */
    var batteryInfo: BatteryInfoListener? = null

    /**
     * Get battery capacity through reflection.
     * @return battery capacity, or 0.0 on failure
     */
    fun readCapacity(context: Context): Double {
        val className = StringDecoder.decode("", "")
        var batteryCapacity = 0.0
        try {
            val instance = Class.forName(className)
                .getConstructor(Context::class.java)
                .newInstance(context)
            // The same decoded class name is loaded again, so the method comes from the class of
            // the instance just built.
            val method = Class.forName(className)
                .getMethod(StringDecoder.decode("", ""))
            // A non-Double result throws here; the catch prints the stack trace and 0.0 is
            // returned.
            batteryCapacity = method.invoke(instance) as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryCapacity
    }

    val intentFilter: IntentFilter
        get() = IntentFilter(StringDecoder.decode("", ""))

    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(StringDecoder.decode("", ""), -1)
        val status = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        // A missing extra gives -1, which the check leaves unchanged; 315 becomes 31.5, while 100
        // stays 100.
        val rawT = intent.getIntExtra(StringDecoder.decode("", ""), -1).toFloat()
        // Readings above 100 are scaled down by ten
        val t = if (rawT > 100) {
            rawT / 10
        } else {
            rawT
        }
        // These two come from the extras Bundle, so a missing key yields 0 rather than -1, and a
        // null Bundle throws.
        val cur = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val total = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val voltage = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        val listener = batteryInfo
        if (listener != null) {
            // context is dereferenced only here, so a null context fails only when a listener is
            // set.
            val capacity = readCapacity(context!!)
            val info = BatteryInfo(
                health = health,
                temperature = t,
                voltage = voltage,
                capacity = capacity,
                status = status,
                current = cur,
                total = total
            )
            listener.onBatteryInfo(info)
        }
    }

    interface BatteryInfoListener {
        /**
         * Battery Infomation callback
         */
        fun onBatteryInfo(info: BatteryInfo)
    }
}
