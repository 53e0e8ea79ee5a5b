/*
 * Implements the picture-selector ImageEngine by turning each load call into an
 * ImageRequestBuilder and passing the built request to ImageLoader for that context. Each load
 * method first checks the context with ContextChecker and returns silently if it is invalid. Album
 * covers and grid cells are center-cropped at fixed sizes with a shared placeholder.
 */
package image.loader

import android.content.Context
import android.widget.ImageView
import com.luck.picture.lib.R
import imagerequest.ImageRequest.ImageRequestBuilder
import imageloader.ImageLoader
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.engine.ImageEngine
import common.ContextChecker

class ImageLoaderImpl : ImageEngine {
    /**
     * Pausing is not supported, so both lifecycle hooks do nothing.
     */
    override fun pauseRequests(context: Context?) {}

    override fun resumeRequests(context: Context?) {}

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextChecker.isContextValid(context)) return
        val requestBuilder: ImageRequestBuilder = ImageRequestBuilder(context)
        requestBuilder.url = (url)
        requestBuilder.into(imageView)
        // The target view is set on the builder before build(), since load receives only the built
        // request.
        ImageLoader.with(context).load(requestBuilder.build())
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ContextChecker.isContextValid(context)) return
        imageView.scaleType =(ImageView.ScaleType.CENTER_CROP)
        val requestBuilder: ImageRequestBuilder = ImageRequestBuilder(context)
        requestBuilder.url = (url)
        // Rounds all four corners by 8 and requests a 180x180 image, smaller than the 270x270 grid
        // cell.
        requestBuilder.transform(
            RoundedCornersTransformation(8f, 8f, 8f, 8f)
        ).resize(180, 180).placeholder(R.drawable.E1qqq137qqE)
            .into(imageView)
        ImageLoader.with(context).load(requestBuilder.build())
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextChecker.isContextValid(context)) return
        imageView.scaleType =(ImageView.ScaleType.CENTER_CROP)
        val requestBuilder: ImageRequestBuilder = ImageRequestBuilder(context)
        requestBuilder.url = (url)
        requestBuilder.resize(270, 270)
            .placeholder(R.drawable.E1qqq137qqE)
            .into(imageView)
        ImageLoader.with(context).load(requestBuilder.build())
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ContextChecker.isContextValid(context)) return
        // The null check lets context be smart-cast to non-null for the builder.
        if (context != null) {
            val requestBuilder: ImageRequestBuilder = ImageRequestBuilder(context)
            // Resizes only when both bounds are positive, so a zero or negative bound leaves
            // sizing to the loader.
            if (maxWidth > 0 && maxHeight > 0) {
                requestBuilder.resize(maxWidth, maxHeight)
            }
            if (imageView != null) {
                requestBuilder.url = (url)
                requestBuilder.into(imageView)
            }
            ImageLoader.with(context).load(requestBuilder.build())
        }
    }
}
