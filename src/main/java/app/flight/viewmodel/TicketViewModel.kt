package app.flight.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.award.viewmodel.ToastUtils
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import app.train.Ticket
import app.train.parseTicketList
import app.train.toJson
import app.util.ToastHelper
import app.util2.StringTable
import com.google.gson.Gson
import org.json.JSONArray

/**
 * Keeps the followed-ticket list in LiveData, backed by a JSON array string in PreferenceStore;
 * both ticket write paths store the new string first and then update the LiveData.
 */
class TicketViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * This is the preference key shared by loadTicketsJson, saveTicket and removeTicket, so
         * all three read and write the same stored array.
         */
        private val ticketsKey = StringTable.decrypt("", "")
    }

    // 关注的票务列表
    private val mutableTickets = MutableLiveData<List<Ticket>>(emptyList())
    /**
     * Observers get a read-only view; only this class sets mutableTickets.
     */
    val tickets: LiveData<List<Ticket>> = mutableTickets

    // 标签列表
    val tabLabels = arrayListOf(
        StringTable.decrypt("", ""),
        StringTable.decrypt("", ""),
        StringTable.decrypt("", ""),
        StringTable.decrypt("", ""),
        StringTable.decrypt("", ""),
        StringTable.decrypt("", ""),
        StringTable.decrypt("", "")
    )

    init {
        // Loads stored tickets at construction, so observers see saved data without a separate
        // load call.
        refreshTickets()
    }

    // 获取已选日期集合
    fun chargeDates(): Set<String> = PreferenceStore.instance().getStringSet(StringTable.decrypt("", ""), hashSetOf())

    // 读取票务 JSON
    fun loadTicketsJson(): String {
        // Returns an empty string when nothing is stored, which saveTicket checks before building
        // a JSONArray.
        return PreferenceStore.instance().getString(ticketsKey, "")
    }

    // 获取票务列表
    fun loadTickets(): List<Ticket> {
        val json = loadTicketsJson()
        val data = parseTicketList(json)
        // A null parse result or a null list both become an empty list, so observers never receive
        // null.
        return data?.list?.toList() ?: emptyList()
    }

    // 刷新票务列表
    fun refreshTickets() {
        // Sets value directly, so this has to be called on the main thread.
        mutableTickets.value = loadTickets()
    }

    // 保存日期
    fun saveChargeDate(chargeDate: String?) {
        // Reads the stored date set, adds the date, and writes the whole set back under the same
        // key.
        val set = PreferenceStore.instance().getStringSet(StringTable.decrypt("", ""), hashSetOf())
        set.add(chargeDate)
        PreferenceStore.instance().putStringSet(StringTable.decrypt("", ""), set)
    }

    // 保存票务
    fun saveTicket(
        trainNo: String?,
        startStation: String?,
        startTime: String?,
        endStation: String?,
        endTime: String?,
        price: Double?,
        departureTime: String?,
        seatLevel: String?
    ) {
        // 车次日期
        val chargeDate = departureTime?.replace(StringTable.decrypt("", ""), StringTable.decrypt("", ""))
        // The date is recorded before the duplicate check, so it is saved even when the ticket is
        // already followed.
        saveChargeDate(chargeDate)

        // 获取已有数据
        val json = loadTicketsJson()
        val array = if (json.isEmpty()) {
            JSONArray()
        } else {
            // Stored text is parsed as a JSON array so the new ticket is appended after the
            // existing entries.
            JSONArray(json)
        }
        val newTicket = Ticket(
            trainNo, startStation, startTime, endStation, endTime,
            price, departureTime, seatLevel
        )

        // 判断已关注车辆中是否已经存在目标车次
        if (containsTicket(array, newTicket)) {
            // When a duplicate is found, a message is shown and both storage and LiveData stay
            // unchanged.
            ToastUtils.show("", "", ToastHelper)
            return
        }
        val obj = newTicket.toJson()
        array.put(obj)

        // 关注额车辆中不存在目标车次则添加
        val finalJson = array.toString()
        // The whole array is rewritten, and refreshTickets then re-parses it so the LiveData
        // matches storage.
        PreferenceStore.instance().putString(ticketsKey, finalJson)
        refreshTickets() // 刷新
        ToastUtils.show("", "", ToastHelper)
    }

    // 删除票务
    fun removeTicket(trainNo: String?, departureTime: String?) {
        val currentList = loadTickets().toMutableList()
        try {
            // Matches only on train number and departure time, and firstOrNull means only the
            // first matching entry is removed.
            val ticketToRemove = currentList.firstOrNull {
                it.trainNo == trainNo && it.departureTime == departureTime
            }
            if (ticketToRemove != null) {
                currentList.remove(ticketToRemove)
                // The remaining list is serialized with Gson and replaces the stored array.
                val newJson = Gson().toJson(currentList)
                PreferenceStore.instance().putString(ticketsKey, newJson)
                // LiveData is set from the in-memory list rather than reloaded from storage.
                mutableTickets.value = currentList
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, and the call returns normally.
            e.printStackTrace()
        }
    }

    // 判断 JSON 数组中是否已有相同车次、时间和站点的票
    fun containsTicket(jsonArray: JSONArray, newTicket: Ticket): Boolean {
        // Each stored object is compared on four values against the new ticket: train number,
        // departure time, start station and end station.
        for (i in 0 until jsonArray.length()) {
            try {
                val item = jsonArray.getJSONObject(i)
                if (item.optString(StringTable.decrypt("", "")) == newTicket.trainNo &&
                    item.optString(StringTable.decrypt("", "")) == newTicket.departureTime &&
                    item.optString(StringTable.decrypt("", "")) == newTicket.startStation &&
                    item.optString(StringTable.decrypt("", "")) == newTicket.endStation
                ) {
                    return true
                }
            } catch (e: Exception) {
                // An entry that is not a JSON object is logged and skipped, and the scan
                // continues.
                e.printStackTrace()
            }
        }
        // This is reached only when no entry matched, including when the array is empty.
        return false
    }
}
