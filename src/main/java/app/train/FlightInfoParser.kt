package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONObject

fun parseFlightInfos(json: String): List<FlightInfo> {
    val flightInfos = mutableListOf<FlightInfo>()

    val jsonArray = JSONArray(json)
    for (i in 0 until jsonArray.length()) {
        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
        val flightInfo = FlightInfo(
            memberName = jsonObject.optString(StringTable.decrypt("", "")),
            createTime = jsonObject.optString(StringTable.decrypt("", "")),
            publicUrl = jsonObject.optString(StringTable.decrypt("", "")),
            publishTime = jsonObject.optString(StringTable.decrypt("", "")),
            fromCity = jsonObject.optString(StringTable.decrypt("", "")),
            toCity = jsonObject.optString(StringTable.decrypt("", "")),
            flightNo = jsonObject.optString(StringTable.decrypt("", "")),
            fromAirport = jsonObject.optString(StringTable.decrypt("", "")),
            toAirport = jsonObject.optString(StringTable.decrypt("", "")),
            leaveDate = jsonObject.optString(StringTable.decrypt("", "")),
            leaveTime = jsonObject.optString(StringTable.decrypt("", "")),
            arrTime = jsonObject.optString(StringTable.decrypt("", "")),
            airline = jsonObject.optString(StringTable.decrypt("", "")),
            adultPrice = jsonObject.optInt(StringTable.decrypt("", "")),
            adultPayPrice = jsonObject.optInt(StringTable.decrypt("", "")),
            adultAirPortPrice = jsonObject.optInt(StringTable.decrypt("", ""))
        )
        flightInfos.add(flightInfo)
    }

    return flightInfos
}
