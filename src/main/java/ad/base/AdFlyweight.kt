package ad.base

import android.app.Activity
import android.view.ViewGroup

// One ad of one network: loaded through CacheManager, shown into a container, then destroyed.
interface AdFlyweight {
    // 0 new, 1 loading, 2 loaded, 3 showing, 4 shown, 5 failed, 6 destroyed
    val state: Int

    // elapsedRealtime when the ad was created
    val timestamp: Long

    // starts the load
    fun load()

    fun show(activity: Activity, container: ViewGroup, callback: ShowCallback?)

    fun destroy()
}
