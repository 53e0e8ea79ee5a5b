/*
 * Converts history records to and from JSON: parseHisList walks an array, turning each object into
 * a HistoryRecord through parseHisBean, and toJson writes the four fields back.
 */
package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String?.parseHisList(): TimeTableHisBeanListData? {
    return try {
        // A null receiver becomes an empty string, which JSONArray rejects, so the result is null.
        val array = JSONArray(this ?: "")
        val list = mutableListOf<HistoryRecord>()

        for (i in 0 until array.length()) {
            // Elements that are not objects turn into the text null, fail parsing, and are
            // skipped.
            array.optJSONObject(i).toString().parseHisBean()?.let { list.add(it) }
        }

        TimeTableHisBeanListData(list)
    } catch (_: JSONException) {
        null
    }
}

fun String?.parseHisBean(): HistoryRecord? {
    return try {
        val o = JSONObject(this ?: "")
        // Missing keys give empty strings rather than an error.
        val num = o.optString(StringTable.getString("", ""))
        val date = o.optString(StringTable.getString("", ""))
        val start = o.optString(StringTable.getString("", ""))
        val end = o.optString(StringTable.getString("", ""))
        HistoryRecord(num, date, start, end)
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun HistoryRecord.toJson(): JSONObject {
    val o = JSONObject()
    o.put(StringTable.getString("", ""), hisNum)
    o.put(StringTable.getString("", ""), hisDate)
    o.put(StringTable.getString("", ""), hisStartStation)
    o.put(StringTable.getString("", ""), hisEndStation)
    return o
}
