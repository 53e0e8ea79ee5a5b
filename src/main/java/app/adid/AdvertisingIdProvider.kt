/*
 * Reports whether an advertising-id service can be used, and fetches the id in the background for
 * a callback. isAvailable asks the Huawei ads identifier client first, then checks whether any of
 * three packages is installed. fetch runs on the IO dispatcher and ends in exactly one onError or
 * onSuccess, when a getter is given.
 */
package app.adid

import android.content.Context
import app.identifier.AdIdCallback
import app.identifier.AdIdError
import app.identifier.AdIdSource
import app.log.Logging as IdLogger
import app.util2.StringTable
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdvertisingIdProvider(
    private val context: Context,
) : AdIdSource {

    override fun isAvailable(): Boolean {
        return try {
            // Each package lookup is wrapped in runCatching, so a package that is not installed
            // gives null (false) instead of reaching the catch; the chain stops at the first true.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) || runCatching { context.packageManager.getPackageInfo(StringTable.Decoder.decode("", ""), 0) }.getOrNull() != null ||
                runCatching { context.packageManager.getPackageInfo(StringTable.Decoder.decode("", ""), 0) }.getOrNull() != null ||
                runCatching { context.packageManager.getPackageInfo(StringTable.Decoder.decode("", ""), 0) }.getOrNull() != null
        } catch (e: Exception) {
            // Only an exception from isAdvertisingIdAvailable gets here, and it makes the service
            // count as unavailable.
            IdLogger.log(e)
            false
        }
    }

    /**
     * The callback runs on an IO worker thread, not the main thread; with a null getter the lookup
     * still runs but its result is dropped.
     */
    override fun fetch(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            IdLogger.log(StringTable.Decoder.decode("", ""))
            // a missing or unbound id service throws: that is no id, as a null answer is
            val info = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            if (info == null) {
                getter?.onError(AdIdError(StringTable.Decoder.decode("", "")))
            } else if (info.isLimitAdTrackingEnabled) {
                // When limit-ad-tracking is on, the id is treated as an error and is never passed
                // on, even though the info holds one.
                getter?.onError(AdIdError(StringTable.Decoder.decode("", "")))
            } else {
                IdLogger.log(StringTable.Decoder.decode("", ""))
                getter?.onSuccess(info.id)
            }
        }
    }
}
