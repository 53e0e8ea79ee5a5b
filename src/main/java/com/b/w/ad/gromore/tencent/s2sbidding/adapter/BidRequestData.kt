/*
 * Converts a BidRequest and its nested parts into an org.json JSONObject for an ad bid request.
 * toBidRequestJson is the entry point and nests the results of toImpJson for each imp, toAppJson,
 * toDeviceJson and toExtJson under their own keys. toDeviceJson in turn nests toGeoJson and
 * toDeviceExtJson. Every key is resolved at call time through StringDecoder.decode. Nullable
 * fields are guarded with let, so an absent value leaves its key out instead of writing JSON null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

fun BidRequest.toBidRequestJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), id)
    // Imps keep their list order; an empty imp list still writes an empty array rather than
    // dropping the key.
    json.put(StringDecoder.decode("", ""), JSONArray(imp.map { it.toImpJson() }))
    json.put(StringDecoder.decode("", ""), app.toAppJson())
    json.put(StringDecoder.decode("", ""), device.toDeviceJson())

    // Added only when the list is non-null; an empty list still yields an empty array.
    blockedCategories?.let { list ->
        json.put(StringDecoder.decode("", ""), JSONArray(list))
    }

    json.put(StringDecoder.decode("", ""), ext.toExtJson())

    return json
}

fun Imp.toImpJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), id)
    // bidFloor is narrowed with toFloat, so values beyond about seven significant digits lose
    // precision.
    bidFloor?.let { json.put(StringDecoder.decode("", ""), it.toFloat()) }
    tagId?.let { json.put(StringDecoder.decode("", ""), it) }
    video?.let { json.put(StringDecoder.decode("", ""), it.toVideoJson()) }
    json.put(StringDecoder.decode("", ""), secure)
    position?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    return json
}

fun Video.toVideoJson(): JSONObject {
    val json = JSONObject()
    // Each dimension is narrowed with toInt and written only when set.
    h?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    w?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    minduration?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    maxduration?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    return json
}

fun App.toAppJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), id)
    json.put(StringDecoder.decode("", ""), bundle)
    name?.let { json.put(StringDecoder.decode("", ""), it) }
    return json
}

fun Device.toDeviceJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), ua)
    ip?.let { json.put(StringDecoder.decode("", ""), it) }
    ipv6?.let { json.put(StringDecoder.decode("", ""), it) }
    json.put(StringDecoder.decode("", ""), devicetype)
    json.put(StringDecoder.decode("", ""), make)
    json.put(StringDecoder.decode("", ""), model)
    json.put(StringDecoder.decode("", ""), os)
    json.put(StringDecoder.decode("", ""), osv)
    // Geo is nested as its own object only when present.
    geo?.let { json.put(StringDecoder.decode("", ""), it.toGeoJson()) }
    language?.let { json.put(StringDecoder.decode("", ""), it) }
    carrier?.let { json.put(StringDecoder.decode("", ""), it) }
    json.put(StringDecoder.decode("", ""), connectiontype)
    ifa?.let { json.put(StringDecoder.decode("", ""), it) }
    // dnt is written as an Int when present.
    dnt?.let { json.put(StringDecoder.decode("", ""), it.toInt()) }
    hwVersion?.let { json.put(StringDecoder.decode("", ""), it) }
    // The device ext object is always nested, built by toDeviceExtJson.
    json.put(StringDecoder.decode("", ""), ext.toDeviceExtJson())
    return json
}

fun DeviceExt.toDeviceExtJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), oaid)
    json.put(StringDecoder.decode("", ""), android_id)
    time_zone?.let { json.put(StringDecoder.decode("", ""), it) }
    return json
}

fun Geo.toGeoJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), country)
    // Coordinates are narrowed with toFloat, keeping roughly seven significant digits.
    lat?.let { json.put(StringDecoder.decode("", ""), it.toFloat()) }
    lon?.let { json.put(StringDecoder.decode("", ""), it.toFloat()) }
    return json
}

fun Ext.toExtJson(): JSONObject {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), sdkName)
    json.put(StringDecoder.decode("", ""), sdkVersion)
    // The optional ext values are put as they are, each only when non-null.
    extra?.let { json.put(StringDecoder.decode("", ""), it) }
    gdpr?.let { json.put(StringDecoder.decode("", ""), it) }
    coppa?.let { json.put(StringDecoder.decode("", ""), it) }
    json.put(StringDecoder.decode("", ""), timestamp)
    return json
}
