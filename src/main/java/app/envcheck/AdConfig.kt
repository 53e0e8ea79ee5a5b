package app.envcheck

import app.adreporter.AdManagerHolder
import app.availability.AdAvailability
import app.util.AppContext
import app.userinfo.UserInfoCache

/** The app's environment as the ad SDK and the start read it. */
object AdConfig {
    // when the app was first installed (0 before the app context is set)
    val installTime: Long
        get() = AppContext.context?.let { it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime } ?: 0L

    fun isEnabled(): Boolean = AdAvailability.isAvailable()

    // the report holder is initialised
    fun isSupported(): Boolean = AdManagerHolder.checkLoaded()

    fun isPluginVersionEnabled(): Boolean = false

    fun loadStringList(): List<String?>? = null

    // the device the wallet's posts are tied to
    fun getConfigValue(): String = DeviceInfo.uniqueId()

    @Suppress("DEPRECATION")
    fun loadVersionCode(): Int =
        AppContext.context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0

    // the ads the user has watched
    fun loadAdCount(): Int = UserInfoCache.getAdCount()

    // the signed-in user's openid
    fun getOpenId(): String = UserInfoCache.uid
}
