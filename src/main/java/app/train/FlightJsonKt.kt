/*
 * Converts FlightItem values to and from org.json objects, and turns a JSON array string into a
 * TrainTicketListData. toJson writes eight fields under keys from StringTable.lookup. parseFlight
 * rebuilds an item by position from the same number of keys. parseTicketList runs parseFlight on
 * each array element. Bad input gives null or a skipped element instead of an exception.
 */
package app.train

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONArray

/**
 * JSONObject.put can throw JSONException, so this is declared for Java callers.
 */
@Throws(JSONException::class)
fun FlightItem.toJson(): JSONObject {
            val jsonObject: JSONObject = JSONObject()
            jsonObject.put(StringTable.lookup("", ""), this.trainNo)
            jsonObject.put(StringTable.lookup("", ""), this.startStation)
            jsonObject.put(StringTable.lookup("", ""), this.startTime)
            jsonObject.put(StringTable.lookup("", ""), this.endStation)
            jsonObject.put(StringTable.lookup("", ""), this.endTime)
            jsonObject.put(StringTable.lookup("", ""), this.price)
            jsonObject.put(StringTable.lookup("", ""), this.departureTime)
            jsonObject.put(StringTable.lookup("", ""), this.seatLevel)
            return jsonObject
        }


fun parseFlight(json:String?): FlightItem? {
            val jsonObject: JSONObject
            try {
                // A null input becomes "", which JSONObject rejects, so null and malformed text
                // both return null.
                jsonObject= JSONObject(json ?: "")
            } catch (_: JSONException) {
                return null
            }

            // Missing keys don't fail: optString yields "" and optDouble yields NaN, so a partial
            // object still builds an item.
            return FlightItem(
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optDouble(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("","")),
                jsonObject.optString(StringTable.lookup("",""))
            )
        }
fun parseTicketList(json: String?): TrainTicketListData? {
            var trainTicketListData: TrainTicketListData? = null
            try {
                val jsonArray: JSONArray = JSONArray(json ?: "")
                val arrayList: MutableList<FlightItem> = mutableListOf()
                val length: Int = jsonArray.length()
                for (i in 0 until length) {
                    // A non-object element makes optJSONObject return null, and toString turns
                    // that into "null", which parseFlight rejects; so [{…}, 5] gives a one-item
                    // list.
                    val parseFlight: FlightItem? = parseFlight(jsonArray.optJSONObject(i).toString())
                    if (parseFlight != null) {
                        arrayList.add(parseFlight)
                    }
                }
                // An empty array gives an empty list, not null; null is returned only when the
                // text is not a JSON array.
                trainTicketListData = TrainTicketListData(arrayList)
            } catch (_: JSONException) {
            }
            return trainTicketListData
        }
