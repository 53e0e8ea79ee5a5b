// Stand-in for the WebView wrapper library: puts a WebView into the given container, applies the clients and loads the page.
package webagent

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import org.json.JSONObject
import webview.BaseWebViewClient

class WebAgent private constructor(private val webView: WebView) {
    enum class SecurityMode { DEFAULT_CHECK, STRICT_CHECK }

    // values the page reads as window properties
    class JsAccess(private val webView: WebView) {
        fun putValue(key: String, value: Any) {
            webView.evaluateJavascript("window[${JSONObject.quote(key)}]=${JSONObject.wrap(value)};", null)
        }
    }

    class Lifecycle(private val webView: WebView) {
        fun onResume() = webView.onResume()
        fun onPause() = webView.onPause()
        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    val jsAccess = JsAccess(webView)
    val lifecycle = Lifecycle(webView)
    private var ready = false

    fun ready(): WebAgent = apply { ready = true }
    fun isReady(): Boolean = ready
    fun go(url: String): WebAgent = apply { webView.loadUrl(url) }
    fun back(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }

    class ContainerStep internal constructor(private val fragment: Fragment) {
        fun setContainer(container: ViewGroup, params: ViewGroup.LayoutParams): BuildStep = BuildStep(fragment, container, params)
    }

    class BuildStep internal constructor(
        private val fragment: Fragment,
        private val container: ViewGroup,
        private val params: ViewGroup.LayoutParams
    ) {
        fun build(): Builder = Builder(fragment, container, params)
    }

    class Builder internal constructor(
        private val fragment: Fragment,
        private val container: ViewGroup,
        private val params: ViewGroup.LayoutParams
    ) {
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null
        private var errorHandler: BaseWebViewClient? = null
        private var securityMode = SecurityMode.DEFAULT_CHECK
        private val interfaces = linkedMapOf<String, Any>()

        fun setWebChromeClient(client: WebChromeClient): Builder = apply { chromeClient = client }
        fun setWebViewClient(client: WebViewClient): Builder = apply { viewClient = client }
        fun setErrorHandler(handler: BaseWebViewClient): Builder = apply { errorHandler = handler }
        fun setSecurityType(mode: SecurityMode): Builder = apply { securityMode = mode }
        fun addJavascriptInterface(name: String, target: Any): Builder = apply { interfaces[name] = target }

        @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
        fun create(): WebAgent {
            val webView = WebView(fragment.requireContext())
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // strict mode: no file access from pages
            webView.settings.allowFileAccess = securityMode != SecurityMode.STRICT_CHECK
            chromeClient?.let { webView.webChromeClient = it }
            val client = viewClient ?: errorHandler ?: WebViewClient()
            (client as? BaseWebViewClient)?.errorHandler = errorHandler.takeIf { it !== client }
            webView.webViewClient = client
            interfaces.forEach { (name, target) -> webView.addJavascriptInterface(target, name) }
            container.addView(webView, params)
            return WebAgent(webView)
        }
    }

    companion object {
        fun createFor(fragment: Fragment): ContainerStep = ContainerStep(fragment)
    }
}
