package app.base

import com.google.protobuf.Message

// The type that a response body is read as: a protobuf message class or String.
class TypeRef(val type: Class<*>) {

    fun parse(bytes: ByteArray): Any = when {
        type == String::class.java -> bytes.decodeToString()
        Message::class.java.isAssignableFrom(type) -> type.getMethod("parseFrom", ByteArray::class.java).invoke(null, bytes)
        else -> throw IllegalArgumentException("cannot read a response as $type")
    }

    companion object {
        @JvmStatic
        fun of(type: Class<*>): TypeRef = TypeRef(type)

        @JvmStatic
        fun typeOf(type: Class<*>): TypeRef = TypeRef(type)
    }
}

fun typeTokenOf(type: Class<*>): TypeRef = TypeRef(type)

fun typeRefOf(type: Class<*>): TypeRef = TypeRef(type)

fun responseType(type: Class<*>): TypeRef = TypeRef(type)
