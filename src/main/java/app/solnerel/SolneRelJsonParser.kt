/*
 * Converts SolneRel values to and from JSON with org.json, using keys from StringTable.decode.
 * parseList reads one array field into a SolneRelList and sends each element through parseItem.
 * listToJson and itemToJson write the same shape back.
 */
package app.solnerel

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseItem(json: String?): SolneRel? {
    try {
        // A null input becomes an empty string, which JSONObject rejects, so the function returns
        // null.
        val obj = JSONObject(json.orEmpty())
        return SolneRel(
            obj.optString(StringTable.decode("", "")),
            obj.optString(StringTable.decode("", "")),
            obj.optString(StringTable.decode("", "")),
            obj.optString(StringTable.decode("", "")),
            obj.optString(StringTable.decode("", "")),
            obj.optString(StringTable.decode("", ""))
        )
    } catch (e: JSONException) {
        return null
    }
}

fun parseList(json: String?): SolneRelList? {
    try {
        val obj = JSONObject(json.orEmpty())
        var items: MutableList<SolneRel?>? = null
        val arr = obj.optJSONArray(StringTable.decode("", ""))
        if (arr != null) {
            items = mutableListOf()
            for (i in 0 until arr.length()) {
                // An element that is not an object gives the text "null". That text fails to parse
                // in parseItem, so a null item is added.
                items.add(parseItem(arr.optJSONObject(i).toString()))
            }
        }
        return SolneRelList(items)
    } catch (e: JSONException) {
        return null
    }
}

@Throws(JSONException::class)
fun listToJson(list: SolneRelList): JSONObject {
    val obj = JSONObject()
    val arr = JSONArray()
    list.ylist?.forEach { item -> arr.put(item?.let { itemToJson(it) }) }
    obj.put(StringTable.decode("", ""), arr)
    return obj
}

/**
 * JSONObject.put drops a key whose value is null, so a null field reads back through optString as
 * an empty string.
 */
fun itemToJson(item: SolneRel): JSONObject {
    val obj = JSONObject()
    obj.put(StringTable.decode("", ""), item.title)
    obj.put(StringTable.decode("", ""), item.time)
    obj.put(StringTable.decode("", ""), item.img1)
    obj.put(StringTable.decode("", ""), item.img2)
    obj.put(StringTable.decode("", ""), item.mp3Url)
    obj.put(StringTable.decode("", ""), item.level)
    return obj
}
