// Stand-in for the native request signer com.google.okhtp3ex.Entry: the response-field key and the request signature.
package com.google.okhtp3ex

import android.content.Context
import java.security.MessageDigest
import java.util.SortedMap

object Entry {
    private const val KEY = "tjb-standin-key0"

    // The AES key of the encrypted response fields (its first 16 bytes are the IV too).
    @JvmStatic
    fun decode(): String = KEY

    // The signature of a request: md5 hex of its sorted "key=value" pairs and the key.
    @JvmStatic
    fun HeartBeat(context: Context, params: SortedMap<String, Any>?): String {
        val text = params.orEmpty().entries.joinToString("&") { "${it.key}=${it.value}" } + KEY
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
