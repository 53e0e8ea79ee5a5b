/*
 * Start and finish events reach BaseWebViewClient first, then the listener with the URL. An error
 * goes to the listener alone, as one exception. With a null listener, only the base class hears
 * anything.
 */
package fullscreen

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import ads.fullscreen.WebPageListener
import webview.BaseWebViewClient

// The web page's client: tells the page listener when a page starts, finishes or fails to load.
class FullscreenWebViewClient(
    private val activity: Activity,
    private val channelAd: Int,
    private val listener: WebPageListener?,
    private val layout: ViewGroup
) : BaseWebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }

    override fun onPageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // The parts are joined with spaces, and a null part prints as null.
        listener?.onError(Exception("$errorCode $description $failingUrl"))
    }
}
