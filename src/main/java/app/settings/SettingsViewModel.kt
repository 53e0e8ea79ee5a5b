/*
 * Exposes the notification, bullet screen and vibrate switches as state flows seeded from
 * SwitchPrefs, plus the app's version name. The setters write only to SwitchPrefs; the flows keep
 * their value until the caller changes them.
 */
package app.settings

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Lazy, so the preference is read on first access, not when the view model is built.
     */
    val notificationFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchPrefs.isNotificationEnabled())
    }
    val bulletScreensFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchPrefs.isBulletScreensEnabled())
    }
    val vibrateFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(SwitchPrefs.isVibrateEnabled())
    }

    /**
     * Read once when the view model is constructed.
     */
    val versionName = MutableStateFlow(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )

    fun setBulletScreens(enabled: Boolean) {
        SwitchPrefs.setBulletScreens(enabled)
    }

    fun setNotification(enabled: Boolean) {
        SwitchPrefs.setNotification(enabled)
    }

    fun setVibrate(enabled: Boolean) {
        SwitchPrefs.setVibrate(enabled)
    }
}
