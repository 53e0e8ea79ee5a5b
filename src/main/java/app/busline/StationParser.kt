/*
 * Converts between JSON and CityData or ProvinceData in both directions. parseRouteInfo reads a
 * province name and an array of cities, and hands each city to parseStationInfo as text. The two
 * writers, toJson and routeToJson, build the reverse structure with the same StringTable keys. The
 * parsers return null on a JSONException, including for null or empty input.
 */
package app.busline

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 站点信息解析
 * @param json 站点JSON字符串
 */
fun parseStationInfo(json: String?): CityData? {
    return try {
        val jsonObject = JSONObject(json?:"")
        val cityName = jsonObject.optString(StringTable.decode("", ""))

        val areasArray = jsonObject.optJSONArray(StringTable.decode("", ""))
        // A missing array leaves areas null rather than empty; a non-string entry becomes an empty
        // string through optString.
        val areas = areasArray?.let { array ->
            MutableList(array.length()) { i -> array.optString(i)}
        }

        CityData(
            cityName = cityName,
            areaList = areas
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * 站点区线路信息
 * @param json 站点信息JSON字符串
 */
fun parseRouteInfo(json: String?): ProvinceData? {
    return try {
        val jsonObject = JSONObject(json?:"")
        val provinceName = jsonObject.optString(StringTable.decode("", ""))

        val citiesArray = jsonObject.optJSONArray(StringTable.decode("", ""))
        val cities = citiesArray?.let { array ->
            MutableList(array.length()) { i ->
                val cityJson = array.optJSONObject(i)
                // A non-object city turns into the text "null", so parseStationInfo returns null.
                // Unlike parseLineInStation, that null stays in the list.
                parseStationInfo(cityJson.toString())
            }
        }

        ProvinceData(
            provinceName = provinceName,
            cityList = cities
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * 站点区信息JSON转换
 */
fun CityData.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.decode("", ""), cityName)
        // JSONArray copies each area name in list order.
        put(StringTable.decode("", ""), JSONArray(areaList))
    }
}

/**
 * 站点区线路信息JSON转换
 */
fun ProvinceData.routeToJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.decode("", ""), provinceName)

        val citiesArray = JSONArray().apply {
            // A null cityList leaves citiesArray empty, so the key is still written with an empty
            // array.
            cityList?.forEach {
                put(it?.toJson())
            }
        }
        put(StringTable.decode("", ""), citiesArray)
    }
}
