/*
 * Turns a JSON text into two lists of time and name pairs: for each entry in a top-level array, it
 * reads stations from a nested first section into page1 and from a second section into page2, then
 * returns both lists in a PageBundle. Entries are read in array order, and stations from all
 * entries are appended to the same two lists.
 */
package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解析 JSON 字符串，并返回 PageBundle 对象。
 */
fun parse(json: String): PageBundle {
    val page1 = mutableListOf<TrainStationDateBean>()
    val page2 = mutableListOf<TrainStationDateBean>()
    val root = JSONObject(json)
    // A missing or non-array top-level value returns two empty lists instead of failing.
    val trainEntries = root.optJSONArray(StringTable.decode("", "")) ?: return PageBundle(page1, page2)

    var i = 0
    while (i < trainEntries.length()) {
        // getJSONObject throws JSONException if an element is not an object, which ends the whole
        // parse.
        val entry = trainEntries.getJSONObject(i)
        val firstSection = entry.optJSONObject(StringTable.decode("", ""))
        if (firstSection != null) {
            // Page1: nested object -> array of stations
            val firstInner = firstSection.optJSONObject(StringTable.decode("", ""))
            if (firstInner != null) {
                val firstStations = firstInner.optJSONArray(StringTable.decode("", ""))
                if (firstStations != null) {
                    var j = 0
                    while (j < firstStations.length()) {
                        val station = firstStations.getJSONObject(j)
                        // optString does not throw on a missing key, so every station object still
                        // adds a bean.
                        val time = station.optString(StringTable.decode("", ""))
                        val name = station.optString(StringTable.decode("", ""))
                        page1.add(TrainStationDateBean(time, name))
                        j++
                    }
                }
            }
        }

        val secondSection = entry.optJSONObject(StringTable.decode("", ""))
        if (secondSection != null) {
            // Page2: object -> array of stations
            val secondStations = secondSection.optJSONArray(StringTable.decode("", ""))
            if (secondStations != null) {
                var k = 0
                while (k < secondStations.length()) {
                    val station = secondStations.getJSONObject(k)
                    val time = station.optString(StringTable.decode("", ""))
                    val name = station.optString(StringTable.decode("", ""))
                    page2.add(TrainStationDateBean(time, name))
                    k++
                }
            }
        }
        i++
    }
    return PageBundle(page1, page2)
}
