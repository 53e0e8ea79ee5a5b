/*
 * Converts PelnoTo, TotalData and PackData to and from org.json objects, taking every key from
 * StringTable.decode. Each parser returns null when its text is not valid JSON, and each writer
 * builds the object its parser reads.
 */
package app.pelnoto

import strings.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Missing fields fall back to empty strings and 0 through the opt getters.
 */
fun String.parsePelnoTo(): PelnoTo? = try {
    val json=JSONObject(this)
    PelnoTo(
        json.optString(StringTable.decode("","")),
        json.optString(StringTable.decode("","")),
        json.optLong(StringTable.decode("","")),
        json.optString(StringTable.decode("","")),
    )
}catch (e:JSONException){null}

/**
 * A missing user array leaves users null, not an empty list.
 */
fun String.parsePackData(): PackData? = try {
    val json=JSONObject(this)
    PackData(
        json.optJSONArray(StringTable.decode("",""))
            ?.let { ary ->
                ArrayList<PelnoTo?>().apply {
                    for (i in 0 until ary.length()) {
                        // A non-object entry becomes the text "null", fails to parse, and is added
                        // as null.
                        add(ary.optJSONObject(i).toString().parsePelnoTo())
                    }
                }
            },
        json.optJSONObject(StringTable.decode("",""))?.toString()?.parseTotalData()
    )
}catch (e:JSONException){null}

fun PelnoTo.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("",""),name)
    put(StringTable.decode("",""),avatar)
    put(StringTable.decode("",""),cash)
    put(StringTable.decode("",""),time)
}

fun PackData.toJson(): JSONObject = JSONObject().apply {
    val ary= JSONArray()
    users?.forEach {
        ary.put(it?.toJson())
    }
    put(StringTable.decode("",""),ary)
    put(StringTable.decode("",""),totalData?.toJson())
}

fun TotalData.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("",""),count)
    put(StringTable.decode("",""),money)
}

/**
 * Missing fields read as 0, so absent keys give TotalData(0, 0), not the 8 and 128 defaults.
 */
fun String.parseTotalData(): TotalData? = try {
    val json=JSONObject(this)
    TotalData(
        json.optInt(StringTable.decode("","")),
        json.optInt(StringTable.decode("","")),
    )
}catch (e:JSONException){null}
