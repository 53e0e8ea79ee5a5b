/*
 * Converts QuadAdInfo to and from a flat JSON object holding two int fields and two string fields,
 * read and written in the same order.
 */
package app.json.codec

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

fun parseJson(json: String?): QuadAdInfo? = try {
    // Missing keys don't fail the parse, because optInt and optString supply defaults; only input
    // that isn't a JSON object reaches the catch and returns null.
    val o = JSONObject(json.orEmpty())
    QuadAdInfo(
        type = o.optInt(StringTable.decode("", "")),
        priority = o.optInt(StringTable.decode("", "")),
        appId = o.optString(StringTable.decode("", "")),
        unitId = o.optString(StringTable.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

@Throws(JSONException::class)
fun QuadAdInfo.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("", ""), type)
    put(StringTable.decode("", ""), priority)
    put(StringTable.decode("", ""), appId)
    put(StringTable.decode("", ""), unitId)
}
