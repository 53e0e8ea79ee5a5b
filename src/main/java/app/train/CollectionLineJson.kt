/*
 * Converts collection lines between JSON text and CollectionLine objects in both directions.
 * parseLineList reads a JSON array, passes each element to parseLine as text, and wraps the lines
 * that parse in CollectionLineListData. toJson goes the other way, building a JSONObject from a
 * line's sixteen properties. Every key is produced by StringTable.decode.
 */
package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseLineList(jsonString: String?): CollectionLineListData? {
    try {
        // A null input becomes "" through orEmpty, and JSONArray rejects that with JSONException,
        // so the call returns null rather than an empty list.
        val jsonArray = JSONArray(jsonString.orEmpty())

        // Entries that fail to parse are skipped
        val lines = mutableListOf<CollectionLine>()
        for (i in 0 until jsonArray.length()) {
            // A non-object element yields null here; Kotlin's toString on null gives "null", which
            // parseLine cannot parse, so that element is dropped.
            val jsonObject = jsonArray.optJSONObject(i)
            parseLine(jsonObject.toString())?.let { lines.add(it) }
        }

        return CollectionLineListData(lines)
    } catch (e: JSONException) {
        return null
    }
}

fun parseLine(jsonString: String?): CollectionLine? {
    try {
        val jsonObject = JSONObject(jsonString.orEmpty())

        // optString yields "" for a missing key, so an absent text field does not make the entry
        // fail.
        val field1  = jsonObject.optString(StringTable.decode("", ""))
        val field2  = jsonObject.optString(StringTable.decode("", ""))
        val field3  = jsonObject.optString(StringTable.decode("", ""))
        val field4  = jsonObject.optString(StringTable.decode("", ""))
        val field5  = jsonObject.optString(StringTable.decode("", ""))
        val field6  = jsonObject.optString(StringTable.decode("", ""))
        val field7  = jsonObject.optString(StringTable.decode("", ""))
        val field8  = jsonObject.optString(StringTable.decode("", ""))
        val field9  = jsonObject.optString(StringTable.decode("", ""))
        val field10 = jsonObject.optString(StringTable.decode("", ""))
        val field11 = jsonObject.optString(StringTable.decode("", ""))
        val field12 = jsonObject.optString(StringTable.decode("", ""))
        val field13 = jsonObject.optString(StringTable.decode("", ""))
        // optInt yields 0 when the value is missing or not numeric.
        val field14 = jsonObject.optInt(StringTable.decode("", ""))
        val field15 = jsonObject.optInt(StringTable.decode("", ""))
        val field16 = jsonObject.optInt(StringTable.decode("", ""))
        // Arguments are positional, so their order alone decides which CollectionLine property
        // each value fills.
        return CollectionLine(
            field1, field2, field3, field4, field5, field6,
            field7, field8, field9, field10, field11, field12, field13,
            field14, field15, field16
        )
    }
    catch (e: JSONException) {
        return null
    }
}

/**
 * apply returns the JSONObject itself, so callers convert it to text when they need it.
 */
fun CollectionLine.toJson() = JSONObject().apply {
    put(StringTable.decode("", ""), aircraft)
    put(StringTable.decode("", ""), airline)
    put(StringTable.decode("", ""), airlineName)
    put(StringTable.decode("", ""), arrival)
    put(StringTable.decode("", ""), arrivalDate)
    put(StringTable.decode("", ""), arrivalName)
    put(StringTable.decode("", ""), arrivalTime)
    put(StringTable.decode("", ""), departure)
    put(StringTable.decode("", ""), departureDate)
    put(StringTable.decode("", ""), departureName)
    put(StringTable.decode("", ""), departureTime)
    put(StringTable.decode("", ""), duration)
    put(StringTable.decode("", ""), flightNo)
    put(StringTable.decode("", ""), ticketPrice)
    put(StringTable.decode("", ""), price)
    put(StringTable.decode("", ""), lowPriceIcon)
}
