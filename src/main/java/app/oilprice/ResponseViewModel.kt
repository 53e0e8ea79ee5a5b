/*
 * Downloads an enveloped, Base64-encoded JSON payload, caches the decoded text in the preference
 * store, and parses that cache into oil price entries. fetch writes the cache under cacheKey and
 * reports through the callback set by setCallback. parseResponses and loadJson only read whatever
 * the last successful fetch stored.
 */
package app.oilprice

import android.app.Application
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.PreferenceStore
import app.award.viewmodel.ToastUtils
import app.base.BaseViewModel
import app.base.ResultCallback
import app.base.buildFetchFlow
import app.base.typeRefOf
import app.util2.StringDecoder
import app.http.AesDecryptor
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.Locale

class ResponseViewModel(application: Application) : BaseViewModel(application) {

    val cacheKey = StringDecoder.d("", "")

    val dateFormat = SimpleDateFormat(
        StringDecoder.d("", ""),
        Locale.CHINA
    )

    private var callback: ResultCallback<Unit>? = null

    /**
     * Holds a single callback that a later call replaces; it must be set before fetch for the
     * outcome to be reported.
     */
    fun setCallback(iHttpState: ResultCallback<Unit>) {
        callback = iHttpState
    }

    @Throws(JSONException::class)
    fun parseResponses(): List<OilPriceDataBean>? = OilPriceDataBean.parseList(loadJson())

    fun loadJson():String {
        // Returns an empty string when nothing has been cached yet.
        return PreferenceStore.get().getString(cacheKey,"")
    }

    private fun saveJson(jons: String) {
        PreferenceStore.get().putString(cacheKey,jons)
    }

    fun fetch() {
        // Uses the process lifecycle scope, so the request keeps running after this ViewModel is
        // cleared.
        val lifecycleOwner = ProcessLifecycleOwner.get().let { lifecycleOwner ->
            lifecycleOwner.lifecycleScope
        }
        lifecycleOwner.launch {
            val signer = AesDecryptor.newParams(
                StringDecoder.d(
                    "",
                    ""
                )
            ).addAll(mutableMapOf())
            val stringTypeRef = typeRefOf(String::class.java)
            buildFetchFlow<String>(
                "",
                "",
                stringTypeRef,
                signer.toHttpCall(),
                stringTypeRef
            ).catch {
                // Request errors only show a toast, and the callback gets neither onSuccess nor
                // fail in this case.
                ToastUtils.show("${it.message}")
            }.collect { dataString ->
                val parsedData = SimpleResponseBean.parse(dataString)
                // Only a parsed envelope with code 200 counts as success. Unparseable text (parse
                // returns null) or any other code, such as 500, takes the failure branch.
                if (parsedData != null && parsedData.code == 200) {
                    // The payload is Base64-encoded JSON text
                    val decodedData = Base64.decode(parsedData.data, Base64.DEFAULT)
                    val jsonString: String = String(decodedData, Charsets.UTF_8)
                    // An empty decode is not saved, so the previous cache stays, yet onSuccess
                    // below is still called.
                    if (jsonString.isNotEmpty()) {
                        saveJson(jsonString)
                    } else {
                        ToastUtils.show(
                            StringDecoder.d(
                                "",
                                ""
                            )
                        )
                    }
                    callback?.onSuccess()
                } else {
                    ToastUtils.show(
                        StringDecoder.d(
                            "",
                            ""
                        )
                    )
                    callback?.fail()
                }
            }
        }
    }
}
