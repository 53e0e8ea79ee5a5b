/*
 * Backs a train history screen in two ways. It runs two remote searches, each publishing its
 * non-empty result into its own StateFlow. It also keeps a local search history as a JSON array
 * string in PreferenceStore under one key. saveHistory appends a record to that array and
 * getHistoryList reads it back. Both searches launch in the process-wide lifecycle scope and
 * report an empty or failed response with a toast.
 */
package app.flight.viewmodel

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.http.HttpRequest
import app.award.viewmodel.ToastUtils
import app.base.BaseViewModel
import app.base.TypeRef
import app.net.FlowFactory
import app.time.TimeTracker
import app.train.HistoryItem
import app.train.HistoryRecord
import app.train.InfoItem
import app.train.RemoteHistoryService
import app.train.parseHisList
import app.train.toJson
import app.train.TrainJsonParser
import app.prefs.PreferenceStore
import app.util2.StringCipher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONArray

class HistoryViewModel(
    application: Application
) : BaseViewModel(application) {
    /**
     * Preference key for the history JSON array, decrypted once when the ViewModel is built and
     * shared by the read and save paths.
     */
    private val historyKey = StringCipher.decrypt("", "")

    // 在ViewModel中使用StateFlow
    private val _recordsState = MutableStateFlow<List<InfoItem>?>(null)
    private val _searchState = MutableStateFlow<List<HistoryItem>?>(null)

    /**
     * Starts as null and is only replaced after a successful, non-empty date search, so a null
     * value means no results have arrived yet.
     */
    val recordsState: MutableStateFlow<List<InfoItem>?>
        get() = _recordsState

    val searchState: MutableStateFlow<List<HistoryItem>?>
        get() = _searchState

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchRecords(
        date: String?,
        keyword: String?
    ) {
        // The coroutine runs in the process lifecycle scope rather than a ViewModel scope, so the
        // request keeps running after this ViewModel is cleared.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val request = HttpRequest.get(StringCipher.decrypt("", ""))
                .add(StringCipher.decrypt("", ""), keyword)
                .add(StringCipher.decrypt("", ""), date)
                .add(StringCipher.decrypt("", ""), "")
            FlowFactory.build<String>(request, TypeRef.of(String::class.java))
                .catch {}
                .collect { response ->
                    val parseResponse =
                        RemoteHistoryService.parseResponse(response)
                    // A null parse result and any code other than 200 both fall through to the
                    // same toast.
                    if (parseResponse?.code == 200) {
                        // An empty list only shows a toast, so the previous search result stays in
                        // the state.
                        if (parseResponse.data.list.isEmpty()) {
                            ToastUtils.show(StringCipher.decrypt("", ""))
                        } else {
                            _searchState.value = parseResponse.data.list
                        }
                    } else {
                        ToastUtils.show(StringCipher.decrypt("", ""))
                    }
                }
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun searchRecordsByDate(
        date: String?, keyword: String?
    ) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // One parameter has a fixed decrypted value, and the date is sent with every match of
            // a decrypted substring removed; a null date stays null.
            val request = HttpRequest.get(StringCipher.decrypt("", ""))
                .add(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                .add(StringCipher.decrypt("", ""), keyword)
                .add(StringCipher.decrypt("", ""), date?.replace(StringCipher.decrypt("", ""), ""))
            FlowFactory.build<String>(request, TypeRef.of(String::class.java))
                .catch {}
                .collect { response ->
                    val parseResponse =
                        TrainJsonParser.parseTrainNumberQuery(response)

                    if (parseResponse?.status == true) {
                        if (parseResponse.data.isEmpty()) {
                            ToastUtils.show(StringCipher.decrypt("", ""))
                        } else {
                            // Null entries in the response are dropped, so collectors only ever
                            // see non-null items.
                            _recordsState.value = parseResponse.data.filterNotNull()
                        }
                    } else {
                        ToastUtils.show(StringCipher.decrypt("", ""))
                    }
                }
        }
    }

    private fun getHistoryJson(): String {
        return PreferenceStore.getInstance().getString(historyKey, "")
    }

    /**
     * Returns null both when parsing throws and when the parsed result is null, so callers cannot
     * tell a broken store from a missing list.
     */
    fun getHistoryList(): List<HistoryRecord>? {
        return try {
            getHistoryJson().parseHisList()?.list
        } catch (e: Exception) {
            null
        }
    }

    fun saveHistory(
        hisNum: String,
        hisStartStation: String = "",
        hisEndStation: String = ""
    ) {
        val historyItem = HistoryRecord(
            hisNum = hisNum,
            hisDate = TimeTracker.dateFormat.format(java.util.Date(TimeTracker.now())),
            hisStartStation = hisStartStation,
            hisEndStation = hisEndStation
        )
        val historyJson = historyItem.toJson()
        // The store is read twice here, and stored text that is not a valid JSON array makes the
        // JSONArray constructor throw.
        val currentHistory = if (getHistoryJson().isNullOrEmpty()) {
            JSONArray()
        } else {
            JSONArray(getHistoryJson())
        }
        // Each call appends without checking for duplicates or size, so saving the same number
        // twice stores two entries.
        currentHistory.put(historyJson)
        PreferenceStore.getInstance().putString(historyKey, currentHistory.toString())
    }
}
