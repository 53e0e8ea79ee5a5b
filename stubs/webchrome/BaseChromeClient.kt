// Stand-in for the WebView wrapper library's chrome client base: a plain WebChromeClient.
package webchrome

import android.webkit.WebChromeClient

open class BaseChromeClient : WebChromeClient()
