/*
 * Holds one process-wide Context; setContext must run before getContext, whose non-null assertion
 * throws while context is still null.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    @JvmField
    var context: Context? = null

    fun getContext():Context { return context!!}

    fun setContext(context: Context) {
        this.context = context
    }
}
