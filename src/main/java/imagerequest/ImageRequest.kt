/*
 * Collects an image request's settings and turns them into a coil ImageRequest, applying each
 * setting only when it was given.
 */
package imagerequest

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

// The app's image request, built on coil's.
object ImageRequest {
    class ImageRequestBuilder(private val context: Context) {
        var url: String? = null
        private var target: ImageView? = null
        private val transforms = mutableListOf<Transformation>()
        private var width = 0
        private var height = 0
        private var placeholderRes = 0

        fun into(view: ImageView) = apply { target = view }
        fun transform(transformation: Transformation) = apply { transforms += transformation }
        fun resize(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun placeholder(resId: Int) = apply { placeholderRes = resId }

        /**
         * size needs both sides above zero, so resize(200, 0) leaves sizing to coil. A placeholder
         * of 0 and an empty transform list are skipped, while a null url still goes to data.
         */
        fun build(): coil.request.ImageRequest = coil.request.ImageRequest.Builder(context).data(url).apply {
            target?.let { target(it) }
            if (transforms.isNotEmpty()) transformations(transforms)
            if (width > 0 && height > 0) size(width, height)
            if (placeholderRes != 0) placeholder(placeholderRes)
        }.build()
    }
}
