package ad.base

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import app.error.ApiError

// The answer for a slot entry that could not load: it shows nothing.
class ErrorFlyweight(val error: ApiError) : AdFlyweight {
    override val state: Int = 5
    override val timestamp: Long = SystemClock.elapsedRealtime()

    override fun load() = Unit

    override fun show(activity: Activity, container: ViewGroup, callback: ShowCallback?) = Unit

    override fun destroy() = Unit
}
