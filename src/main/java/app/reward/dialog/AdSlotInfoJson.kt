/*
 * Converts AdSlotInfo to and from JSON: parsing reads each field with lenient opt getters, and
 * serializing writes all five fields back under the same decoded key names.
 */
package app.reward.dialog

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only on a JSONException, such as malformed text; missing or mistyped fields fall
 * back to optString's empty string or optInt's 0, so parsing {} gives slotId 0.
 */
fun fromJson(json: String): AdSlotInfo? = try {
    JSONObject(json).run {
        AdSlotInfo(
            uuid = optString(StringTable.decode("", "")),
            slotId = optInt(StringTable.decode("", "")),
            platformId = optInt(StringTable.decode("", "")),
            adId = optString(StringTable.decode("", "")),
            price = optInt(StringTable.decode("", ""))
        )
    }
} catch (e: JSONException) {
    null
}

/**
 * Uses the same decoded keys as fromJson, so its output parses back into an equal AdSlotInfo.
 */
fun AdSlotInfo.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("", ""), uuid)
    put(StringTable.decode("", ""), slotId)
    put(StringTable.decode("", ""), platformId)
    put(StringTable.decode("", ""), adId)
    put(StringTable.decode("", ""), price)
}
