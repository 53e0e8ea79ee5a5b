/*
 * Runs a paged POI keyword search over the network and hands the parsed results to a callback. The
 * categories field is filled once at construction with 21 TrainSchedule entries, each labelled
 * from a string resource. searchPoi gathers the provider, keyword, city, device id, channel, page
 * and a fixed page size into a map. It builds and signs the request parameters, then launches the
 * call in a scope created from the process lifecycle owner. The raw body string is parsed, and
 * either the items are mapped to Poi objects for the callback or an error toast is shown.
 */
package app.flight.viewmodel

import address.PureApi
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.reporting.AdReporter
import app.base.BaseViewModel
import app.base.LifecycleScopeFactory
import app.base.TypeRef
import app.base.buildFetchFlow
import app.busline.PoiSearchCallback
import app.channel.ChannelManager
import app.envcheck.DeviceInfo
import app.logging.Logging
import app.poi.toApiResponse
import app.poi.toPoi
import app.text.StringFormatter
import app.train.TrainSchedule
import app.util.ToastHelper
import app.util2.StringTable
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * POI 搜索 ViewModel - 处理 POI 关键词搜索相关业务逻辑
 */
class PoiSearchViewModel(application: Application) : BaseViewModel(application) {

    /**
     * POI 分类列表 - 初始化时直接填充
     */
    val categories: ArrayList<TrainSchedule> = arrayListOf(
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A0oo42oooA)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A544oooo0oA)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A770jA7jjjj)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A7jjj591jjA)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A813ccc5cAc)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A86cc5ccAc)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.AAcccc7385c)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.AAj7jjj747j)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.AAj7jjjj398)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A0oo760oAoo)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A129A0ooooo)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A132vv2vAvv)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A146tt1ttAt)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A187jj7Ajjj)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A192ttA1ttt)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A39oo0Aooo)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A434ccccc5A)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A513Attttt1)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A530ccAccc)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A5cc242ccAc)),
        TrainSchedule(StringTable.decode("", ""), getString(R.string.A5ccccA150c))
    )


    fun searchPoi(
        mapPurveyor: String,
        city: String,
        keyword: String?,
        page: Int,
        poiResultListener: PoiSearchCallback
    ) {

        // Every request asks for 20 items, whatever the page number.
        val pageSize: Int = 20
        val params = mutableMapOf<String, Any?>().apply {
            put(StringTable.decode("", ""), mapPurveyor)
            put(StringTable.decode("", ""), keyword)
            put(StringTable.decode("", ""), city)
            val configKey = StringTable.decode("", "")
            // The reporter is initialized here, before the device id is read for the next entry.
            AdReporter.getInstance().ensureInitialized()
            put(configKey, DeviceInfo.uniqueId())
            put(StringTable.decode("", ""), ChannelManager.getChannel())
            put(StringTable.decode("", ""), page)
            put(StringTable.decode("", ""), pageSize)
        }

        // The cast drops the map's nullable value type, so a null keyword is still passed into
        // buildParams.
        val dataMap = PureApi.buildParams(params as Map<String, Any>).apply {
            // The signature is computed over the built map before its own key is added, so it
            // covers every other parameter but not itself.
            put(StringTable.decode("", ""), PureApi.sign(this))
        }

        // 调试日志：打印请求参数
        Logging.LogHolder.getLogger(StringTable.decode("", "")).log("$dataMap")

        // 在进程生命周期作用域中发起请求
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // The scope comes from ProcessLifecycleOwner rather than from this ViewModel.
        LifecycleScopeFactory.create("", "", lifecycleOwner, lifecycleOwner).launch {
            val call = PureApi.request(StringTable.decode("", ""), dataMap)
            // The same String TypeRef is passed twice below, so the flow emits the raw body text,
            // which is parsed by hand further down.
            val typeRef = TypeRef.of(String::class.java)
            buildFetchFlow<String>(
                "",
                "",
                typeRef,
                call.toHttpCall(),
                typeRef
            )
                .catch { throwable ->
                    Logging.LogHolder.getLogger(StringTable.decode("", "")).error(throwable)
                }
                .collect { bodyString ->
                    Logging.LogHolder.getLogger(StringTable.decode("", "")).log(StringFormatter.concat("", bodyString))
                    // toApiResponse can yield null, which falls through to the error branch.
                    val response = bodyString.toApiResponse()
                    // A null response and any code other than 200 take the same path, and a null
                    // response shows a null message.
                    if (response != null && response.code == 200) {
                        response.data?.dataList?.forEach { item ->
                            Logging.LogHolder.getLogger(StringTable.decode("", "")).log("$item")
                        }
                        // The list is null when data or dataList is null. The page argument is
                        // passed back so the caller can tell which page arrived.
                        poiResultListener.onPoiResultsLoaded(response.data?.dataList?.map { it!!.toPoi() }, page)
                    } else {
                        // Neither this branch nor the catch above calls the listener, so the
                        // caller gets no result on failure.
                        ToastHelper.showError(response?.msg)
                    }
                }
        }
    }
}
