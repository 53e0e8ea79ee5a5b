/*
 * Looks up the platform WifiManager through the application context on every call, then lists
 * nearby networks once per SSID or reads or changes whether Wi-Fi is on; no state is kept between
 * calls.
 */
package app.ads

import app.context.AppContexts
import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.util2.StringTable

object WifiScanHelper {
    /**
     * Unique Wi-Fi scan results (by SSID, empty SSIDs skipped)
     * 去重的Wi-Fi 扫描结果
     */
    @SuppressLint("MissingPermission")
    fun getUniqueScanResults(): List<ScanResult>? {
        val appContext = AppContexts.instance.application
        val wifiManager = appContext.applicationContext.getSystemService(StringTable.decode("", "")) as WifiManager
        // Declared nullable, so if the manager returns null the whole chain returns null rather
        // than an empty list.
        val scanResults: List<ScanResult>? = wifiManager.scanResults
        // distinctBy keeps the first entry for each SSID, so of two results both named "Home" only
        // the earlier one stays.
        return scanResults
            ?.filter { it.SSID.isNotEmpty() }
            ?.distinctBy { it.SSID }
    }

    /**
     * 是否开启了Wi-Fi
     */
    fun isWifiEnabled(): Boolean {
        val appContext = AppContexts.instance.application
        val wifiManager = appContext.applicationContext.getSystemService(StringTable.decode("", "")) as WifiManager
        return wifiManager.isWifiEnabled
    }

    fun setWifiEnabled(enable: Boolean): Boolean {
        val appContext = AppContexts.instance.application
        val wifiManager = appContext.applicationContext.getSystemService(StringTable.decode("", "")) as WifiManager
        return wifiManager.setWifiEnabled(enable)
    }
}
