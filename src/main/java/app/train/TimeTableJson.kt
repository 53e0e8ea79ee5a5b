package app.train

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String?.parseHisList(): TimeTableHisBeanListData? {
    return try {
        val array = JSONArray(this ?: "")
        val list = mutableListOf<HistoryRecord>()

        for (i in 0 until array.length()) {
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
        val title = o.optString(StringTable.getString("", ""))
        val time = o.optLong(StringTable.getString("", ""))
        val msg = o.optString(StringTable.getString("", ""))
        val data = o.optString(StringTable.getString("", ""))
        HistoryRecord(title, time, msg, data)
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun HistoryRecord.toJson(): JSONObject {
    val o = JSONObject()
    o.put(StringTable.getString("", ""), title)
    o.put(StringTable.getString("", ""), time)
    o.put(StringTable.getString("", ""), message)
    o.put(StringTable.getString("", ""), data)
    return o
}
