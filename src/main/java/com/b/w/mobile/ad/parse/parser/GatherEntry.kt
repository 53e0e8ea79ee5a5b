package com.b.w.mobile.ad.parse.parser

import parseinit.ParseInitializer
import gathercore.GatherCore
import debugconfig.DebugSettings
import android.content.Context
import androidx.annotation.Keep
import java.lang.reflect.InvocationTargetException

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
}
