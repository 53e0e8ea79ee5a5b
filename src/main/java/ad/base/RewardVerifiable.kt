package ad.base

// A reward format: the network's reward callback reaches the callback set here.
interface RewardVerifiable {
    fun setRewardVerifyCallback(rewardVerifyCallback: RewardVerifyCallback)
}

fun interface RewardVerifyCallback {
    fun onRewardVerify()
}
