/*
 * Signs protobuf request messages and sends them with signing headers. A message is printed to
 * JSON, flattened into a sorted map and passed to Entry.HeartBeat; the first 15 characters of the
 * result become the signature. postMessage and postMessageWithCall then add a
 * "package:versionCode" header and a header holding epoch seconds followed by that signature, and
 * execute the call with the message. AppContext.context must be set before any signing or sending,
 * because each path dereferences it with !!.
 */
package address

import app.time.TimeTracker
import app.util.AppContext
import app.util.decryptWithIv
import app.util2.StringDecoder
import http.ApiCall
import http.ApiRequest
import meta.NamedField
import meta.TaggedField
import options.RequestOptions

import com.google.okhtp3ex.Entry
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat

import java.util.SortedMap

import okio.ByteString.Companion.encodeUtf8

import org.json.JSONException
import org.json.JSONObject

object ApiClient {
    /**
     * Returns the object itself, so callers using this property share all state with callers using
     * the object name.
     */
    val INSTANCE: ApiClient get() = this

    @JvmField
    val apiKeyPrimary: String = StringDecoder.decode("", "")

    @JvmField
    @field:TaggedField
    val ApiSecretKey: String = StringDecoder.decode("", "")

    @JvmField
    @field:NamedField(name = "TestBaseUrl")
    val TestBaseUrl: String = StringDecoder.decode("", "")

    @JvmField
    @field:NamedField(name = "BaseFeeUrl")
    val BaseFeeUrl: String = StringDecoder.decode("", "")

    @JvmField
    val authTokenPrefix: String = StringDecoder.decode("", "")

    @JvmField
    val sessionKeyPrefix: String = StringDecoder.decode("", "")

    @JvmField
    val deviceIdPrefix: String = StringDecoder.decode("", "")

    @JvmField
    val deviceIdSuffix: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyA: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyB: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyC: String = StringDecoder.decode("", "")

    @JvmField
    val headerNameTwo: String = StringDecoder.decode("", "")

    @JvmField
    val headerValueOne: String = StringDecoder.decode("", "")

    @JvmField
    val timestampKey: String = StringDecoder.decode("", "")

    @JvmField
    val signatureKey: String = StringDecoder.decode("", "")

    @JvmField
    val nonceKey: String = StringDecoder.decode("", "")

    @JvmField
    val appIdKey: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyD: String = StringDecoder.decode("", "")

    @JvmField
    val jsonNestedKey: String = StringDecoder.decode("", "")

    @JvmField
    val sortedKeyPrefix: String = StringDecoder.decode("", "")

    @JvmField
    val emptyKeyMarker: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyE: String = StringDecoder.decode("", "")

    @JvmField
    val platformKey: String = StringDecoder.decode("", "")

    @JvmField
    val localeKey: String = StringDecoder.decode("", "")

    @JvmField
    val countryKey: String = StringDecoder.decode("", "")

    @JvmField
    val packageNameKey: String = StringDecoder.decode("", "")

    @JvmField
    val packageVersionKey: String = StringDecoder.decode("", "")

    @JvmField
    val deviceModelKey: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyF: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyG: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyH: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyI: String = StringDecoder.decode("", "")

    @JvmField
    val screenSizeKey: String = StringDecoder.decode("", "")

    @JvmField
    val timeZoneKey: String = StringDecoder.decode("", "")

    @JvmField
    val extraKeyJ: String = StringDecoder.decode("", "")

    @JvmField
    val requestIdKey: String = StringDecoder.decode("", "")

    @JvmStatic
    fun String.decryptValue(): String {
        // The key is fetched from Entry.decode() on every call rather than kept in a field.
        val decodedKey: String = Entry.decode()
        return this.decryptWithIv(decodedKey)
    }

    @JvmStatic
    fun String.md5Hex(): String? {
        // Hashes the UTF-8 bytes with MD5 through okio and returns lowercase hex, 32 characters
        // for the 16-byte digest.
        return this.encodeUtf8().md5().hex()
    }

    // Flattens the message's JSON form (one nested object is inlined) into sorted params and signs them.
    @Throws(InvalidProtocolBufferException::class, JSONException::class)
    fun buildSignature(postData: MessageOrBuilder?): String {
        // Default-valued fields are printed too, so the signed key set does not depend on which
        // fields were set; proto field names stay in their declared form instead of
        // lowerCamelCase.
        val readableProtoBody = JsonFormat.printer().includingDefaultValueFields().preservingProtoFieldNames().print(postData)
        // Natural String ordering of keys makes the signature independent of the order in which
        // the JSON keys are iterated.
        val heightMap = sortedMapOf<String, Any>()
        val appsinfoJsonObject = JSONObject(readableProtoBody)
        val apsinfoIterator = appsinfoJsonObject.keys()
        var nextApsinfoKey: String
        while (apsinfoIterator.hasNext()) {
            nextApsinfoKey = apsinfoIterator.next()
            // Only the key equal to this decoded name is expanded; getJSONObject throws
            // JSONException if its value is not an object.
            if (nextApsinfoKey == StringDecoder.decode("", "")) {
                val jsonObject = appsinfoJsonObject.getJSONObject(nextApsinfoKey)
                val childKeys = jsonObject.keys()
                while (childKeys.hasNext()) {
                    val childKey = childKeys.next()
                    val childValue = jsonObject.get(childKey)
                    // Child keys land at top level, so a child key equal to an outer key
                    // overwrites, or is overwritten by, whichever entry is iterated later.
                    heightMap[childKey] = childValue.toString()
                }
            } else {
                val value = appsinfoJsonObject.get(nextApsinfoKey)
                // Values are stored as text, e.g. the number 5 becomes "5" and an array becomes
                // its JSON text.
                heightMap[nextApsinfoKey] = value.toString()
            }
        }
        val result = ApiClient.computeHeartBeat(heightMap)
        // Throws StringIndexOutOfBoundsException if the computed string is shorter than 15
        // characters.
        return result.substring(0, 15)
    }

    fun computeHeartBeat(paramsMap: SortedMap<String, Any>?): String {
        // The !! throws NullPointerException when the context has not been set yet.
        return Entry.HeartBeat(AppContext.context!!, paramsMap)
    }

    fun postMessage(api: String, postData: MessageOrBuilder): ApiCall {
        // Signing runs first, so a message that cannot be printed or parsed throws before any
        // request is built.
        val signature = ApiClient.buildSignature(postData)
        val request = ApiRequest.forApi(api).withOptions(RequestOptions(null))
        val versionHeader = StringDecoder.decode("", "")
        val versionHeaderValue = run {
            val pkgName = AppContext.context!!.packageName
            val pm = AppContext.context!!.packageManager
            // For a package a.b at version 42 the header value becomes "a.b:42".
            val versionCode = pm.getPackageInfo(AppContext.context!!.packageName, 0).versionCode
            "$pkgName:$versionCode"
        }
        val withVersionHeader = request.header(versionHeader, versionHeaderValue)
        // Integer division drops the milliseconds, giving whole seconds.
        val now = TimeTracker.instance.currentTimeMillis() / 1000
        // Seconds and signature are joined with no separator, e.g. 1000 and "abcdefghijklmno" give
        // "1000abcdefghijklmno"; the fixed 15-character signature length lets the two parts be
        // told apart.
        val call = withVersionHeader.header(StringDecoder.decode("", ""), "$now$signature")
        return call.execute(postData)
    }

    /**
     * Delegates to postMessage, so the same signing and headers apply.
     */
    fun post(api: String, postData: MessageOrBuilder): ApiCall = postMessage(api, postData)

    /**
     * Delegates to postMessage as well, despite its name, and so also executes the call.
     */
    fun buildRequest(api: String, postData: MessageOrBuilder): ApiCall = postMessage(api, postData)

    // An encrypted response field in clear.
    fun unwrap(value: String): String = value.decryptValue()

    fun postMessageWithCall(api: String, postData: MessageOrBuilder): ApiCall {
        val signature = ApiClient.buildSignature(postData)
        // Differs from postMessage only in calling build() before applying the options; the
        // headers and signing that follow are the same.
        val apiRequestBuilder = ApiRequest.forApi(api).build().withOptions(RequestOptions(null))
        val versionHeader = StringDecoder.decode("", "")
        val versionHeaderValue = run {
            val pkgName = AppContext.context!!.packageName
            val pm = AppContext.context!!.packageManager
            val versionCode = pm.getPackageInfo(AppContext.context!!.packageName, 0).versionCode
            "$pkgName:$versionCode"
        }
        val withVersionHeader = apiRequestBuilder.header(versionHeader, versionHeaderValue)
        val now = TimeTracker.instance.currentTimeMillis() / 1000
        val call = withVersionHeader.header(StringDecoder.decode("", ""), "$now$signature")
        return call.execute(postData)
    }
}
