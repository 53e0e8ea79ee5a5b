/*
 * Base class that draws a native ad into a parent view from a layout its subclass supplies.
 */
package ad.mediation.callback

import ad.load.ClusterHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class NativeAdRenderer {
    val containerViews = mutableListOf<View>()
    val nativeViews = mutableListOf<View>()

    abstract val layoutId: Int

    abstract val containerView: View

    abstract fun bindNativeView(container: View?, topOnNativeData: TopOnNativeData?)

    fun renderInto(rootView: ViewGroup, nativeData: TopOnNativeData) {
        // With a non-null root, inflate attaches the layout and returns rootView itself, so
        // bindNativeView receives the root rather than the new child.
        val nativeView = LayoutInflater.from(ClusterHolder.getContext()).inflate(layoutId, rootView)
        bindNativeView(nativeView, nativeData)
    }

}

typealias TopOnNativeData = com.anythink.nativead.api.NativeAd
