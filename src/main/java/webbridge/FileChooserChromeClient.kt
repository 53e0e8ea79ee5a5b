package webbridge

import ads.fullscreen.WebPageListener
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import image.loader.ImageLoaderImpl
import com.luck.picture.lib.basic.PictureSelector as ImagePicker
import com.luck.picture.lib.basic.PictureSelectionModel as ImagePickerRequest
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import webchrome.BaseChromeClient

/**
 * Chrome client that forwards page titles to the [WebPageListener] and answers
 * file chooser requests with a single image picked through the picture selector.
 *
 * Only the first picked entry is passed back to the page.
 */
class FileChooserChromeClient(
    private val webPageListener: WebPageListener? = null,
    private val activity: FragmentActivity
) : BaseChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        webPageListener?.onTitleReceived(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val request = ImagePickerRequest(ImagePicker.create(activity), 1)
        // The picture selector loads its images through the app's image engine
        request.setImageEngine(ImageLoaderImpl())
        request.setSelectionMode(1)
            .isDisplayCamera(false)
            .forResult(FileChooserCallback(filePathCallback))
        return true
    }

    private class FileChooserCallback(private val callback: ValueCallback<Array<Uri>>?) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            result?.get(0)?.let { callback?.onReceiveValue(arrayOf(Uri.parse(it.availablePath))) }
        }

        override fun onCancel() {
            callback?.onReceiveValue(null)
        }
    }
}
