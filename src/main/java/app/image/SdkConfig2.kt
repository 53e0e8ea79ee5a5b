/*
 * Wraps coil's shared ImageLoader for a context, so callers run an AdLoadListener's request
 * through it and suspend until coil returns the result.
 */
package app.image

import android.content.Context
import app.image.request.AdLoadListener
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageResult

/** The app's image loader (coil's shared one). */
object SdkConfig2 {
    fun imageLoader(context: Context) = Loader(context.imageLoader)

    class Loader(private val loader: ImageLoader) {
        // Runs the coil ImageRequest that the wrapper holds. Success or failure comes back as the
        // ImageResult.
        suspend fun load(request: AdLoadListener): ImageResult = loader.execute(request.request)
        suspend fun execute(request: AdLoadListener) = load(request)
    }

    object ImageLoaderProvider {
        fun get(context: Context): Loader? = imageLoader(context)
    }
}
