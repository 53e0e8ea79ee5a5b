/*
 * Converts StationLocation to and from JSON with org.json and provides a fixed fallback location.
 * Parsing returns null on malformed input instead of throwing.
 */
package app.busline

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseLocation(json: String?): StationLocation? {
    return try {
        // Null input becomes an empty string, which JSONObject rejects with JSONException, so null
        // also yields null.
        val jsonObject = JSONObject(json ?: "")
        // The opt getters return defaults for missing keys: an empty string, NaN for doubles and 0
        // for the int. The list always starts empty.
        StationLocation(
            jsonObject.optString(StringDecoder.decode("", "")),
            jsonObject.optString(StringDecoder.decode("", "")),
            jsonObject.optString(StringDecoder.decode("", "")),
            jsonObject.optDouble(StringDecoder.decode("", "")),
            jsonObject.optDouble(StringDecoder.decode("", "")),
            jsonObject.optInt(StringDecoder.decode("", "")),
            ArrayList()
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun StationLocation.toJson(): JSONObject {
    // putOpt leaves out null fields, and the list field is never written.
    return JSONObject().apply {
        putOpt(StringDecoder.decode("", ""), name)
        putOpt(StringDecoder.decode("", ""), address)
        putOpt(StringDecoder.decode("", ""), busNum)
        putOpt(StringDecoder.decode("", ""), latitude)
        putOpt(StringDecoder.decode("", ""), longitude)
        putOpt(StringDecoder.decode("", ""), errorCode)
    }
}

fun defaultLocation(): StationLocation {
    return StationLocation(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
        39.909187, 116.397455,
        0,
        ArrayList()
    )
}
