/*
 * Converts CustomModel to and from org.json, reading and writing its one string under a key
 * decoded from StringTable.
 */
package app.json.codec

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

/** 从 JSON 字符串解析 CustomModel，解析失败时返回 null */
fun customModelFromJson(json: String?): CustomModel? {
    try {
        // json 为 null 时按空字符串解析
        val root = JSONObject(json.orEmpty())

        return CustomModel(
            customModel = root.optString(StringTable.decode("", ""))
        )
    } catch (e: JSONException) {
        // Malformed text, including null or empty input, gives null instead of throwing.
        return null
    }
}

/** 扩展函数：将对象转回 JSONObject */
@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.decode("", ""), customModel)
    }
}
