/*
 * Holds reward-task status in a singleton, using an in-memory enabled flag and stored preference
 * values for first-task completion, the novice flag, an ad count and one ad record.
 * fetchFirstTaskStatus sends a request on GlobalScope. On a 200 response it parses the payload and
 * stores the novice flag through saveNoviceStatus. isNoviceActive combines the two stored
 * booleans, and both read as true until they are written. reportAd stores an AdSlotInfo as JSON
 * only when no record exists yet, and loadAdRecord reads it back through fromJson.
 */
package app.reward.dialog

import Analytics.PreferenceStore
import address.ApiClient
import address.ApiCommon
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.base.buildFetchFlow
import app.base.responseType
import app.util2.StringTable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import server.task.ServerTaskParams

object TaskStatusManager {

    private val firstTaskDoneKey = StringTable.lookup("", "")
    private val noviceKey = StringTable.lookup("", "")
    private val adCountKey = StringTable.lookup("", "")

    /**
     * Kept in memory only, so it starts false in each process and is never written to
     * PreferenceStore.
     */
    var enabledFlag = false
    var statusCode: Int? = null
    var adConfig: ServerTaskParams? = null

    /**
     * Reads the stored count, which is 0 until setAdCount writes a value.
     */
    val adCount: Int get() = PreferenceStore.getInstance().getInt(adCountKey, 0)

    fun isEnabled(): Boolean = enabledFlag
    fun isFirstTaskDone(): Boolean =
        PreferenceStore.getInstance().getBoolean(firstTaskDoneKey, true)

    /**
     * The comparison is strict, so a count of 2500 gives false and 2501 gives true.
     */
    fun isAdLimitReached(): Boolean = adCount > 2500

    fun isNoviceFlagOn(): Boolean =
        PreferenceStore.getInstance().getBoolean(noviceKey, true)

    /**
     * True only when both stored flags are true, so a store that has never been written gives
     * true.
     */
    fun isNoviceActive(): Boolean = isNoviceFlagOn() && isFirstTaskDone()

    fun clearFlag() { enabledFlag = false }
    fun setFlag() { enabledFlag = true }

    /**
     * After this call, isFirstTaskDone and therefore isNoviceActive return false.
     */
    fun resetFirstTaskDone() {
        PreferenceStore.getInstance().setBoolean(firstTaskDoneKey, false)
    }

    fun fetchFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(ApiCommon.commonApi.buildCommon())
            .build()

        // The request runs asynchronously, so the novice flag may still hold its old value when
        // this method returns.
        GlobalScope.launch {
            val call = ApiClient.buildRequest(StringTable.lookup("", ""), req)
            val type = responseType(Response.CommonResponse::class.java)
            // Errors are ignored; only a successful response updates the novice flag.
            buildFetchFlow<Response.CommonResponse>("", "", type, call, type)
                .catch { }
                .collect { resp ->
                    if (resp.code == 200) {
                        val result =
                            FirstTask.GetFirstTaskStatusResp.parseFrom(resp.data.value.toByteArray())
                        saveNoviceStatus(result.status)
                    }
                }
        }
    }

    private fun saveNoviceStatus(serverValue: Int) {
        // Only server status 1 turns the flag on, and any other value, such as 0 or 2, stores
        // false.
        PreferenceStore.getInstance().setBoolean(noviceKey, serverValue == 1)
    }

    /** Returns a string made of [length] zeros. */
    fun padding(length: Int): String {
        val builder = StringBuilder()
        // For a length of 0 or less the range is empty and the result is an empty string, while a
        // length of 3 gives "000".
        for (i in 1..length) {
            builder.append('0')
        }
        return builder.toString()
    }

    @Throws(JSONException::class)
    fun reportAd(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        val store = PreferenceStore.getInstance()
        // Only the first record is kept.
        if (!store.contains(StringTable.lookup("", ""))) {
            val record = AdSlotInfo(uuid, slotId, platformId, adId, price)
            store.setString(StringTable.lookup("", ""), record.toJson().toString())
        }
    }

    fun loadAdRecord(): AdSlotInfo? {
        // When nothing has been stored, fromJson receives an empty string.
        val json = PreferenceStore.getInstance().getString(StringTable.lookup("", ""), "")
        return fromJson(json)
    }

    fun setAdCount(count: Int) {
        // Overwrites the value that adCount and isAdLimitReached read.
        PreferenceStore.getInstance().setInt(adCountKey, count)
    }
}
