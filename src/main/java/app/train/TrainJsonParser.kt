/*
 * Turns JSON text into train query beans with org.json, returning null instead of throwing when
 * the text is not a valid JSON object. A null input becomes empty text before parsing.
 * parseTrainNumberQuery walks an array and passes each element's text back through parseInfoItem.
 * Every key is looked up through StringTable.decode rather than written as a literal.
 */
package app.train

import app.util2.StringTable
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

object TrainJsonParser {

    /**
     * Lets every parser hand JSONObject a non-null string, so null input goes down the same
     * failure path as malformed text.
     */
    private fun notNull(string: String?): String {
        return string ?: ""
    }

    @JvmStatic
    fun parseResult(json: String?): TrainNumberQueryBean? {
        var result: TrainNumberQueryBean? = null
        try {
            val json = JSONObject(notNull(json))

            // The opt calls fall back to 0 or an empty string for missing keys, so any parsable
            // object yields a bean.
            val success = json.optInt(StringTable.decode("", ""))
            val queryCount = json.optInt(StringTable.decode("", ""))
            val queryCountKey = json.optString(StringTable.decode("", ""))
            val errorMsg = json.optString(StringTable.decode("", ""))

            result = TrainNumberQueryBean(success, queryCount, queryCountKey, errorMsg)
        } catch (ignored: JSONException) {

        }

        return result
    }

    @JvmStatic
    fun parseTrainNumberQuery(json: String?): TrainNumberQueryDateBean? {
        var result: TrainNumberQueryDateBean? = null
        try {
            val json = JSONObject(notNull(json))
            val infoItems = json.optJSONArray(StringTable.decode("", ""))
            // With no array under this key the result stays null, even if the status and message
            // keys are present.
            if (infoItems != null) {
                val list = ArrayList<InfoItem?>()
                val count = infoItems.length()
                for (i in 0 until count) {
                    // Each element is turned back into text and parsed again. Elements that fail
                    // are skipped, so the list never holds nulls despite its element type.
                    val item = parseInfoItem(infoItems.optJSONObject(i).toString())
                    if (item != null) {
                        list.add(item)
                    }
                }
                val status = json.optBoolean(StringTable.decode("", ""))
                val errorMsg = json.optString(StringTable.decode("", ""))

                result = TrainNumberQueryDateBean(list, status, errorMsg)
            }
        } catch (ignored: JSONException) {

        }

        return result
    }

    @JvmStatic
    fun parseInfoItem(json: String?): InfoItem? {
        var result: InfoItem? = null
        try {
            val json = JSONObject(notNull(json))

            val freeRemainder = json.optString(StringTable.decode("", ""))
            val fullCity = json.optString(StringTable.decode("", ""))
            val runTime = json.optString(StringTable.decode("", ""))
            val startStationTime = json.optString(StringTable.decode("", ""))
            val time = json.optString(StringTable.decode("", ""))
            val trainNumber = json.optString(StringTable.decode("", ""))

            // Any missing key arrives here as an empty string.
            result = InfoItem(freeRemainder, fullCity, runTime, startStationTime, time, trainNumber)
        } catch (ignored: JSONException) {

        }

        return result
    }

}
