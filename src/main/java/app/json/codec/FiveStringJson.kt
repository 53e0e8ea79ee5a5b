/*
 * Converts FiveString to and from org.json, mapping its five strings to five keys decoded from
 * StringTable. Parsing passes the values positionally, so the key order when reading must match
 * the order of the properties written in toJson, from first to fifth.
 */
package app.json.codec

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

/** 从 JSON 字符串解析 FiveString，解析失败时返回 null */
fun fiveStringFromJson(json: String?): FiveString? {
    try {
        // json 为 null 时按空字符串解析
        val root = JSONObject(json.orEmpty())

        // 逐个字段手动提取，缺失的字段取空字符串
        return FiveString(
            root.optString(StringTable.decode("", "")),
            root.optString(StringTable.decode("", "")),
            root.optString(StringTable.decode("", "")),
            root.optString(StringTable.decode("", "")),
            root.optString(StringTable.decode("", ""))
        )
    } catch (e: JSONException) {
        // Any JSONException, including from null or empty input, becomes null. A missing key does
        // not throw, because optString returns an empty string.
        return null
    }
}

/** 扩展函数：将对象转回 JSONObject */
@Throws(JSONException::class)
fun FiveString.toJson(): JSONObject {
    // The keys are written in property order; a key that decodes to the same text as an earlier
    // one overwrites that entry.
    return JSONObject().apply {
        put(StringTable.decode("", ""), first)
        put(StringTable.decode("", ""), second)
        put(StringTable.decode("", ""), third)
        put(StringTable.decode("", ""), fourth)
        put(StringTable.decode("", ""), fifth)
    }
}
