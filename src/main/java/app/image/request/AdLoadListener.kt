/*
 * Builds coil image requests from a URL, a cache switch and an optional listener, and wraps each
 * request in an AdLoadListener. The builder gives coil lambdas that pass each start, cancel, error
 * and success on to the listener along with the wrapper, so the listener sees the same object the
 * caller holds and loads.
 */
package app.image.request

import android.content.Context
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** A successful image load: its drawable. */
typealias AdTrackData = SuccessResult

/** A failed image load. */
typealias AdProvider = ErrorResult

/** A request of the app's image loader (coil): the image at a URL, and a listener told how the load goes. */
class AdLoadListener private constructor(val request: ImageRequest) {

    /**
     * Each callback has an empty default, so an implementer overrides only the ones it needs.
     */
    interface Listener {
        fun onStart(request: AdLoadListener) {}
        fun onCancel(request: AdLoadListener) {}
        fun onError(request: AdLoadListener, result: AdProvider) {}
        fun onSuccess(request: AdLoadListener, result: AdTrackData) {}
    }

    class ImageRequestBuilder(private val context: Context) {
        var url: String? = null
        var listener: Listener? = null
        private var cacheable = true

        fun cacheable(cacheable: Boolean) = apply { this.cacheable = cacheable }
        fun setCacheable(cacheable: Boolean) = cacheable(cacheable)

        fun build(): AdLoadListener {
            // One switch sets both memory and disk caching, so false turns both off.
            val policy = if (cacheable) CachePolicy.ENABLED else CachePolicy.DISABLED
            // The lambdas read built, which is assigned only after the request is built. Coil can
            // call them only once the request runs, and that can happen only after build has
            // returned the wrapper.
            var built: AdLoadListener? = null
            val listener = listener
            val request = ImageRequest.Builder(context).data(url).memoryCachePolicy(policy).diskCachePolicy(policy)
                .apply {
                    // With no listener, no coil listener is registered.
                    if (listener != null) listener(
                        onStart = { listener.onStart(built!!) },
                        onCancel = { listener.onCancel(built!!) },
                        onError = { _, result -> listener.onError(built!!, result) },
                        onSuccess = { _, result -> listener.onSuccess(built!!, result) }
                    )
                }.build()
            return AdLoadListener(request).also { built = it }
        }
    }
}
