/*
 * Converts between JSON text and TimeResponse/TimeData objects in both directions, with every
 * field key taken from StringTable.Decoder.decode rather than a literal. Parsing a response passes
 * its nested object, turned back into a string, to parseTimeData. Serializing does the reverse by
 * nesting timeDataToJson inside timeResponseToJson. Malformed JSON yields null, while absent
 * fields fall back to defaults.
 */
package app.time

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

/**
 * Time Json parsing and Extension Functions
 */

fun parseTimeData(json: String): TimeData? {
    return try {
        val jsonObject = JSONObject(json)
        TimeData(
            timestamp = jsonObject.optLong(StringTable.Decoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseTimeResponse(json: String): TimeResponse? {
    return try {
        val jsonObject = JSONObject(json)
        TimeResponse(
            code = jsonObject.optInt(StringTable.Decoder.decode("", "")),
            msg = jsonObject.optString(StringTable.Decoder.decode("", "")),
            data = jsonObject.optJSONObject(StringTable.Decoder.decode("", ""))
                ?.let { parseTimeData(it.toString())}
        )
    } catch (e: JSONException) {
        null
    }
}

fun TimeData.timeDataToJson(): JSONObject {
    val jsonObject = JSONObject()

    jsonObject.put(StringTable.Decoder.decode("", ""), timestamp)

    return jsonObject
}

fun TimeResponse.timeResponseToJson(): JSONObject {
    val jsonObject = JSONObject()

    jsonObject.put(StringTable.Decoder.decode("", ""), code)
    jsonObject.put(StringTable.Decoder.decode("", ""), msg)

    // org.json removes the key when the value is null, so a null data writes no entry.
    jsonObject.put(
        StringTable.Decoder.decode("", ""),
        data?.let { it.timeDataToJson()
        }
    )

    return jsonObject
}
