/*
 * Holds one province's fuel price record as seven strings and converts it to and from org.json
 * objects. toJson writes each field under a key from StringTable.decode, and parseBean reads them
 * back the same way. parseList parses a whole JSON text, takes an array from the top-level object
 * and builds a bean from each entry through parseBean, keeping array order.
 */
package app.oilprice

import app.util2.StringTable
import org.json.JSONObject

/**
 * Every field defaults to an empty string, the same value parseBean stores for an absent key.
 */
data class OilPriceDataBean(
    val province: String = "",
    val type98: String = "",
    val updateTime: String = "",
    val type89: String = "",
    val type0: String = "",
    val type95: String = "",
    val type92: String = ""
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put(StringTable.decode("",""), province)
        put(StringTable.decode("",""), type98)
        put(StringTable.decode("",""), updateTime)
        put(StringTable.decode("",""), type89)
        put(StringTable.decode("",""), type0)
        put(StringTable.decode("",""), type95)
        put(StringTable.decode("",""), type92)
    }

    companion object OilPriceParser {
        fun parseBean(jsonObject: JSONObject): OilPriceDataBean {
            // optString with a "" fallback means a missing key never throws.
            return OilPriceDataBean(
                province = jsonObject.optString(StringTable.decode("",""), ""),
                type98 = jsonObject.optString(StringTable.decode("",""), ""),
                updateTime = jsonObject.optString(StringTable.decode("",""), ""),
                type89 = jsonObject.optString(StringTable.decode("",""), ""),
                type0 = jsonObject.optString(StringTable.decode("",""), ""),
                type95 = jsonObject.optString(StringTable.decode("",""), ""),
                type92 = jsonObject.optString(StringTable.decode("",""), "")
            )
        }

        fun parseList(jsonString: String): List<OilPriceDataBean> {
            val result = mutableListOf<OilPriceDataBean>()
            // Text that is not a JSON object makes this constructor throw JSONException, which is
            // not caught here.
            val jsonObject = JSONObject(jsonString)
            val dataArray = jsonObject.optJSONArray(StringTable.decode("",""))
            
            // Missing array or non-object entries are skipped
            if (dataArray != null) {
                for (i in 0 until dataArray.length()) {
                    // For example, an array holding an object and the number 5 gives a one-element
                    // list.
                    val item = dataArray.optJSONObject(i)
                    if (item != null) {
                        result.add(parseBean(item))
                    }
                }
            }
            return result
        }
    }
}
