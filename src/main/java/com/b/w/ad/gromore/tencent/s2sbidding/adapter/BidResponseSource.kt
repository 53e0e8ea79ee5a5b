/*
 * Holds a status, a code, a message and a nested data payload, with equality and hashing written
 * out field by field.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidResponseSource(
    val status: Int,
    val code: Int,
    val message: String,
    val data: BidResponseSourceData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BidResponseSource) return false

        if (status != other.status) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // An Int's hash is its own value, so adding code directly matches the other fields; each
        // step multiplies the running total by 31 first.
        result = 31 * result + code
        result = 31 * result + message.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }
}
