/*
 * Converts JSON text to and from the ChargeStationBean, DataDto and PoiData tree using org.json.
 * parseBean reads the top object and hands its nested object, re-serialized as text, to parseData,
 * which hands each array element to parseItem; the toJson extensions rebuild the same nesting.
 * Every key comes from StringDecoder.decode.
 */
package app.busline

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseBean(json: String?): ChargeStationBean? {
    return try {
        // Null input becomes empty text, which JSONObject rejects, so null or malformed JSON
        // returns null instead of throwing.
        val chargeStationBeanObject = JSONObject(json ?: "")
        // Absent keys read as 0 or empty text.
        ChargeStationBean(
            chargeStationBeanObject.optInt(StringDecoder.decode("", "")),
            chargeStationBeanObject.optString(StringDecoder.decode("", "")),
            parseData(chargeStationBeanObject.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseData(json: String?): DataDto? {
    return try {
        val dataListArray = JSONObject(json ?: "").optJSONArray(StringDecoder.decode("", ""))
        // A missing array yields a DataDto whose list is null, not empty.
        val dataList = if (dataListArray == null) null else {
            ArrayList<PoiData?>().apply {
                repeat(dataListArray.length()) { index ->
                    add(parseItem(dataListArray.optJSONObject(index).toString()))
                }
            }
        }
        DataDto(dataList)
    } catch (e: JSONException) {
        null
    }
}

fun parseItem(json: String?): PoiData? {
    return try {
        val item = JSONObject(json ?: "")
        PoiData(
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", "")),
            item.optString(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun ChargeStationBean.beanToJson(): JSONObject {
    return JSONObject().apply {
        // A null value removes the key, so null fields are simply absent from the output.
        put(StringDecoder.decode("", ""), code)
        put(StringDecoder.decode("", ""), msg)
        put(StringDecoder.decode("", ""), data?.dataToJson())
    }
}

fun DataDto.dataToJson(): JSONObject {
    return JSONObject().apply {
        val array = JSONArray()
        dataList?.forEach { item ->
            array.put(item?.itemToJson())
        }
        // A null list still writes an empty array.
        put(StringDecoder.decode("", ""), array)
    }
}

fun PoiData.itemToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), address)
        put(StringDecoder.decode("", ""), category)
        put(StringDecoder.decode("", ""), city)
        put(StringDecoder.decode("", ""), district)
        put(StringDecoder.decode("", ""), lat)
        put(StringDecoder.decode("", ""), lng)
        put(StringDecoder.decode("", ""), province)
        put(StringDecoder.decode("", ""), tel)
        put(StringDecoder.decode("", ""), title)
    }
}
