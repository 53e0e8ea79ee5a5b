package app.dialog

/**
 * 激励广告回调接口
 */
interface RewardListener {
    fun onReward()
}
