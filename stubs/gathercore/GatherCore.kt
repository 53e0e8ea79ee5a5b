// Stand-in for the gather library's core (gathercore.GatherCore): reads an ad object's plain fields by reflection.
package gathercore

import com.anythink.core.api.ATAdInfo
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import java.lang.reflect.Modifier

object GatherCore {
    @JvmStatic
    var pluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch? = null

    @JvmStatic
    var ylhBiddingNetworkName: String? = null

    // name -> value of every non-static field holding a number, text or flag, up the class chain
    @JvmStatic
    fun gather(any: Any?): Map<String, Any?>? {
        if (any == null) return null
        val values = LinkedHashMap<String, Any?>()
        var type: Class<*>? = any.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                val value = try {
                    field.isAccessible = true
                    field.get(any)
                } catch (e: Exception) {
                    continue
                }
                if (value is Number || value is CharSequence || value is Boolean) values.putIfAbsent(field.name, value)
            }
            type = type.superclass
        }
        return values
    }

    @JvmStatic
    fun getRequestId(any: Any?): String? = gather(any)?.get("requestId")?.toString()

    // The stand-in TopOn serves its ads itself: there is no mediated network ad behind them.
    @JvmStatic
    fun getRealAdFromTopon(adInfo: ATAdInfo): Pair<Int, Any?>? = null
}
