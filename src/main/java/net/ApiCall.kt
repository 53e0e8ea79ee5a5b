package net

import app.base.TypeRef
import http.ServerAddress
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import fetch.FlowFactory

// A form call (POST of url-encoded fields; a GET when it has none) whose reply is read as text or a message.
class ApiCall(private val api: String, private val post: Boolean = true) {
    private val fields = linkedMapOf<String, Any?>()

    fun method(): ApiCall = this

    fun add(key: String, value: Any?): ApiCall = apply { fields[key] = value }

    fun withParam(key: String, value: Any?): ApiCall = add(key, value)

    fun addAll(params: Map<String, Any?>): ApiCall = apply { fields.putAll(params) }

    fun toHttpCall(): http.ApiCall {
        val body = fields.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
        }
        return http.ApiCall(
            ServerAddress.resolve(api), emptyMap(), if (post) body.toByteArray() else null, http.ApiCall.FORM
        )
    }

    fun <T> toFlow(type: Class<T>): Flow<T> = FlowFactory.createFlow(toHttpCall(), TypeRef.of(type))

    inline fun <reified T> request(): Flow<T> = toFlow(T::class.java)
}
