package testing

import ad.base.AdFlyweight
import ad.base.ShowCallback
import android.app.Activity
import android.view.ViewGroup

/** A loaded reward video that, shown, is watched to the end: it reports a click, its close and its show, in that order. */
class WatchedAd(private val slotId: Int = 2000) : AdFlyweight {
    override val state = 2
    override val timestamp = 0L

    override fun load() {}

    override fun show(activity: Activity, container: ViewGroup, callback: ShowCallback?) {
        callback?.onAdClicked()
        callback?.onAdClosed("uuid", slotId, 3, "ad", 1_000L, 0L, "request")
        callback?.onAdShown()
    }

    override fun destroy() {}
}
