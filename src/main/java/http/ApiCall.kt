package http

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

// One prepared HTTP call: a POST of [body] (a GET when there is none); run by [execute], on the caller's thread.
class ApiCall(
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray?,
    val contentType: String,
    val messageName: String? = null,
) {
    @Throws(IOException::class)
    fun execute(): ByteArray {
        val names = Headers.Builder()
        // a header whose name is a hidden (empty) string cannot go on the wire
        headers.filterKeys { it.isNotBlank() }.forEach { (k, v) -> names.add(k, v) }
        if (messageName != null) names.add(MESSAGE_HEADER, messageName)
        val request = Request.Builder().url(url).headers(names.build())
            .apply { if (body != null) post(body.toRequestBody(contentType.toMediaType())) }
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            return response.body?.bytes() ?: ByteArray(0)
        }
    }

    companion object {
        const val PROTOBUF = "application/x-protobuf"
        const val FORM = "application/x-www-form-urlencoded"
        // the full name of the protobuf message in the body, as protobuf-over-HTTP servers expect it
        const val MESSAGE_HEADER = "X-Protobuf-Message"

        private val client by lazy {
            OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
        }
    }
}
