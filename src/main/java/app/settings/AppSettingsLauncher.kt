package app.settings

import android.content.Context
import app.util.AppUtils

/** Opens this app's page in the system settings. */
object AppSettingsLauncher {
    fun openAppSettings(context: Context) = with(AppUtils) { context.openAppSettings() }
}
