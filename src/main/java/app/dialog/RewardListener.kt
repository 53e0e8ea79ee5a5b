/*
 * A single callback, onReward, and as a fun interface a lambda can implement it.
 */
package app.dialog

/**
 * 激励广告回调接口
 */
fun interface RewardListener {
    fun onReward()
}
