/*
 * forApi starts a request for one API path, and header and withOptions add to it. execute turns a
 * protobuf message into an http.ApiCall that is not yet sent, with its URL resolved against the
 * options' base address.
 */
package http

import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import options.RequestOptions

// Builds a protobuf POST to one of the server's APIs.
class ApiRequest private constructor(private val api: String) {
    private var options = RequestOptions(null)
    private val headers = linkedMapOf<String, String>()

    fun withOptions(options: RequestOptions): ApiRequest = apply { this.options = options }

    fun build(): ApiRequest = this

    fun header(name: String, value: String): ApiRequest = apply { headers[name] = value }

    fun execute(message: MessageOrBuilder): ApiCall {
        // A builder is built first. Its full type name goes out as the message header, and a null
        // baseUrl falls back to ServerAddress's default.
        val body = if (message is Message.Builder) message.build() else message as Message
        return ApiCall(
            ServerAddress.resolve(api, options.baseUrl), headers, body.toByteArray(),
            ApiCall.PROTOBUF, body.descriptorForType.fullName
        )
    }

    companion object {
        @JvmStatic
        fun forApi(api: String): ApiRequest = ApiRequest(api)
    }
}
