package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.PreferenceStore
import app.time.EventTracker
import app.util2.StringDecoder

object AdRuntime {

    const val REQUEST_CODE = 0x11
    const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
    @JvmField
    val allFilesRequestedKey: String = StringDecoder.decode("", "")
    @JvmField
    val requestTimeKeyFormat: String = StringDecoder.decode("", "")
    @JvmField
    val primaryPermission: String = StringDecoder.decode("", "")
    @JvmField
    val secondaryPermission: String = StringDecoder.decode("", "")

    @JvmField
    val secondaryRequestedKey: String = StringDecoder.decode("", "")

    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun shouldShowPrimaryRationale(activity: Activity): Boolean {
        return shouldShowRationale(activity, primaryPermission)
    }

    fun shouldShowSecondaryRationale(activity: Activity): Boolean {
        return shouldShowRationale(activity, secondaryPermission)
    }

    // True once at least a day has passed since the last recorded request for this permission.
    fun isRequestExpired(permission: String): Boolean {
        val now = EventTracker.instance.currentTimeMillis()
        val prefs = PreferenceStore.getPreferences()
        val key = String.format(requestTimeKeyFormat, permission)
        val savedMillis = prefs.getLong(key, 0L)
        return now - savedMillis >= ONE_DAY_MILLIS
    }

    fun wasAllFilesRequested(): Boolean {
        return PreferenceStore.getPreferences().getBoolean(allFilesRequestedKey, false)
    }

    fun hasPrimaryPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, primaryPermission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasLegacyStorageAccess(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(context, secondaryPermission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, secondaryPermission) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun wasSecondaryRequested(): Boolean {
        return PreferenceStore.getPreferences().getBoolean(secondaryRequestedKey, false)
    }

    fun requestPrimaryPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(primaryPermission), REQUEST_CODE)
    }

    fun recordRequestTime(permission: String) {
        val prefs = PreferenceStore.getPreferences()
        val key = String.format(requestTimeKeyFormat, permission)
        prefs.putLong(key, EventTracker.instance.currentTimeMillis())
    }

    fun markAllFilesRequested() {
        PreferenceStore.getPreferences().putBoolean(allFilesRequestedKey, true)
    }
}
