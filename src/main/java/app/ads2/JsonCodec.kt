/*
 * Converts JSON text to Content and ContentResponse and back, with every key taken from a
 * StringTable lookup. parseItem reads the code and message, then passes the nested object as text
 * to parseTag, and any parse failure gives null instead of throwing.
 */
package app.ads2

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

object JsonCodec {
    fun parseTag(json: String?): Content? {
        return try {
            // A null input becomes empty text, which fails to parse and returns null through the
            // catch.
            val obj = JSONObject(json ?: "")
            Content(obj.optString(StringTable.lookup("", "")))
        } catch (_: JSONException) {
            null
        }
    }

    fun parseItem(json: String?): ContentResponse? {
        return try {
            val obj = JSONObject(json ?: "")
            // Missing keys fall back to 0 here and to empty text on the next line, rather than
            // throwing.
            val code = obj.optInt(StringTable.lookup("", ""))
            val msg = obj.optString(StringTable.lookup("", ""))
            // A missing or non-object nested value leaves the Content null.
            val tag = parseTag(obj.optJSONObject(StringTable.lookup("", ""))?.toString())
            ContentResponse(code, msg, tag)
        } catch (_: JSONException) {
            null
        }
    }

    @Throws(JSONException::class)
    fun Content.tagToJson(): JSONObject {
        return JSONObject().apply {
            put(StringTable.lookup("", ""), content)
        }
    }

    @Throws(JSONException::class)
    fun ContentResponse.itemToJson(): JSONObject {
        return JSONObject().apply {
            put(StringTable.lookup("", ""), code)
            put(StringTable.lookup("", ""), msg)
            put(StringTable.lookup("", ""), data?.tagToJson())
        }
    }
}
