package imageloader

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

// Loads an image request with the app's coil image loader.
class ImageLoader private constructor(private val context: Context) {
    fun load(request: ImageRequest) = Coil.imageLoader(context).enqueue(request)

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)
    }
}
