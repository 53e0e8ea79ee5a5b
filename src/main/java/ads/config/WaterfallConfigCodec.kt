/*
 * Parses a WaterfallConfig from JSON and writes it back, following the same steps as the bidding
 * codec without the time field.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseWaterfallConfig(json: String?): WaterfallConfig? {
    val result =
        try {
            val jo = JSONObject(json ?: "")
            // A missing array leaves waterfall null, while an empty array gives an empty list.
            val waterfallJa = jo.optJSONArray(StringTable.decode("", ""))
            val waterfall: ArrayList<AdInfo>? =
                if (waterfallJa != null) {
                    ArrayList<AdInfo>().apply {
                        // Each entry goes through AdInfoCodec, and entries it returns null for are
                        // dropped.
                        for (i in 0 until waterfallJa.length()) {
                            val adJson = waterfallJa.optJSONObject(i)
                            val ad = AdInfoCodec.fromJson(adJson.toString())
                            ad?.let { add(it) }
                        }
                    }
                } else {
                    null
                }
            WaterfallConfig(waterfall)
        } catch (e: JSONException) {
            // A null or malformed json string yields null instead of throwing.
            null
        }
    return result
}

fun WaterfallConfig.toJson(): JSONObject =
    JSONObject().apply {
        // A null waterfall is written as an empty array.
        put(
            StringTable.decode("", ""),
            JSONArray().apply { waterfall?.forEach { put(it.toJson()) } },
        )
    }
