/*
 * Converts NoviceAwardDayTask to and from org.json objects, with field keys taken from
 * StringTable.decode; fromJson reads the ten values positionally in the same order and types that
 * toJson writes them.
 */
package app.award.db

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

fun fromJson(json: String?): NoviceAwardDayTask? {
    return try {
        // A null input is turned into a string so the parser handles it and any failure is caught
        // below.
        val objectValue = JSONObject(json.orEmpty())
        // The opt getters return 0, false or an empty string for missing keys, so a partial object
        // still builds a task with those defaults.
        NoviceAwardDayTask(
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optBoolean(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optString(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    "")),
                objectValue.optBoolean(StringTable.decode("",
                    "")),
                objectValue.optInt(StringTable.decode("",
                    ""))
        )
    } catch (e: JSONException) {
        // Malformed text yields null instead of throwing.
        null
    }
}

fun NoviceAwardDayTask.toJson(): JSONObject = JSONObject().apply {
    put(StringTable.decode("",
        ""), id)
    put(StringTable.decode("",
        ""), day)
    put(StringTable.decode("",
        ""), taskReward)
    put(StringTable.decode("",
        ""), lockStatus)
    put(StringTable.decode("",
        ""), taskType)
    put(StringTable.decode("",
        ""), taskName)
    put(StringTable.decode("",
        ""), taskProgressTotal)
    put(StringTable.decode("",
        ""), taskProgressCurrent)
    put(StringTable.decode("",
        ""), taskReceive)
    put(StringTable.decode("",
        ""), dayMode)
}
