package app.dialog

import EventBus.EventChannel
import app.ads2.EventPayload
import app.util2.StringTable
import kotlin.jvm.internal.Intrinsics

object EventReporter {

    @JvmStatic
    fun reportEvent(
        keyPrefix: String,
        keySuffix: String,
        checkedValue: String?,
        channel: EventChannel,
        eventName: String,
        properties: EventPayload?,
        timestamp: Long
    ) {
        Intrinsics.checkNotNullExpressionValue(checkedValue, StringTable.Texts.lookup(keyPrefix, keySuffix))
        channel.send(
            eventName,
            properties,
            timestamp
        )
    }
}
