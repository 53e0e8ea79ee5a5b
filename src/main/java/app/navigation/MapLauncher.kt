/*
 * Opens one of three map apps with directions to a destination given by name and coordinates. Each
 * open method builds that app's own URI, wraps it in an intent restricted to its package, and
 * starts it only if the package is installed; otherwise it shows a short toast. The package names
 * are decoded per instance, and the chooser dialog creates a new launcher on each click.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import app.util2.StringTable

class MapLauncher {
    // Map app package names
    val gaodeMapPackage = StringTable.decode("", "")
    val baiduMapPackage = StringTable.decode("", "")
    val tencentMapPackage = StringTable.decode("", "")

    // Utility function to check if an app is installed
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, which
        // becomes false; any other exception propagates.
        return try {
            context.packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Function to open Baidu map app
    fun openBaiduMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        // Uri.encode percent-encodes the name so characters such as & or | cannot split the query;
        // coordinates go in as latitude then longitude, e.g. 39.9 and 116.4 give
        // latlng:39.9,116.4.
        val uri = Uri.parse("baidumap://map/direction?destination=name:${Uri.encode(address)}|latlng:$lat,$lon")
        val baiduIntent = Intent(StringTable.decode("", ""), uri)
        // Setting the package keeps the intent from resolving to any other app that handles the
        // same URI.
        baiduIntent.`package` = baiduMapPackage

        if (isAppInstalled(context, baiduMapPackage)) {
            context.startActivity(baiduIntent)
        } else {
            Toast.makeText(context, StringTable.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // Function to open Gaode map app
    fun openGaodeMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        // This URI takes latitude and longitude as separate lat and lon parameters rather than one
        // pair.
        val gaodeUri =
            Uri.parse("androidamap://navi?sourceApplication=yourAppName&poinamee=${Uri.encode(address)}&lat=$lat&lon=$lon&dev=1&style=2")
        val gaodeIntent = Intent(StringTable.decode("", ""), gaodeUri)
        gaodeIntent.`package` = gaodeMapPackage

        if (isAppInstalled(context, gaodeMapPackage)) {
            context.startActivity(gaodeIntent)
        } else {
            Toast.makeText(context, StringTable.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    // Function to open Tencent map app
    fun openTencentMap(context: Context, lat: Double?, lon: Double?, address: String?) {
        // The destination pair goes in as latitude,longitude in tocoord.
        val uri = Uri.parse("qqmap://map/routeplan?to=${Uri.encode(address)}&tocoord=$lat,$lon")
        val tencentIntent = Intent(StringTable.decode("", ""), uri)
        tencentIntent.`package` = tencentMapPackage

        if (isAppInstalled(context, tencentMapPackage)) {
            context.startActivity(tencentIntent)
        } else {
            Toast.makeText(context, StringTable.decode("", ""), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
