/*
 * Turns JSON array text into a list of FlightInfo objects, one per array element in order, reading
 * each field by a key looked up through StringTable.decrypt.
 */
package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONObject

fun parseFlightInfos(json: String): List<FlightInfo> {
    val flightInfos = mutableListOf<FlightInfo>()

    // Throws JSONException when the text is not a JSON array, so malformed input fails the whole
    // call rather than giving a partial list.
    val jsonArray = JSONArray(json)
    for (i in 0 until jsonArray.length()) {
        // getJSONObject throws if an element is not an object, so such an element aborts the parse
        // instead of being skipped.
        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
        // optString and optInt don't fail on absent keys; for example, an object without the price
        // key yields an empty text field or price = 0.
        val flightInfo = FlightInfo(
            aircraft = jsonObject.optString(StringTable.decrypt("", "")),
            airlineName = jsonObject.optString(StringTable.decrypt("", "")),
            arrivalDate = jsonObject.optString(StringTable.decrypt("", "")),
            departureDate = jsonObject.optString(StringTable.decrypt("", "")),
            departureName = jsonObject.optString(StringTable.decrypt("", "")),
            arrivalName = jsonObject.optString(StringTable.decrypt("", "")),
            flightNo = jsonObject.optString(StringTable.decrypt("", "")),
            departure = jsonObject.optString(StringTable.decrypt("", "")),
            arrival = jsonObject.optString(StringTable.decrypt("", "")),
            duration = jsonObject.optString(StringTable.decrypt("", "")),
            departureTime = jsonObject.optString(StringTable.decrypt("", "")),
            arrivalTime = jsonObject.optString(StringTable.decrypt("", "")),
            airline = jsonObject.optString(StringTable.decrypt("", "")),
            ticketPrice = jsonObject.optInt(StringTable.decrypt("", "")),
            price = jsonObject.optInt(StringTable.decrypt("", "")),
            lowPriceIcon = jsonObject.optInt(StringTable.decrypt("", ""))
        )
        flightInfos.add(flightInfo)
    }

    // An empty array returns an empty list.
    return flightInfos
}
