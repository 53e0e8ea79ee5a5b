/*
 * Posts an event to the given EventBus once checkedValue passes a non-null check.
 */
package app.dialog

import eventbus.EventBus
import app.util2.StringTable
import kotlin.jvm.internal.Intrinsics

object EventReporter {

    @JvmStatic
    fun reportEvent(
        keyPrefix: String,
        keySuffix: String,
        checkedValue: String?,
        channel: EventBus,
        eventName: String,
        properties: Any,
        timestamp: Long
    ) {
        // A null checkedValue makes this throw NullPointerException with the looked-up text as its
        // message, so the post never happens.
        Intrinsics.checkNotNullExpressionValue(checkedValue, StringTable.Texts.lookup(keyPrefix, keySuffix))
        channel.post(
            eventName,
            properties,
            timestamp
        )
    }
}
