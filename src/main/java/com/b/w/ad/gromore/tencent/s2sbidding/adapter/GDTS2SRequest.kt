/*
 * Builds an OpenRTB request from device, app and slot facts, posts it as JSON and parses the
 * reply; separately, it sends a GET to a win or loss callback URL. Both network methods call
 * OkHttp's blocking execute(), so they belong off the main thread, as
 * S2SThreadUtils.runInBackground provides. Both share the one lazily built client.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import ad.load.AlnoLixManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.util2.StringTable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

// Server-to-server bidding with GDT: the OpenRTB request for a slot, its answer, and the win/loss notice.
object GDTS2SRequest {
    private val client by lazy {
        // callTimeout caps the whole call, from DNS lookup to the last body byte, at 3 seconds;
        // past that, execute throws, and the callers return null or only log.
        OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build()
    }

    fun buildBidRequest(context: Context, slotId: String?): BidRequest {
        // Settings.Secure.getString may return null; orEmpty turns that into an empty string for
        // DeviceExt.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // A fresh UUID per call keeps request ids distinct, and the single impression carries id
        // "1" and the slot, which may be null; devicetype 1 and connectiontype 0 are OpenRTB's
        // mobile/tablet and unknown.
        return BidRequest(
            id = UUID.randomUUID().toString(),
            imp = listOf(Imp(id = "1", tagId = slotId)),
            app = App(AlnoLixManager.instance.getPlatformName(2).orEmpty(), context.packageName),
            device = Device(
                ua = System.getProperty("http.agent").orEmpty(),
                devicetype = 1,
                make = Build.MANUFACTURER.orEmpty(),
                model = Build.MODEL.orEmpty(),
                os = "android",
                osv = Build.VERSION.RELEASE.orEmpty(),
                language = Locale.getDefault().language,
                connectiontype = 0,
                ext = DeviceExt("", androidId, TimeZone.getDefault().id)
            ),
            ext = Ext(
                sdkName = StringTable.decode("", ""),
                sdkVersion = StringTable.decode("", ""),
                timestamp = System.currentTimeMillis()
            )
        )
    }

    // null when the request fails or nothing bids
    fun sendBidRequest(bidRequest: BidRequest): BidResponse? = try {
        val request = Request.Builder()
            .url(StringTable.decode("", ""))
            .post(bidRequest.toBidRequestJson().toString().toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response, and with it the connection, even when reading or parsing
        // throws.
        client.newCall(request).execute().use { response ->
            val body = response.body?.string()
            // A non-2xx status or an empty body yields null; malformed JSON throws and is caught
            // below, which also yields null.
            if (!response.isSuccessful || body.isNullOrEmpty()) null else JSONObject(body).parseBidResponse()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun sendBidCallback(data: BidCallbackData) {
        try {
            // Only sending the request matters: the reply is closed unread, and a failure is
            // printed, not retried.
            client.newCall(Request.Builder().url(data.callbackUrl).build()).execute().close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
