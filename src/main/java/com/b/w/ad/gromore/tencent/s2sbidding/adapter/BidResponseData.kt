/*
 * Builds a bid response model from JSON from the top down: parseBidResponse reads its own fields
 * and passes an array to parseSeatBidList, each seat bid passes its array to parseBidList, and
 * each element becomes a Bid. Required fields use get* calls, which throw JSONException when a key
 * is missing or has the wrong type, so one bad bid fails the whole response. Optional strings
 * become null when absent.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder

// Optional integer fields use -1 as "absent" and are mapped to null.
fun JSONObject.parseBid(): Bid {
    return Bid(
        getString(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        getDouble(StringDecoder.decode("", "")).toFloat(),
        getString(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    )
}

fun JSONArray.parseBidList(): List<Bid> {
    // Indices are mapped in order, so list order matches the array; an empty array gives an empty
    // list, and an element that is not an object throws.
    return (0 until this.length()).map { this.getJSONObject(it).parseBid() }
}

fun JSONObject.parseSeatBid(): SeatBid {
    return SeatBid(
        optString(StringDecoder.decode("", ""), null),
        this.getJSONArray(StringDecoder.decode("", ""))
            .parseBidList()
    )
}

fun JSONArray.parseSeatBidList(): List<SeatBid> {
    return (0 until this.length()).map { this.getJSONObject(it).parseSeatBid() }
}

fun JSONObject.parseBidResponse(): BidResponse {
    return BidResponse(
        getString(StringDecoder.decode("", "")),
        optString(StringDecoder.decode("", ""), null),
        optString(StringDecoder.decode("", ""), null),
        getJSONArray(StringDecoder.decode("", ""))
            .parseSeatBidList(),
        optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        getString(StringDecoder.decode("", ""))
    )
}

fun JSONObject.parseBidResponseSourceData(): BidResponseSourceData {
    return BidResponseSourceData(getString(StringDecoder.decode("", "")))
}

/**
 * All four keys are required, including the nested object that parseBidResponseSourceData reads.
 */
fun JSONObject.parseBidResponseSource(): BidResponseSource {
    return BidResponseSource(
        getInt(StringDecoder.decode("", "")),
        getInt(StringDecoder.decode("", "")),
        getString(StringDecoder.decode("", "")),
        getJSONObject(StringDecoder.decode("", "")).parseBidResponseSourceData()
    )
}
