/*
 * Broadcast receiver that passes every received Intent, unchanged, to the ChargeChangedListener
 * given at construction; createIntentFilter builds the filter, with one decoded action, to
 * register it with.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class BatteryChangeReceiver(val onChargeChangedListener: ChargeChangedListener) : BroadcastReceiver() {

    fun createIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(StringDecoder.decode("", ""))
    }

    override fun onReceive(context: Context, intent: Intent) {
        onChargeChangedListener.onChargeChanged(intent)
    }

}
