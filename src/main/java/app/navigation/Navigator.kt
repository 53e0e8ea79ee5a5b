package app.navigation

import android.app.Activity
import app.screen.ScreenLock

// Opens (true) or closes the page's keep-screen-on state, as ScreenLock and ActivityUtils do under their names.
object Navigator {
    fun open(activity: Activity, keepScreenOn: Boolean) = ScreenLock.lockScreen(activity, keepScreenOn)
}
