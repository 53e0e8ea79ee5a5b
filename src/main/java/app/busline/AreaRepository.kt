/*
 * A process-wide singleton that keeps two observable states: the selected area and the district
 * list. fetchCurrentArea fills the selected area from a PureApi callback. saveArea builds and
 * signs a parameter map, then launches a request in a scope tied to the process lifecycle owner.
 * It collects the raw string response, parses it, and then either publishes the filtered district
 * list or shows the returned message. Callers observe both flows instead of receiving return
 * values.
 */
package app.busline

import address.AddressData
import address.PureApi
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import app.base.buildFetchFlow
import app.base.typeTokenOf as typeToken
import app.util.ToastHelper
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logging

/**
 * 省/市/区选择仓库。
 */
object AreaRepository {
    /** 区县列表。 */
    val areaList = MutableStateFlow<List<PoiData>?>(null)

    /** 当前选区。 */
    var currentArea = MutableStateFlow<AddressData?>(null)

    /**
     * 拉取当前选区,结果非空时更新 [currentArea]。
     */
    fun fetchCurrentArea() {
        // A null result leaves the previous value in place, so a failed fetch does not clear a
        // known area.
        PureApi.fetchCity { data ->
            data?.let { currentArea.value = it }
        }
    }

    /**
     * 提交省市区参数:请求成功(200)时更新区县列表,否则提示返回信息。
     */
    fun saveArea(province: String?, city: String?, area: String?) {
        val params = mutableMapOf<String, String?>().apply {
            put(StringTable.decode("", ""), province)
            put(StringTable.decode("", ""), city)
            put(StringTable.decode("", ""), area)
        }
        // Null arguments become empty strings. The signature is computed from the built params
        // before its own entry is added, so the signature key is not part of its own input.
        val pureRequestBody = PureApi.buildParams(params.mapValues { it.value.orEmpty() }).apply {
            put(StringTable.decode("", ""),
                PureApi.sign(this))
        }
        // The same owner is passed for both owner arguments, so the request's scope follows the
        // app process rather than any single screen.
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.scopeFor("", "", owner, owner).launch {
            val call = PureApi.request(
                StringTable.decode("", ""),
                pureRequestBody
            ).toHttpCall()
            // The response is requested as a plain String and decoded afterwards by parseBean.
            val typeRef = typeToken(String::class.java)
            buildFetchFlow<String>("", "", typeRef, call, typeRef)
                .catch { e ->
                    Logging.log(e)
                }
                .collect { response ->
                    val result = parseBean(response)
                    // A null parse result or any code other than 200 takes the toast branch, which
                    // then receives a null message.
                    if (result != null && result.code == 200) {
                        // Null entries are removed. A null data or dataList sets the list back to
                        // null, which matches its initial state.
                        areaList.value = result.data?.dataList?.filterNotNull()
                    } else {
                        ToastHelper.show(result?.msg)
                    }
                }
        }
    }
}
