/*
 * GDTS2SRequest.buildBidRequest fills these data classes, and sendBidRequest serialises them
 * through toBidRequestJson. Optional fields default to null, so a caller names only what it knows;
 * id, imp, app, device and ext have no default and must be given.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

// An OpenRTB bid request for one GDT slot.
data class BidRequest(
    val id: String,
    val imp: List<Imp>,
    val app: App,
    val device: Device,
    val blockedCategories: List<String>? = null,
    val ext: Ext
)

/**
 * secure defaults to 1, which in OpenRTB asks for HTTPS creatives; buildBidRequest sets only id
 * and tagId.
 */
data class Imp(
    val id: String,
    val bidFloor: Number? = null,
    val tagId: String? = null,
    val video: Video? = null,
    val secure: Int = 1,
    val position: Number? = null
)

data class Device(
    val ua: String,
    val ip: String? = null,
    val ipv6: String? = null,
    val devicetype: Int,
    val make: String,
    val model: String,
    val os: String,
    val osv: String,
    val geo: Geo? = null,
    val language: String? = null,
    val carrier: String? = null,
    val connectiontype: Int,
    val ifa: String? = null,
    val dnt: Number? = null,
    val hwVersion: String? = null,
    val ext: DeviceExt
)

/**
 * timestamp has no default; buildBidRequest stamps it with System.currentTimeMillis(), in
 * milliseconds since the epoch.
 */
data class Ext(
    val sdkName: String,
    val sdkVersion: String,
    val extra: String? = null,
    val gdpr: Int? = null,
    val coppa: Int? = null,
    val timestamp: Long
)
