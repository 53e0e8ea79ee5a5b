/*
 * AdFlyweight that does nothing: load and destroy are no-ops, and state and timestamp stay zero.
 */
package ad.base

import android.app.Activity
import android.view.ViewGroup

class NoopFlyweightAd : AdFlyweight {
    override fun load() = Unit

    override val state: Int = 0
    override val timestamp: Long = 0

    override fun destroy() = Unit

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        // Passes activity and parentView to checkParams; flyweightShowCallback is never called.
        checkParams("", "", activity, "", "", parentView)
    }
}
