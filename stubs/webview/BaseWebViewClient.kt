// Stand-in for the WebView wrapper library's page client: a WebViewClient that reports a failed page load as onPageError.
package webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BaseWebViewClient : WebViewClient() {
    // the client that also hears of load errors (the agent's error handler)
    var errorHandler: BaseWebViewClient? = null

    open fun onPageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame != true) return
        val url = request.url?.toString()
        onPageError(view, error?.errorCode ?: 0, error?.description?.toString(), url)
        errorHandler?.onPageError(view, error?.errorCode ?: 0, error?.description?.toString(), url)
    }
}
