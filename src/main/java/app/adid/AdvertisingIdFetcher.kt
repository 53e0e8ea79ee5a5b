/*
 * Implements AdIdSource on top of the AdvertisingIdClient library. isAvailable asks the client
 * directly, while fetch runs the lookup on an IO coroutine in GlobalScope and reports through the
 * optional IdGetter, so the callback fires on a background thread after fetch has returned. A
 * thrown lookup, a null answer or limited tracking becomes onError; otherwise onSuccess receives
 * the id.
 */
package app.adid

import android.content.Context
import app.identifier.AdIdSource
import app.identifier.IdError
import app.identifier.IdGetter
import app.log.Logging as IdLogger
import app.util2.StringTable
import com.hihonor.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 使用荣耀分组原生方案
 */
class AdvertisingIdFetcher(val context: Context) : AdIdSource {

    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(context)
    }

    override fun fetch(getter: IdGetter?) {

        // With a null getter the lookup still runs, but its result goes nowhere.
        GlobalScope.launch(Dispatchers.IO) {

            IdLogger.log(StringTable.decode("", ""))
            // a missing or unbound id service throws: that is no id, as a null answer is
            val info = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            if (info == null) {
                getter?.onError(IdError(StringTable.decode("", "")))
            } else {
                // Limited tracking is reported as an error even though an info object exists, so
                // onSuccess only sees unrestricted ids.
                if (info.isLimit) {
                    getter?.onError(IdError(StringTable.decode("", "")))
                } else {
                    IdLogger.log(StringTable.decode("", ""))
                    getter?.onSuccess(info.id)
                }
            }
        }
    }
}
