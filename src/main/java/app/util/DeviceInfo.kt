/*
 * Reads device brand and model from Build, and the Wi-Fi IPv4 and MAC addresses from the
 * connection info of a system service cast to WifiManager.
 */
package app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build

class DeviceInfo {
    fun getBrand():String{
        return Build.BRAND
    }
    fun getModel():String{
        return Build.MODEL
    }

    fun getIpAddress2(context: Context): String {
        // The looked-up service must really be a WifiManager, or the cast throws
        // ClassCastException.
        val wifiManager = context.applicationContext.getSystemService(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")) as WifiManager
        val ipAddress = wifiManager.connectionInfo.ipAddress
        // The int holds the lowest octet in its low byte, so it is printed low byte first:
        // 0x0100A8C0 gives 192, 168, 0, 1.
        return String.format(
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
            *arrayOf<Any>(
                ipAddress and 255,
                (ipAddress shr 8) and 255, (ipAddress shr 16) and 255, (ipAddress shr 24) and 255
            )
        )
    }

   fun getMacAddress(context: Context):String{
       val info = (context.applicationContext.getSystemService(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")) as WifiManager).connectionInfo
       return info.macAddress
   }
}
