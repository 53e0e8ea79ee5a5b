// Stand-in for the obfuscated Timber-style log library (a forest of planted trees; the debug tree writes to android.util.Log).
package O5609cOcccc

import android.util.Log

class A0oo760oAoo_2 {

    /** The debug tree: writes each line to the system log. */
    open class A0oo42oooA_2 {
        open fun A7jjj591jjA(priority: Int, tag: String?, message: String, t: Throwable?) {
            Log.println(priority, tag ?: "app", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }

    /** The forest: the planted trees. */
    object A0oo42oooA {
        private val trees = mutableListOf<A0oo42oooA_2>()

        fun AccccAc5365(tree: A0oo42oooA_2) {
            synchronized(trees) { trees.add(tree) }
        }
    }
}
