/*
 * Converts ParallelInfo to and from JSON: two integers and an array of ad entries, each handled by
 * AdInfoCodec or AdInfo.toJson.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ParallelConfigCodec {
    /**
     * A null input becomes an empty string, which JSONObject rejects, so the result is null.
     * Missing integers read as 0, and a missing array gives null adInfos.
     */
    fun fromJson(json: String?): ParallelInfo? {
        try {
            JSONObject(json ?: "").apply {
                return ParallelInfo(
                    optInt(StringTable.decode("", "")),
                    optInt(StringTable.decode("", "")),
                    optJSONArray(StringTable.decode("", ""))?.let { adInfos ->
                        ArrayList<AdInfo>().apply { repeat(adInfos.length()) { i -> AdInfoCodec.fromJson(adInfos.optJSONObject(i).toString())?.let { add(it) } } }
                    }
                )
            }
        } catch (e: JSONException) {
        }
        return null
    }
}

@Throws(JSONException::class)
fun ParallelInfo.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.decode("", ""), parallelSize)
        put(StringTable.decode("", ""), parallelTime)
        // When adInfos is null, an empty array is written.
        JSONArray().apply { adInfos?.forEach { put(it.toJson()) } }.let {
            put(StringTable.decode("", ""), it)
        }
    }
}
