/*
 * Answers AppInfo queries by reading app-side stores. Each DeviceInfo read is preceded by the
 * manager's checkLoaded call, and each AdConfig read by checkEnabled, while the app name, user
 * level and asset text skip both checks. Nullable strings become empty strings, so callers get
 * null only from getStringList.
 */
package app.util2

import ad.load.AppInfo
import app.adreporter.AdManagerHolder
import app.asset.AssetReader.AssetLoader
import app.base.AppResources
import app.envcheck.AdConfig
import app.envcheck.DeviceInfo
import app.userinfo.UserInfoCache
import app.util.AppContext
import com.app.mobile.ui.core.R

class AppInfoProvider: AppInfo() {
    override fun getAppId(): String {
        AdManagerHolder.getManager().checkLoaded()
        return DeviceInfo.loadAppId()
    }

    override fun getAppName(): String {
        return AppResources.getString(R.string.A770jA7jjjj)
    }

    override fun getChannel(): String {
        AdManagerHolder.getManager().checkLoaded()
        // A null channel from DeviceInfo is reported as ""; the same coalescing applies to the
        // plugin version and version name.
        return DeviceInfo.loadChannel() ?: ""
    }

    override fun getPluginVersion(): String {
        AdManagerHolder.getManager().checkLoaded()
        return DeviceInfo.loadPluginVersion() ?: ""
    }

    override fun getUserLevel(): Int {
        return UserInfoCache.getUserLevel()
    }

    override fun isDebug(): Boolean {
        AdManagerHolder.getManager().checkLoaded()
        return DeviceInfo.isDebugBuild()
    }

    override fun getStringList(): List<String>? {
        AdManagerHolder.getManager().checkEnabled()
        // Yields null if AdConfig has no list; otherwise it drops null entries, so ["a", null]
        // becomes ["a"].
        return AdConfig.loadStringList()?.filterNotNull()
    }

    // Reads the bytes of the named asset and decodes them as UTF-8 text.
    override fun loadAssetText(): String {
        // The !! throws NullPointerException when AppContext.context has not been set.
        return String(
                AssetLoader.loadBytes(
                        AppContext.context!!,
                        StringDecoder.decode("", "")
                )
        )
    }

    override fun getVersionName(): String {
        AdManagerHolder.getManager().checkLoaded()
        return DeviceInfo.loadVersionName() ?: ""
    }

    override fun getVersionCode(): Int {
        AdManagerHolder.getManager().checkEnabled()
        return AdConfig.loadVersionCode()
    }

    override fun getAdCount(): String {
        AdManagerHolder.getManager().checkEnabled()
        return AdConfig.loadAdCount().toString()
    }
}
