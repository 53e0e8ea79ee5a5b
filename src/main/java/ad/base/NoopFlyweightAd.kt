package ad.base

import ads.sdk.TaskHandler
import android.app.Activity
import android.view.ViewGroup

class NoopFlyweightAd : AdFlyweight {
    override fun reset() = Unit

    override val slotId: Int = 0
    override val price: Long = 0

    override fun destroy() = Unit

    override fun show(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        TaskHandler.handle("", "", activity, "", "", parentView)
    }
}
