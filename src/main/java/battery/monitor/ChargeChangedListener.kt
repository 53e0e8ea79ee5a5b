/*
 * Callback that BatteryChangeReceiver calls with each Intent it receives.
 */
package battery.monitor

import android.content.Intent

interface ChargeChangedListener {
    fun onChargeChanged(intent: Intent)
}
