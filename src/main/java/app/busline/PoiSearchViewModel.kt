/*
 * Loads a nested province, city and area hierarchy from a bundled JSON asset into three state
 * flows, and sends paged, signed POI search requests whose results go to a callback.
 * loadPoiResultsFromAsset fills the province flow, then seeds the city flow from the first
 * province and the keyword flow from that city's area list. searchPoi builds an ordered parameter
 * map, wraps and signs it through PureApi, and launches the request. Each response string reaches
 * PoiResultCollector, which either hands mapped POIs and the page number to the listener or shows
 * the server message as a toast.
 */
package app.busline

import address.PureApi
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.asset.loadBytes
import app.base.BaseViewModel
import app.base.LifecycleScopeFactory
import app.base.TypeRef
import app.base.buildFetchFlow
import app.channel.ChannelManager
import app.envcheck.DeviceInfo
import app.log.LogUtil
import app.poi.toApiResponse
import app.poi.toPoi
import app.toast.ToastUtils
import app.util2.StringTable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class PoiSearchViewModel(context: Application) : BaseViewModel(context) {
    /**
     * Stays null until loadPoiResultsFromAsset runs; poiResults exposes this same mutable flow,
     * not a read-only view.
     */
    private val _poiResultsFlow = MutableStateFlow<List<ProvinceData?>?>(null)
    val poiResults get() = _poiResultsFlow

    private val _subResultsFlow = MutableStateFlow<List<CityData?>?>(null)
    val subResults get() = _subResultsFlow

    private val _messagesFlow = MutableStateFlow<List<String>?>(null)
    val keywords get() = _messagesFlow

    val categories = arrayListOf(
        StringTable.lookup("", ""), StringTable.lookup("", ""), StringTable.lookup("", ""),
        StringTable.lookup("", ""), StringTable.lookup("", ""), StringTable.lookup("", ""),
        StringTable.lookup("", ""), StringTable.lookup("", "")
    )

    fun loadPoiResultsFromAsset() {
        val context = getApplication<Application>()
        // If the JSON cannot be parsed, an empty array is used instead, so the loop adds nothing
        // and the flow receives an empty list.
        val arr = try {
            val str = context.loadBytes(StringTable.lookup("", "")).toString(Charsets.UTF_8)
            JSONArray(str)
        } catch (e: JSONException) {
            JSONArray()
        }
        val results = mutableListOf<ProvinceData?>()
        for (i in 0 until arr.length()) {
            // Each element is serialized back to text because parseRouteInfo takes a string.
            val info = arr.optJSONObject(i).toString()
            results.add(parseRouteInfo(info))
        }
        _poiResultsFlow.value = results
        // The city and area flows are read back from the flows set just above, so they always
        // follow the first province and its first city.
        _subResultsFlow.value = poiResults.value?.get(0)?.cityList
        _messagesFlow.value = subResults.value?.get(0)?.areaList
    }

    fun searchPoi(mapPurveyor: String, city:String, keyword: String?, page:Int, poiResultListener: PoiSearchCallback) {
        // linkedMapOf keeps insertion order, and the page size is fixed at 20 items per request.
        val params = linkedMapOf<String,Any?>().also {
            it[StringTable.lookup("", "")] = mapPurveyor
            it[StringTable.lookup("", "")] = keyword
            it[StringTable.lookup("", "")] = city
            it[StringTable.lookup("", "")] = DeviceInfo.uniqueId()
            it[StringTable.lookup("", "")] = ChannelManager.getChannel()
            it[StringTable.lookup("", "")] = page
            it[StringTable.lookup("", "")] = 20
        }

        // the signature is computed over the wrapped parameters and added to them
        val pureRequestBody = PureApi.buildParams(params as Map<String, Any>)
        pureRequestBody[StringTable.lookup("", "")] = PureApi.sign(pureRequestBody)

        LogUtil.logger(StringTable.lookup("", ""))
            .d("$pureRequestBody")

        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        // The coroutine is scoped to the process-wide lifecycle owner rather than to this
        // ViewModel.
        LifecycleScopeFactory.scopeOf(owner).launch {
            val request = PureApi.request(StringTable.lookup("", ""), pureRequestBody)
            val parser = TypeRef.of(String::class.java)
            // Errors from the fetch flow are only logged; the listener is not called when a
            // request fails.
            buildFetchFlow<String>("", "", parser, request.toHttpCall(), parser)
                .catch { e -> LogUtil.logger(StringTable.lookup("", "")).e(e) }
                .collect(PoiResultCollector(poiResultListener, page))
        }
    }
    /**
     * The page is carried alongside the listener so that each result set is reported with the page
     * it was requested for.
     */
    private class PoiResultCollector(
        private val poiResultListener : PoiSearchCallback,
        private val page : Int
    ): FlowCollector<String> {
        override suspend fun emit(value: String) {
            handleResponse(value)
        }
        private suspend fun handleResponse(response: String) {
            LogUtil.logger(StringTable.lookup("", ""))
                .d("$response")
            val respVo = response.toApiResponse()
            // Only code 200 reaches the listener. Any other code shows a toast with the server
            // message. A null response object also takes that path, with a null message.
            if(respVo?.code == 200) {
                respVo.data?.dataList?.forEach { item ->
                    LogUtil.logger(StringTable.lookup("", ""))
                        .d("$item")
                }
                // A missing data list is passed to the listener as null rather than as an empty
                // list.
                poiResultListener.onPoiResultsLoaded(respVo.data?.dataList?.map { it!!.toPoi() }, page)
            } else {
                ToastUtils.showToast(respVo?.msg)
            }
        }
    }
}
