/*
 * Turns a JSON response into LineInStationBeanData. parseLineInStation reads the code, the message
 * and an array, then passes each array element to parseBusLine as text and keeps only the elements
 * that parse. A JSONException makes either function return null instead of throwing.
 */
package app.busline

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

fun parseLineInStation(json: String?): LineInStationBeanData? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so null input returns
        // null.
        val jsonObject = JSONObject(json?:"")

        val code = jsonObject.optString(StringTable.decode("", ""))
        val msg = jsonObject.optString(StringTable.decode("", ""))

        val linesArray = jsonObject.optJSONArray(StringTable.decode("", ""))

        val lineData = linesArray?.let { jsonArray ->

            MutableList(jsonArray.length()) { index ->
                val lineJson = jsonArray.optJSONObject(index)
                // A missing or non-object element becomes the text "null". That text fails to
                // parse and is dropped by filterNotNull.
                parseBusLine(lineJson.toString())
            }.filterNotNull().toMutableList()
        }

        LineInStationBeanData(code, msg, lineData)
    }catch (e: JSONException) {
        null
    }
}

// 将公交线路信息JSON字符串转换为LineInStation
fun parseBusLine(json: String): LineInStation? {
    try {
        val jsonObject = JSONObject(json)

        val type = jsonObject.optString(StringTable.decode("", ""))
        val name = jsonObject.optString(StringTable.decode("", ""))
        val pric = jsonObject.optString(StringTable.decode("", ""))

        return LineInStation(
            type,
            name,
            pric
        )
    }catch (e: JSONException) {
        return null
    }
}
