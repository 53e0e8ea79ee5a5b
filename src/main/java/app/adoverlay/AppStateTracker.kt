package app.adoverlay

import android.app.Application

/** The app-state hooks under the name AppBootstrap and RecallNotifier use. */
object AppStateTracker {
    @JvmStatic
    fun register(application: Application) = AppStateReceiver.register(application)

    var lastSceneTime: Long
        get() = NotificationDistributor.lastSceneTime
        set(value) { NotificationDistributor.lastSceneTime = value }

    val lastShownTimes: MutableMap<String, Long> get() = NotificationDistributor.lastShownTimes
}
