// Stand-in for the gather library's start (parseinit.ParseInitializer): keeps the context it is started with.
package parseinit

import android.content.Context

class ParseInitializer private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    companion object {
        private val instance = ParseInitializer()

        @JvmStatic
        fun instance(): ParseInitializer = instance
    }
}
