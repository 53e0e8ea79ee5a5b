/*
 * Turns a response body's bytes into the requested type. A String is decoded as UTF-8 text, and a
 * protobuf message is built through its static parseFrom(byte[]). The companion and top-level
 * functions only wrap the constructor.
 */
package app.base

import com.google.protobuf.Message

// The type that a response body is read as: a protobuf message class or String.
class TypeRef<T>(val type: Class<T>) {

    @Suppress("UNCHECKED_CAST")
    fun parse(bytes: ByteArray): T = when {
        type == String::class.java -> bytes.decodeToString()
        // This is a reflective static call, so a parse failure arrives wrapped in
        // InvocationTargetException.
        Message::class.java.isAssignableFrom(type) -> type.getMethod("parseFrom", ByteArray::class.java).invoke(null, bytes)
        else -> throw IllegalArgumentException("cannot read a response as $type")
    } as T

    companion object {
        @JvmStatic
        fun <T> of(type: Class<T>): TypeRef<T> = TypeRef(type)

        @JvmStatic
        fun <T> typeOf(type: Class<T>): TypeRef<T> = TypeRef(type)
    }
}

fun <T> typeTokenOf(type: Class<T>): TypeRef<T> = TypeRef(type)

fun <T> typeRefOf(type: Class<T>): TypeRef<T> = TypeRef(type)

fun <T> responseType(type: Class<T>): TypeRef<T> = TypeRef(type)
