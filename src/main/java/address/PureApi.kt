/*
 * Builds a signed parameter map for a city lookup and sends it as a request on the process
 * lifecycle scope. buildParams adds fixed entries: a constant, the time in seconds, the package
 * names and the version code. Caller entries are added after these, so any with the same key
 * replace them. sign reads the finished map, and fetchCity then stores the resulting digest back
 * into that same map. The callback receives the response data only when the parsed response has
 * code 200.
 */
package address

import androidx.lifecycle.ProcessLifecycleOwner
import app.util.AppContext
import base.asFlow
import base.scope
import app.envcheck.DeviceInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.adreporter.AdManagerHolder
import app.log.Logging
import meta.Named
import net.ApiCall
import net.ModuleRef
import okio.ByteString.Companion.encodeUtf8
import app.util2.StringTable.decode as xorValue
import app.time.TimeTracker
import toast.ToastUtils

object PureApi {

    @JvmField
    @Named(name = "TestPureUrl")
    val testPureUrl = xorValue("", "")

    @JvmField
    @Named(name = "PureUrl")
    val pureUrl = xorValue("", "")

    /**
     * Each key is decoded once, when the object is first initialized; buildParams sends paramKey26
     * as a value.
     */
    @JvmField
    val paramKey1: String = xorValue("", "")

    @JvmField
    val paramKey2: String = xorValue("", "")

    @JvmField
    val paramKey3: String = xorValue("", "")

    @JvmField
    val paramKey4: String = xorValue("", "")

    @JvmField
    val paramKey5: String = xorValue("", "")

    @JvmField
    val paramKey6: String = xorValue("", "")

    @JvmField
    val paramKey7: String = xorValue("", "")

    @JvmField
    val paramKey8: String = xorValue("", "")

    @JvmField
    val paramKey9: String = xorValue("", "")

    @JvmField
    val paramKey10: String = xorValue("", "")


    @JvmField
    val paramKey11: String = xorValue("", "")

    @JvmField
    val paramKey12: String = xorValue("", "")

    @JvmField
    val paramKey13: String = xorValue("", "")

    @JvmField
    val paramKey14: String = xorValue("", "")

    @JvmField
    val paramKey15: String = xorValue("", "")

    @JvmField
    val paramKey16: String = xorValue("", "")

    @JvmField
    val paramKey17: String = xorValue("", "")


    @JvmField
    val paramKey18: String = xorValue("", "")

    @JvmField
    val paramKey19: String = xorValue("", "")

    @JvmField
    val paramKey20: String = xorValue("", "")

    @JvmField
    val paramKey21: String = xorValue("", "")

    @JvmField
    val paramKey22: String = xorValue("", "")

    @JvmField
    val paramKey23: String = xorValue("", "")

    @JvmField
    val paramKey24: String = xorValue("", "")


    @JvmField
    val paramKey25: String = xorValue("", "")

    @JvmField
    val paramKey26: String = xorValue("", "")


    /**
     * Creates the call for the api path through ModuleRef, applies method() and adds every entry
     * of params; fetchCity runs it by collecting it as a flow.
     */
    fun request(api: String, params: Map<String, Any>): ApiCall {
        return ModuleRef.instance.create(api).method().addAll(params)
    }

    fun buildParams(params: Map<String, Any>?): LinkedHashMap<String, Any> {
        val map = linkedMapOf<String, Any>()
        map[xorValue("", "")] = paramKey26
        // Integer division turns milliseconds into whole seconds, so 12345678 ms becomes 12345.
        map[xorValue("", "")] = (TimeTracker.instance.currentTimeMillis()) / 1000
        AdManagerHolder.getInstance().refresh()
        // Uses the DeviceInfo override when there is one, otherwise the real package name;
        // AppContext.context must already be set, or the !! throws.
        map[xorValue("", "")] = (DeviceInfo.packageNameOverride()
            ?: AppContext.context!!.packageName)
        map[xorValue("", "")] = (AppContext.context!!.packageName)
        map[xorValue("", "")] =
            AppContext.context!!.packageManager.getPackageInfo(AppContext.context!!.packageName, 0).versionCode
        // Added last so that caller values win over the base entries above.
        params?.let { map.putAll(params) }
        return map
    }

    fun sign(pureRequestBody: LinkedHashMap<String, Any>): String {
        var paramStr = ""
        // Sorting by key makes the digest independent of insertion order: {b=2, a=1} joins as
        // "a=1&b=2&".
        val treeMap = pureRequestBody.toSortedMap()
        for (key in treeMap.keys) {
            if (key == xorValue("", "") || key == xorValue("", "")) {
                continue
            }
            paramStr += "$key=${treeMap[key]}&"
        }
        // Drops the trailing '&'; if no pair was appended, the end index is -1 and substring
        // throws.
        paramStr = paramStr.substring(0, paramStr.length - 1)
        // The value of one map key is appended after the pairs, and "null" is written if that key
        // is absent. The MD5 digest of the UTF-8 bytes is then returned as hex.
        val signStr =
            "${paramStr}${treeMap[xorValue("", "")]}" + ""
        return signStr.encodeUtf8().md5().hex()
    }

    fun fetchCity(onResponse: (AddressData?) -> Unit) {
        val pureRequestBody = linkedMapOf<String, Any>()
        pureRequestBody[xorValue("", "")] = ""
        val params = buildParams(pureRequestBody)
        // The digest is computed over the complete params map before being stored under its own
        // key.
        params[xorValue("", "")] = sign(params)
        ProcessLifecycleOwner.get().scope().launch {
            request(
                xorValue("", ""),
                params
            ).asFlow<String>()
                .catch { }
                .collect { response ->
                    val resp = response.asAddressResp()
                    // A null parse or any non-200 code shows the message as a toast instead, and
                    // onResponse is not called.
                    if (resp != null && resp.code == 200) {
                        Logging.tag(xorValue("", "")).d("ip城市 response:${resp.data}")
                        onResponse(resp.data)
                    } else {
                        ToastUtils.StringFormats(resp?.msg)
                    }
                }
        }

    }

}
