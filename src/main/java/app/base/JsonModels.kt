/*
 * Converts JSON text to a tree of config data objects and back. parseSettings reads the top-level
 * object and passes each nested object, turned back into a string, to its own parser: dimensions,
 * the notification group with its style items, the shortcut catalog with its records, and style
 * data. The *ToJson functions walk the same tree in reverse to build org.json objects. Every key
 * is taken from StringTable.decoder instead of a literal. Reads use opt* accessors, so absent keys
 * give 0, false or "" rather than errors, and most parse failures are logged and returned as null.
 */
package app.base

import app.util2.StringTable
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.log.Logging as log

/**
 * Builds an AdConfig from one JSON object. Each nested object is re-serialized with toString and
 * handed to its child parser, so a missing nested object leaves that field null. Any Exception,
 * including malformed input, is logged and turns into a null result.
 */
fun parseSettings(json: String): AdConfig? {
    try {
        val obj = JSONObject(json)
        // For amounts, optInt turns a non-numeric array entry into 0, so the list has one element
        // per array slot; for example, [5,"x"] becomes [5, 0].
        return AdConfig(
            timestamp = obj.optLong(StringTable.decoder.decode("", "")),
            enabled = obj.optBoolean(StringTable.decoder.decode("", "")),
            visible = obj.optBoolean(StringTable.decoder.decode("", "")),
            title = obj.optString(StringTable.decoder.decode("", "")),
            subtitle = obj.optString(StringTable.decoder.decode("", "")),
            count = obj.optInt(StringTable.decoder.decode("", "")),
            dimensions = obj.optJSONObject(StringTable.decoder.decode("", ""))?.let { parseDimensions(it.toString()) },
            adConfig = obj.optJSONObject(StringTable.decoder.decode("", ""))?.let { parseGroup(it.toString()) },
            shortcutConfig = obj.optJSONObject(StringTable.decoder.decode("", ""))?.let { parseCatalog(it.toString()) },
            recentNotification = obj.optJSONObject(StringTable.decoder.decode("", ""))?.let { parseStyle(it.toString()) },
            splashEnabled = obj.optBoolean(StringTable.decoder.decode("", "")),
            mapAppKey = obj.optString(StringTable.decoder.decode("", "")),
            appId = obj.optString(StringTable.decoder.decode("", "")),
            amounts = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { a -> (0 until a.length()).map { a.optInt(it) } }
        )
    } catch (e: Exception) {
        log.error(e)
    }
    return null
}

/**
 * Returns null when the five checked integers are all 0 or absent, so an input of {} yields null
 * rather than an all-zero Dimensions.
 */
fun parseDimensions(json: String): Dimensions? {
    try {
        val obj = JSONObject(json)
        // Absent keys read as 0 here, so a key that is missing counts the same as one set to 0.
        if (obj.optInt(StringTable.decoder.decode("", "")) == 0 && obj.optInt(StringTable.decoder.decode("", "")) == 0 &&
            obj.optInt(StringTable.decoder.decode("", "")) == 0 && obj.optInt(StringTable.decoder.decode("", "")) == 0 &&
            obj.optInt(StringTable.decoder.decode("", "")) == 0
        ) {
            return null
        }

        return Dimensions(
            topPadding = obj.optInt(StringTable.decoder.decode("", "")),
            bottomPadding = obj.optInt(StringTable.decoder.decode("", "")),
            leftPadding = obj.optInt(StringTable.decoder.decode("", "")),
            rightPadding = obj.optInt(StringTable.decoder.decode("", "")),
            radius = obj.optInt(StringTable.decoder.decode("", "")),
            corners = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<Int>().apply {
                    // Non-numeric entries become 0, which keeps the list the same length as the
                    // JSON array.
                    for (i in 0 until arr.length()) add(arr.optInt(i))
                }
            },
            columns = obj.optInt(StringTable.decoder.decode("", ""))
        )
    } catch (e: Exception) {
        log.error(e)
    }
    return null
}

/**
 * The first line sits outside the try, so malformed input throws from JSONObject instead of
 * returning null. Only the constructor call is guarded, and a failure there returns null without
 * logging.
 */
fun parseStyle(json: String): StyleData? {
    val obj = JSONObject(json)
    val otherMap = mutableMapOf<String, String>()
    // Copies every key of the nested object into otherMap as a string, with "" as the fallback. If
    // the nested object is absent, the map stays empty.
    obj.optJSONObject(StringTable.decoder.decode("", ""))?.let { otherObj ->
        otherObj.keys().forEach { key ->
            otherMap[key] = otherObj.optString(key, "")
        }
    }
    return try {
        // The arguments are positional, so their order must match the StyleData constructor's
        // parameter order.
        StyleData(
            obj.optInt(StringTable.decoder.decode("", "")),
            obj.optString(StringTable.decoder.decode("", "")),
            obj.optInt(StringTable.decoder.decode("", "")),
            obj.optString(StringTable.decoder.decode("", "")),
            obj.optString(StringTable.decoder.decode("", "")),
            otherMap
        )
    } catch (e: Exception) {
        null
    }
}



fun parseGroup(json: String?): RecallNotificationConfigData? {
    try {
        // A null json becomes "", which JSONObject rejects with a JSONException, so
        // parseGroup(null) logs and returns null.
        val obj = JSONObject(json ?: "")
        return RecallNotificationConfigData(
            interval = obj.optInt(StringTable.decoder.decode("", "")),
            styles = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<RecallNotificationStyleData?>().apply {
                    for (i in 0 until arr.length()) {
                        // optJSONObject returns null for an element that is not an object, and
                        // null.toString() gives the text "null". parseItem then fails on that text
                        // and adds null, so the list keeps one slot per array element.
                        add(parseItem(arr.optJSONObject(i).toString()))
                    }
                }
            }
        )
    } catch (e: JSONException) {
        log.error(e)
    }
    return null
}

fun parseItem(json: String?): RecallNotificationStyleData? {
    return try {
        // A null or non-object input makes JSONObject throw a JSONException, which is logged, and
        // the function yields null.
        val obj = JSONObject(json ?: "")
        RecallNotificationStyleData(
            alias = obj.optString(StringTable.decoder.decode("", "")),
            iconUrl = obj.optString(StringTable.decoder.decode("", "")),
            interval = obj.optInt(StringTable.decoder.decode("", "")),
            weight = obj.optInt(StringTable.decoder.decode("", "")),
            target = obj.optString(StringTable.decoder.decode("", "")),
            scene = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<String>().apply {
                    for (i in 0 until arr.length()) add(arr.optString(i))
                }
            },
            titleList = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<String>().apply {
                    for (i in 0 until arr.length()) add(arr.optString(i))
                }
            },
            contentList = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<String>().apply {
                    for (i in 0 until arr.length()) add(arr.optString(i))
                }
            }
        )
    } catch (e: JSONException) {
        log.error(e)
        null
    }
}

/**
 * Mirrors parseGroup: it reads switchState and a list of records, where an element that is not an
 * object becomes a null entry.
 */
fun parseCatalog(json: String?): RecallShortcutConfigData? {
    try {
        val obj = JSONObject(json ?: "")
        return RecallShortcutConfigData(
            switchState = obj.optInt(StringTable.decoder.decode("", "")),
            shortcutList = obj.optJSONArray(StringTable.decoder.decode("", ""))?.let { arr ->
                mutableListOf<RecallShortcutItem?>().apply {
                    for (i in 0 until arr.length()) {
                        add(parseRecord(arr.optJSONObject(i).toString()))
                    }
                    // Logs the whole parsed list, serialized with Gson, at debug level under a
                    // logger whose name comes from StringTable.
                    log.getLogger(StringTable.decoder.decode("", "")).debug(Gson().toJson(this))
                }
            }
        )
    } catch (e: JSONException) {
        log.error(e)
    }
    return null
}

/**
 * extras holds every key of the nested object as a string value; a missing nested object leaves
 * extras null rather than empty.
 */
fun parseRecord(json: String?): RecallShortcutItem? {
    try {
        val obj = JSONObject(json ?: "")
        return RecallShortcutItem(
            name = obj.optString(StringTable.decoder.decode("", "")),
            label = obj.optString(StringTable.decoder.decode("", "")),
            type = obj.optInt(StringTable.decoder.decode("", "")),
            action = obj.optString(StringTable.decoder.decode("", "")),
            data = obj.optString(StringTable.decoder.decode("", "")),
            extras = obj.optJSONObject(StringTable.decoder.decode("", ""))?.let {
                mutableMapOf<String, String>().apply {
                    for (key in it.keys()) put(key, it.optString(key))
                }
            }
        )
    } catch (e: JSONException) {
        log.error(e)
    }
    return null
}

/**
 * timestamp goes in with put, so it is always written. The others use putOpt, which skips null
 * values. splashEnabled, mapAppKey, appId, amounts and recentNotification are not written, so
 * reparsing this output with parseSettings gives them their defaults.
 */
fun settingsToJson(settings: AdConfig): JSONObject {
    return JSONObject().apply {
        put(StringTable.decoder.decode("", ""), settings.timestamp)
        putOpt(StringTable.decoder.decode("", ""), settings.enabled)
        putOpt(StringTable.decoder.decode("", ""), settings.visible)
        putOpt(StringTable.decoder.decode("", ""), settings.title)
        putOpt(StringTable.decoder.decode("", ""), settings.subtitle)
        putOpt(StringTable.decoder.decode("", ""), settings.count)
        putOpt(StringTable.decoder.decode("", ""), settings.dimensions?.let { dimensionsToJson(it) })
        putOpt(StringTable.decoder.decode("", ""), settings.adConfig?.let { adConfigToJson(it) })
        putOpt(StringTable.decoder.decode("", ""), settings.shortcutConfig?.let { shortcutConfigToJson(it) })
    }
}

fun dimensionsToJson(dimensions: Dimensions): JSONObject {
    return JSONObject().apply {
        putOpt(StringTable.decoder.decode("", ""), dimensions.topPadding)
        putOpt(StringTable.decoder.decode("", ""), dimensions.bottomPadding)
        putOpt(StringTable.decoder.decode("", ""), dimensions.leftPadding)
        putOpt(StringTable.decoder.decode("", ""), dimensions.rightPadding)
        putOpt(StringTable.decoder.decode("", ""), dimensions.radius)
        // corners is always written as an array, empty when the list is null, so reparsing yields
        // an empty list rather than null.
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            dimensions.corners?.forEach { put(it.toInt()) }
        })
        putOpt(StringTable.decoder.decode("", ""), dimensions.columns)
    }
}

fun adConfigToJson(adConfig: RecallNotificationConfigData): JSONObject {
    return JSONObject().apply {
        put(StringTable.decoder.decode("", ""), adConfig.interval)
        // styles is always written as an array; null entries in the list are passed to put as null
        // rather than converted.
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            adConfig.styles?.forEach { put(it?.let { styleItemToJson(it) }) }
        })
    }
}


fun styleItemToJson(item: RecallNotificationStyleData): JSONObject {
    return JSONObject().apply {
        putOpt(StringTable.decoder.decode("", ""), item.alias)
        putOpt(StringTable.decoder.decode("", ""), item.iconUrl)
        putOpt(StringTable.decoder.decode("", ""), item.interval)
        putOpt(StringTable.decoder.decode("", ""), item.weight)
        putOpt(StringTable.decoder.decode("", ""), item.target)
        // The three string lists are always written as arrays, empty when null, mirroring how
        // parseItem reads them back.
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            item.scene?.forEach { put(it) }
        })
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            item.titleList?.forEach { put(it) }
        })
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            item.contentList?.forEach { put(it) }
        })
    }
}
fun shortcutConfigToJson(config: RecallShortcutConfigData): JSONObject {
    return JSONObject().apply {
        put(StringTable.decoder.decode("", ""), config.switchState)
        // Always writes the shortcut array, empty when shortcutList is null, so the output has the
        // shape that parseCatalog reads back.
        put(StringTable.decoder.decode("", ""), JSONArray().apply {
            config.shortcutList?.forEach {
                put(it?.let { recordToJson(it) })
            }
        })
    }
}

fun recordToJson(record: RecallShortcutItem): JSONObject {
    return JSONObject().apply {
        put(StringTable.decoder.decode("", ""), record.name)
        put(StringTable.decoder.decode("", ""), record.label)
        put(StringTable.decoder.decode("", ""), record.type)
        put(StringTable.decoder.decode("", ""), record.action)
        put(StringTable.decoder.decode("", ""), record.data)
        // The extras key is added only when the map is non-null, so a record with no extras parses
        // back with extras null.
        record.extras?.let { extras ->
            put(StringTable.decoder.decode("", ""), JSONObject().apply {
                extras.forEach { (key, value) ->
                    put(key, value)
                }
            })
        }
    }
}
