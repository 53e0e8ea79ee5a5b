package app.envcheck

import android.content.pm.ApplicationInfo
import android.provider.Settings
import app.channel.ChannelManager
import app.util.AppContext

/** What the app knows of this install and device (ids for the crash report and the ad SDK). */
object DeviceInfo {
    fun uniqueId(): String =
        AppContext.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    fun loadAppId(): String = AppContext.context?.packageName ?: ""

    fun loadChannel(): String? = ChannelManager.getChannel()

    fun loadPluginVersion(): String? = null

    fun loadVersionName(): String? =
        AppContext.context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

    // the package name the server forms carry in place of this one; none is set for this install
    fun packageNameOverride(): String? = null

    fun isDebugBuild(): Boolean =
        AppContext.context?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false

    // the test channel starts crash reporting only when this asks for it
    fun needsCrashInit(): Boolean = false

    // the environment check that opens the privacy dialog's extra agree paths; it does not pass here
    fun isCheckPassed(): Boolean = false
}
