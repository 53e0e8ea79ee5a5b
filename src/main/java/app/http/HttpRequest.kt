package app.http

import net.ApiCall

// The plain HTTP calls of the travel screens: a GET or a form POST to [url].
object HttpRequest {
    @JvmStatic
    fun get(url: String): ApiCall = ApiCall(url, post = false)

    @JvmStatic
    fun postForm(url: String): ApiCall = ApiCall(url)
}
