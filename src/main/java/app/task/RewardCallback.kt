/*
 * Callback that receives either an error code with a message, or a rewarded coin count.
 */
package app.task

interface RewardCallback {

    fun onError(code: Int, message: String)

    fun onRewardCoins(rewardCoinNumber: Long)
}
