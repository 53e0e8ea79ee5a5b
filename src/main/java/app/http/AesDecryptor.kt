package app.http

import net.ApiCall

// The form client's POST entry: a call to [url] whose fields are added with withParam.
object AesDecryptor {
    @JvmStatic
    fun newParams(url: String): ApiCall = ApiCall(url)
}
