/*
 * Converts AdPlatformConfig to and from JSON with three parts: a platform map keyed by integer, an
 * integer list, and a list of AdSlot2 built through AdConfigCodec.parseAdConfig. The JSON key for
 * each part comes from StringTable.decode.
 */
package ads.config

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson {
    fun fromJson(json: String?): AdPlatformConfig? {
        return try {
            val root = JSONObject(json ?: "")

            // 1) 平台信息 -> Map<Int, String>
            val platformInfo: Map<Int, String>? = run {
                // A missing object leaves platformInfo null rather than empty, and LinkedHashMap
                // keeps the keys in document order.
                val infoObj = root.optJSONObject(StringTable.decode("", ""))
                infoObj?.let { obj ->
                    val map = LinkedHashMap<Int, String>()
                    val it = obj.keys()
                    while (it.hasNext()) {
                        val k = it.next()
                        // Keys must be integer strings, matching toJson, which writes them with
                        // toString, so 3 becomes "3" and reads back as 3.
                        val key = k.toInt()
                        val v = obj.optString(k)
                        map[key] = v
                    }
                    map
                }
            }

            // 2) 平台内容 -> List<Int>
            val contents: List<Int>? = run {
                val arr = root.optJSONArray(StringTable.decode("", ""))
                arr?.let {
                    val list = ArrayList<Int>()
                    // optInt yields 0 for an entry that is not a number.
                    for (i in 0 until it.length()) list.add(it.optInt(i))
                    list
                }
            }

            // 3) 广告位列表 -> List<AdSlot2>
            val adList: List<AdSlot2>? = run {
                val arr = root.optJSONArray(StringTable.decode("", ""))
                arr?.let {
                    val list = ArrayList<AdSlot2>()
                    for (i in 0 until it.length()) {
                        val itemJson = it.optJSONObject(i).toString()
                        // Entries for which parseAdConfig returns null are dropped, so adList may
                        // be shorter than the array.
                        AdConfigCodec.parseAdConfig(itemJson)?.let { slot -> list.add(slot) }
                    }
                    list
                }
            }

            AdPlatformConfig(
                platformInfo = platformInfo,
                contents = contents,
                adList = adList
            )
        } catch (e: JSONException) {
            // Only JSONException is caught here; it is logged and the whole config becomes null.
            e.printStackTrace()
            null
        }
    }
}

@Throws(JSONException::class)
fun AdPlatformConfig.toJson(): JSONObject {
    val root = JSONObject()

    // 1) 平台信息 -> 以字符串 ID 为键的对象
    val infoObj = JSONObject()
    platformInfo?.forEach { (k, v) -> infoObj.put(k.toString(), v) }
    // A null part is written as an empty object or array, so after a round trip it reads back as
    // empty, not null.
    root.put(StringTable.decode("", ""), infoObj)

    // 2) 平台内容 -> 整数数组
    val contentArr = JSONArray()
    contents?.forEach { contentArr.put(it) }
    root.put(StringTable.decode("", ""), contentArr)

    // 3) 广告位列表 -> 对象数组
    val listArr = JSONArray()
    adList?.forEach { listArr.put(it?.toJson()) }
    root.put(StringTable.decode("", ""), listArr)

    return root
}
