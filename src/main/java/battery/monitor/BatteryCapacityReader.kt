/*
 * Reads a capacity figure by reflection: an object of a class named by a decoded string is built
 * with the Context, then a decoded no-argument method from a decoded class is invoked on it.
 */
package battery.monitor

import android.annotation.SuppressLint
import android.content.Context
import app.util2.StringDecoder

object BatteryCapacityReader {

    @SuppressLint("PrivateApi")
    fun readBatteryCapacity(context: Context): Int {
        var batteryCapacity = 0
        try {
            val instance = Class.forName(StringDecoder.decode("", ""))
                .getConstructor(Context::class.java)
                .newInstance(context)
            val method = Class.forName(StringDecoder.decode("", ""))
                .getMethod(StringDecoder.decode("", ""))
            // The Double result is truncated, so 3000.7 gives 3000; any exception, including a
            // failed cast, is swallowed and 0 is returned.
            batteryCapacity = (method.invoke(instance) as Double).toInt()
        } catch (ignored: Exception) {
        }
        return batteryCapacity
    }
}
