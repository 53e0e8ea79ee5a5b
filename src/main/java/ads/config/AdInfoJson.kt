/*
 * Converts AdInfo to and from JSON objects, reading and writing the five fields under keys taken
 * from StringTable.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

object AdInfoCodec {
    fun fromJson(json: String?): AdInfo? {
        return try {
            // Null input is parsed as empty text, so null or malformed text ends in the catch and
            // returns null.
            val jsonObject = JSONObject(json?:"")
            // The opt getters never throw on missing keys: absent ints become 0 and absent strings
            // become empty.
            val platformId = jsonObject.optInt(StringTable.get("", ""))
            val adId = jsonObject.optString(StringTable.get("", ""))
            val model = jsonObject.optString(StringTable.get("", ""))
            val price = jsonObject.optInt(StringTable.get("", ""))
            val enable = jsonObject.optInt(StringTable.get("", ""))

            AdInfo(platformId, adId, model, price, enable)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}

@Throws(JSONException::class)
 fun AdInfo.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringTable.get("", ""), this.platformId)
    jsonObject.put(StringTable.get("", ""), this.adId)
    jsonObject.put(StringTable.get("", ""), this.model)
    jsonObject.put(StringTable.get("", ""), this.price)
    jsonObject.put(StringTable.get("", ""), this.enable)
    return jsonObject
}
