/*
 * Reward settings read from the current remote dimensions, where each field falls back to a
 * built-in default when it reads zero.
 */
package app.task.reward

import app.base.AppConfigManager
import app.task.TaskCenter

object RemoteTaskRewardConfig : TaskRewardConfig {
    override fun getRewardRatio(): Float {
        // A columns value of zero counts as unset, so the ratio falls back to 100.
        val rewardRatio = AppConfigManager.currentDimensions().columns.toFloat()
        return if (rewardRatio == 0f) {
            100f
        } else {
            rewardRatio
        }
    }

    override fun getCompetedReward(isFirst: Boolean): Int {
        return if (isFirst) {
            if (TaskCenter.isCompleted()) {
                AppConfigManager.currentDimensions().leftPadding.takeIf { it != 0 } ?: 1332
            } else {
                val baseReward =
                    AppConfigManager.currentDimensions().leftPadding.takeIf { it != 0 } ?: 1332
                val taskReward =
                    AppConfigManager.currentDimensions().topPadding.takeIf { it != 0 } ?: 666
                // While the task center does not report completion, the first reward subtracts the
                // per-task amount from the base; with defaults, 1332 minus 666 gives 666.
                baseReward - taskReward
            }
        } else {
            AppConfigManager.currentDimensions().topPadding.takeIf { it != 0 } ?: 666
        }
    }

    override fun getRewardByTaskCount(completeTaskNum: Int): Int {
        val taskCap = getTaskCap()
        // Coins start as the cap minus the base reward, are scaled by a multiplier that shrinks as
        // the count grows, then divided by 1000; with defaults, 5000 minus 1332 is 3668, and at
        // count 0 this becomes 487.
        var coin = taskCap - (AppConfigManager.currentDimensions().leftPadding.takeIf { it != 0 } ?: 1332)
        if (completeTaskNum < 3) {
            coin *= 133
        } else if (completeTaskNum < 6) {
            coin *= 73
        } else if (completeTaskNum < 10) {
            coin *= 28
        } else if (completeTaskNum < 14) {
            coin *= 13
        } else if (completeTaskNum < 18) {
            coin *= 5
        } else if (completeTaskNum >= 22) {
            return 1
        }
        return (coin / 1000f).toInt()
    }

    override fun getRandomTaskStep(): Int {
        return (1..10).random()
    }

    override fun getTaskCap(): Int {
        return AppConfigManager.currentDimensions().radius.takeIf { it != 0 } ?: 5000
    }
}
