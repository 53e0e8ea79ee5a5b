/*
 * Converts default-address JSON text to and from the DefaultAddress and DefaultAddressData classes
 * using org.json. parseAddressResponse reads the outer fields and passes the nested object's text
 * to parseAddressData, and the toJson extensions rebuild the same nesting.
 */
package address

import app.util2.StringTable

import org.json.JSONException
import org.json.JSONObject

// 解析默认地址响应，解析失败时返回 null
fun parseAddressResponse(json: String?): DefaultAddress? {
    return try {
        val obj = JSONObject(json ?: "")
        // The nested object is turned back into text and parsed on its own, so a failure there
        // only leaves data null instead of failing the whole response.
        val dataObj = obj.optJSONObject(StringTable.decode("", ""))
        // The opt getters fill absent fields with 0 or an empty string, so code and msg are not
        // null after parsing.
        DefaultAddress(
            code = obj.optInt(StringTable.decode("", "")),
            msg = obj.optString(StringTable.decode("", "")),
            data = parseAddressData(dataObj?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

// 解析默认地址数据，解析失败时返回 null
fun parseAddressData(json: String?): DefaultAddressData? {
    return try {
        val obj = JSONObject(json ?: "")
        // Missing coordinates become NaN, and missing names become empty strings.
        DefaultAddressData(
            province = obj.optString(StringTable.decode("", "")),
            city = obj.optString(StringTable.decode("", "")),
            county = obj.optString(StringTable.decode("", "")),
            lat = obj.optDouble(StringTable.decode("", "")),
            lon = obj.optDouble(StringTable.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

// 默认地址响应序列化
fun DefaultAddress.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringTable.decode("", ""), code)
    obj.put(StringTable.decode("", ""), msg)
    // A null data removes the key instead of writing a JSON null.
    obj.put(StringTable.decode("", ""), data?.let { it.toJson() })
    return obj
}

// 默认地址数据序列化
fun DefaultAddressData.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringTable.decode("", ""), province)
    obj.put(StringTable.decode("", ""), city)
    obj.put(StringTable.decode("", ""), county)
    obj.put(StringTable.decode("", ""), lat)
    obj.put(StringTable.decode("", ""), lon)
    return obj
}
