package app.dialog

import app.task.TaskCenter

/** Coins to cash: the local task store's reward ratio is the number of coins to one unit of cash. */
object DialogUtils {
    @JvmStatic
    fun computeProgress(taskCenter: TaskCenter, coins: Float): Double =
        coins.toDouble() / taskCenter.localTaskStore.completionRatio

    @JvmStatic
    fun calcRate(taskCenter: TaskCenter, coins: Float): Double = computeProgress(taskCenter, coins)

    @JvmStatic
    fun countToAmount(taskCenter: TaskCenter, coins: Int): Float = computeProgress(taskCenter, coins.toFloat()).toFloat()
}
