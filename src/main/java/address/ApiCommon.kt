/*
 * Shares one CommonFactory through ApiCommon and ApiCommonHolder under several names, so every
 * caller builds its common block the same way. ApiCommon.postMessage hands the message straight to
 * ApiClient.postMessage.
 */
package address

import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import androidx.core.app.proto.CommonProto
import app.time.TimeTracker
import app.util.AppContext
import com.google.protobuf.MessageOrBuilder
import http.ApiCall
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

// Builds the `common` block (app, device, locale, request id) that every request message carries.
class CommonFactory {
    fun buildCommon(): CommonProto.Common {
        // AppContext.context must be set before any call, or the !! throws NullPointerException.
        val context = AppContext.context!!
        val metrics = Resources.getSystem().displayMetrics
        val locale = Locale.getDefault()
        // Each call makes a new request id and an 8-character nonce cut from a fresh UUID. The
        // timestamp is TimeTracker's milliseconds divided by 1000 with truncation, so 12345 ms is
        // sent as 12.
        return CommonProto.Common.newBuilder()
            .setPlatform("android")
            .setPackageName(context.packageName)
            .setPackageVersion(context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode)
            .setDeviceId(deviceId())
            .setDeviceModel(Build.MODEL ?: "")
            .setLocale(locale.toLanguageTag())
            .setCountry(locale.country)
            .setTimeZone(TimeZone.getDefault().id)
            .setScreenSize("${metrics.widthPixels}x${metrics.heightPixels}")
            .setRequestId(UUID.randomUUID().toString())
            .setNonce(UUID.randomUUID().toString().substring(0, 8))
            .setTimestamp(TimeTracker.instance.currentTimeMillis() / 1000)
            .build()
    }

    fun create(): CommonProto.Common = buildCommon()

    fun commonParams(): CommonProto.Common = buildCommon()

    /**
     * Sends ANDROID_ID when the platform returns one. Otherwise it sends the lazily made random
     * UUID, which stays the same for this factory instance but lives only in memory.
     */
    private fun deviceId(): String {
        val context = AppContext.context!!
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: fallbackId
    }

    private val fallbackId by lazy { UUID.randomUUID().toString() }
}

object ApiCommon {
    @JvmField
    val commonParams = CommonFactory()

    @JvmField
    val commonApi = commonParams

    @JvmField
    val ApiClient = address.ApiClient

    @JvmField
    val ApiCommonHolder = address.ApiCommonHolder

    @JvmStatic
    fun buildCommon(): CommonProto.Common = commonParams.buildCommon()

    @JvmStatic
    fun postMessage(api: String, postData: MessageOrBuilder): ApiCall = address.ApiClient.postMessage(api, postData)
}

object ApiCommonHolder {
    @JvmField
    val common = ApiCommon.commonParams

    /**
     * Lets Kotlin callers write ApiCommonHolder.INSTANCE, which returns this same object.
     */
    val INSTANCE: ApiCommonHolder get() = this

    @JvmStatic
    fun buildCommon(): CommonProto.Common = common.buildCommon()
}
