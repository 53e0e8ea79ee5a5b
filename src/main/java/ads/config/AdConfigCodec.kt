/*
 * Converts an ad slot between JSON and AdSlot2. parseAdConfig reads four scalar fields and hands
 * each of three nested objects to its own parser. AdSlot2.toJson writes the same fields back under
 * keys from StringTable.decode.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

object AdConfigCodec {
    fun parseAdConfig(json: String?): AdSlot2? {
        val result =
            try {
                // Malformed input makes JSONObject throw a JSONException, and the catch turns it
                // into a null result.
                val jo = JSONObject(json ?: "")
                // In org.json, optInt falls back to 0 and optString to an empty string when a key
                // is missing.
                val slotId = jo.optInt(StringTable.decode("", ""))
                val slotName = jo.optString(StringTable.decode("", ""))
                val slotOrder = jo.optInt(StringTable.decode("", ""))
                val globalTime = jo.optInt(StringTable.decode("", ""))
                val biddingAd =
                    parseBiddingConfig(jo.optJSONObject(StringTable.decode("", ""))?.toString())
                val priceAd = ParallelConfigCodec.fromJson(jo.optJSONObject(StringTable.decode("", ""))?.toString())
                val bottomAd =
                    parseWaterfallConfig(jo.optJSONObject(StringTable.decode("", ""))?.toString())
                AdSlot2(slotId, slotName, slotOrder, globalTime, biddingAd, priceAd, bottomAd)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        return result
    }
}

fun AdSlot2.toJson(): JSONObject =
    JSONObject().apply {
        put(StringTable.decode("", ""), slotId)
        put(StringTable.decode("", ""), slotName)
        put(StringTable.decode("", ""), slotOrder)
        put(StringTable.decode("", ""), globalTime)
        // JSONObject.put with a null value drops the key, so a missing nested config is left out
        // rather than written as null.
        put(StringTable.decode("", ""), biddingAd?.toJson())
        put(StringTable.decode("", ""), priceAd?.toJson())
        put(StringTable.decode("", ""), bottomAd?.toJson())
    }
