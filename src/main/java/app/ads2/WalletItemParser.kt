package app.ads2

import org.json.JSONException
import org.json.JSONObject

/** A withdraw item (a row of the withdraw-item table) as the JSON the dialogs pass it in their arguments. */
object WalletItemParser {
    fun toJson(item: AdSlot2): JSONObject = JSONObject()
        .put("id", item.id).put("amount", item.amount).put("price", item.price).put("flag", item.flag)
        .put("kind", item.kind).put("requiredCount", item.requiredCount).put("enabled", item.enabled)
        .put("done", item.done).put("archived", item.archived).put("removed", item.removed)

    fun serialize(item: AdSlot2): JSONObject = toJson(item)

    fun parse(json: String?): AdSlot2? = try {
        val obj = JSONObject(json.orEmpty())
        AdSlot2(
            obj.getInt("id"), obj.getInt("amount"), obj.getInt("price"),
            if (obj.isNull("flag")) null else obj.getString("flag"),
            obj.getInt("kind"), obj.getInt("requiredCount"), obj.getBoolean("enabled"),
            obj.getBoolean("done"), obj.getBoolean("archived"), obj.getBoolean("removed"),
        )
    } catch (e: JSONException) {
        null
    }
}

// the names the withdraw dialog passes an item by
fun AdSlot2.toJson(): JSONObject = WalletItemParser.toJson(this)

fun withdrawItemFromTerminal(json: String?): AdSlot2? = WalletItemParser.parse(json)

// the wallet's option on offer as a row of the withdraw-item table, as WalletManager.buildWithdrawItems makes them
fun WalletItemData.toWithdrawItemData(): AdSlot2 =
    AdSlot2(0, coin, coin, additionalInfo?.flag, 1, additionalInfo?.needViewCount ?: 5, true, false, false, false)
