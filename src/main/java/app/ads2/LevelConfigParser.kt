package app.ads2

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Reads the withdraw level table (the levels with their ad counts and cash-out rates) that the wallet keeps as JSON. */
object LevelConfigParser {
    fun parse(json: String?): WithdrawLevelListData? = try {
        Gson().fromJson(json.orEmpty(), WithdrawLevelListData::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
