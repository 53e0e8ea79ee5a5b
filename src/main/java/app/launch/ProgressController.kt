/*
 * Lets a caller enable progress ticking, finish it and cancel pending work.
 */
package app.launch

interface ProgressController {
    val maxProgress: Int

    fun setProgressEnabled(needProgress: Boolean)

    fun finish()

    fun onDestroy()
}
