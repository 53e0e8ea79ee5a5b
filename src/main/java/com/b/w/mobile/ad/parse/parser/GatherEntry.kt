/*
 * Thin facade over GatherCore: init sets the debug flag and initializes ParseInitializer with the
 * context, the other calls read data from an ad object, and two setters store settings on
 * GatherCore. Behaviour and failures come from GatherCore.
 */
package com.b.w.mobile.ad.parse.parser

import parseinit.ParseInitializer
import gathercore.GatherCore
import debugconfig.DebugSettings
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import androidx.annotation.Keep
import java.lang.reflect.InvocationTargetException

/**
 * Keep stops code shrinking from removing or renaming this object and its members.
 */
@Keep
object GatherEntry {
    fun init(context: Context?, debug: Boolean) {
        DebugSettings.debug = debug
        ParseInitializer.instance().init(context)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? {
        return GatherCore.gather(any)
    }

    fun gatherTTValue(any: Any?): Map<*, *>? = GatherCore.gather(any)

    fun getRequestId(any: Any?): String? = GatherCore.getRequestId(any)

    fun getRealAdFromTopon(adInfo: ATAdInfo): Pair<Int, Any?>? = GatherCore.getRealAdFromTopon(adInfo)

    /**
     * This setter and setYlhBiddingNetworkName each overwrite one field on GatherCore, so the last
     * value set applies to every later caller.
     */
    fun setCheckPanglePluginVersionExistingSwitch(checkSwitch: ICheckPanglePluginVersionExistingSwitch) {
        GatherCore.pluginVersionSwitch = checkSwitch
    }

    fun setYlhBiddingNetworkName(name: String) {
        GatherCore.ylhBiddingNetworkName = name
    }
}
