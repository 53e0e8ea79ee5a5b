package ad.load

// What the ad SDK needs to know of the app (AppBootstrap hands in app/util2/AppInfoProvider).
abstract class AppInfo {
    abstract fun getAppId(): String
    abstract fun getAppName(): String
    abstract fun getChannel(): String
    abstract fun getPluginVersion(): String
    abstract fun getUserLevel(): Int
    abstract fun isDebug(): Boolean
    abstract fun getStringList(): List<String>?
    abstract fun loadAssetText(): String
    abstract fun getVersionName(): String
    abstract fun getVersionCode(): Int
    abstract fun getAdCount(): String
    open fun getAppKey(): String = ""
    open fun getImei(): String = ""
    open fun getOaid(): String = ""
}
