package app.envcheck

import app.process.ProcessInfo
import app.util.AppContext

/** Which process may register the app-state receivers: the app's main process. */
object ProcessChecks {
    @JvmStatic
    fun isPrimaryProcess(): Boolean = ProcessInfo.processName == AppContext.context?.packageName

    // a secondary (":"-suffixed) process of the app skips the registration
    @JvmStatic
    fun shouldSkipRegistration(): Boolean = ProcessInfo.processName.contains(':')

    @JvmStatic
    fun isRegistrationBlocked(): Boolean = AppContext.context == null
}
