/*
 * Converts a group of wallet items, each with an optional additional leaf, to and from org.json
 * objects. Writers nest JSONObjects bottom up, while parsers take strings and turn each nested
 * object back into a string to recurse. Keys come from StringLookup, so a round trip needs writer
 * and parser to look up the same key for each field.
 */
package app.ads2

import app.ads2.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun WalletAdditional.toJsonLeaf(): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), flag)
    obj.put(StringLookup.lookup("", ""), viewCount)
    obj.put(StringLookup.lookup("", ""), needViewCount)
    obj.put(StringLookup.lookup("", ""), loginDay)
    obj.put(StringLookup.lookup("", ""), needLoginDays)
    obj.put(StringLookup.lookup("", ""), canWithDraw)
    return obj
}

fun WalletConfigData.toJsonGroup(): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), coin)
    val arr = JSONArray()
    // A null list is written as an empty array, so it parses back as an empty list, not null.
    list?.forEach { arr.put(it?.toJsonItem()) }
    obj.put(StringLookup.lookup("", ""), arr)
    obj.put(StringLookup.lookup("", ""), updateTime)
    return obj
}

fun WalletItemData.toJsonItem(): JSONObject {
    val obj = JSONObject()
    obj.put(StringLookup.lookup("", ""), coin)
    obj.put(StringLookup.lookup("", ""), remain)
    // JSONObject.put with a null value drops the key, so parseItem later finds no object and
    // parseLeaf gets null.
    obj.put(StringLookup.lookup("", ""), additionalInfo?.toJsonLeaf())
    return obj
}

fun parseLeaf(json: String?): WalletAdditional? {
    return try {
        // orEmpty turns null into an empty string, which JSONObject rejects with a JSONException,
        // so null or non-object input returns null.
        val obj = JSONObject(json.orEmpty())
        WalletAdditional(
            flag = obj.optString(StringLookup.lookup("", "")),
            viewCount = obj.optInt(StringLookup.lookup("", "")),
            needViewCount = obj.optInt(StringLookup.lookup("", "")),
            loginDay = obj.optInt(StringLookup.lookup("", "")),
            needLoginDays = obj.optInt(StringLookup.lookup("", "")),
            canWithDraw = obj.optBoolean(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseGroup(json: String?): WalletConfigData? {
    return try {
        val obj = JSONObject(json.orEmpty())
        // Absent or mistyped fields fall back to the opt defaults: 0 for ints, an empty string for
        // strings and false for booleans.
        val coin = obj.optInt(StringLookup.lookup("", ""))
        val arr = obj.optJSONArray(StringLookup.lookup("", ""))
        val list = arr?.let { array ->
            (0 until array.length()).map { i ->
                // A null entry (as written by toJsonGroup) parses to a null item
                parseItem(array.optJSONObject(i)?.toString())
            }
        }
        WalletConfigData(
            coin = coin,
            list = list,
            updateTime = obj.optString(StringLookup.lookup("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseItem(json: String?): WalletItemData? {
    return try {
        val obj = JSONObject(json.orEmpty())
        WalletItemData(
            coin = obj.optInt(StringLookup.lookup("", "")),
            remain = obj.optInt(StringLookup.lookup("", "")),
            additionalInfo = parseLeaf(obj.optJSONObject(StringLookup.lookup("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

// the names the pages pass a wallet item between them by
fun WalletItemData.toJson(): JSONObject = toJsonItem()

/**
 * A null receiver goes to parseItem and comes back as null.
 */
fun String?.toWalletItemData(): WalletItemData? = parseItem(this)
