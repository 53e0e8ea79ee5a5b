// Stand-in for the gather library's start (parseinit.ParseInitializer): nothing to set up here.
package parseinit

import android.content.Context

class ParseInitializer private constructor() {
    fun init(context: Context?) {}

    companion object {
        private val instance = ParseInitializer()

        fun instance(): ParseInitializer = instance
    }
}
