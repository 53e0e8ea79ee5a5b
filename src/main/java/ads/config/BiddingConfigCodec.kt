/*
 * Parses a BiddingConfig from JSON and writes it back, converting each waterfall entry through
 * AdInfoCodec and AdInfo.toJson.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseBiddingConfig(json: String?): BiddingConfig? {
    val result =
        try {
            // A null json or any JSONException while parsing yields null rather than a partial
            // config.
            val jo = JSONObject(json ?: "")
            val biddingTime = jo.optInt(StringTable.decode("", ""))
            val waterfallJa = jo.optJSONArray(StringTable.decode("", ""))
            val waterfall: ArrayList<AdInfo>? =
                if (waterfallJa != null) {
                    ArrayList<AdInfo>().apply {
                        // Entries that AdInfoCodec returns null for are skipped, so the list can
                        // be shorter than the array: three entries with one rejected give two.
                        for (i in 0 until waterfallJa.length()) {
                            val adInfoJson = waterfallJa.optJSONObject(i)
                            val adInfo = AdInfoCodec.fromJson(adInfoJson.toString())
                            adInfo?.let { add(it) }
                        }
                    }
                } else {
                    null
                }
            BiddingConfig(biddingTime, waterfall)
        } catch (e: JSONException) {
            null
        }
    return result
}

fun BiddingConfig.toJson(): JSONObject =
    JSONObject().apply {
        put(StringTable.decode("", ""), biddingTime)
        // A null waterfall is written as an empty array, so parsing it back gives an empty list,
        // not null.
        put(
            StringTable.decode("", ""),
            JSONArray().apply { waterfall?.forEach { put(it.toJson()) } },
        )
    }
