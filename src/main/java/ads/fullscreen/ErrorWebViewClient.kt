/*
 * A web view client whose page error override has an empty body, so load failures trigger nothing
 * here.
 */
package ads.fullscreen

import android.webkit.WebView
import webview.BaseWebViewClient

internal class ErrorWebViewClient : BaseWebViewClient() {
    override fun onPageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Load errors are ignored.
    }
}
