package ApiModels

import net.ApiCall

// The form client's GET entry: a call to [url] with no fields.
object AesDecryptor {
    @JvmStatic
    fun get(url: String): ApiCall = ApiCall(url, post = false)
}
