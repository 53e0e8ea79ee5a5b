/*
 * Parses a JSON response envelope into a status, a code, a message and a data string, and returns
 * null when the text is not valid JSON.
 */
package app.oilprice

import app.util2.StringDecoder
import org.json.JSONObject

data class SimpleResponseBean(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
    val data: String = ""
) {
    companion object Parser {

        /**
         * Missing fields fall back to 0 or empty text, and org.json also coerces numeric strings,
         * so "200" in the code field yields 200.
         */
        fun fromJson(jsonObject: JSONObject): SimpleResponseBean {
            val status = jsonObject.optInt(StringDecoder.d("", ""), 0)
            val code = jsonObject.optInt(StringDecoder.d("", ""), 0)
            val message = jsonObject.optString(StringDecoder.d("", ""), "")
            val data = jsonObject.optString(StringDecoder.d("", ""), "")
            return SimpleResponseBean(status, code, message, data)
        }

        /**
         * Catches any exception, prints it and returns null, so callers see malformed input as a
         * missing result.
         */
        fun parse(jsonString: String): SimpleResponseBean? {
            return try {
                val jsonObject = JSONObject(jsonString)
                fromJson(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
