package envcheck

import app.envcheck.AdConfig

// The app's environment facts as the home page logs them: its install time and version code.
class EnvChecker private constructor() {
    class TimeoutInfo(val timeout: Long)
    class VersionInfo(val version: Int)

    fun timeoutInfo() = TimeoutInfo(AdConfig.installTime)

    fun versionInfo() = VersionInfo(AdConfig.loadVersionCode())

    companion object {
        private val instance = EnvChecker()

        @JvmStatic
        fun getInstance() = instance
    }
}
