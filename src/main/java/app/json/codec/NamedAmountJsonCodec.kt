/*
 * Converts NamedAmount to and from a JSON object with one string field and one int field; input
 * that isn't a JSON object parses to null, while toJson declares JSONException.
 */
package app.json.codec

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

fun parseNamedAmount(json: String?): NamedAmount? = try {
    val o = JSONObject(json.orEmpty())
    NamedAmount(
        name = o.optString(StringTable.decode("", "")),
        amount = o.optInt(StringTable.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

@Throws(JSONException::class)
fun NamedAmount.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("", ""), name)
    put(StringTable.decode("", ""), amount)
}
