package app.task

import app.ads2.WalletManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import server.task.ServerTaskParams

// The reward of a watched ad: the task is recorded with the ad's record (TaskCenter credits its coins and reports it
// to the server), and the coins it earned are handed back to the page that asked.
object RewardService {
    fun claimReward(
        uuid: String,
        taskPosition: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        callback: RewardCallback,
        scope: CoroutineScope,
    ) {
        scope.launch {
            val before = WalletManager.coinBalance.value
            TaskCenter.recordTaskPosition(taskPosition, ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
            callback.onRewardCoins((WalletManager.coinBalance.value - before).toLong())
        }
    }

    fun loadRewardAd(
        uuid: String,
        taskPosition: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        callback: RewardCallback,
        scope: CoroutineScope,
    ) = claimReward(uuid, taskPosition, slotId, platformId, adId, price, adActivityTime, callback, scope)
}
