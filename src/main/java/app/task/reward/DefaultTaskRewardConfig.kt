/*
 * Fixed reward settings: a constant ratio, completion reward, step and cap, plus a per-task coin
 * amount that falls in bands as the completed count grows, with a small random bonus on top.
 */
package app.task.reward

object DefaultTaskRewardConfig : TaskRewardConfig {
    override fun getRewardRatio(): Float {
        return 100f
    }

    override fun getCompetedReward(isFirst: Boolean): Int {
        return 8888
    }

    override fun getRewardByTaskCount(completeTaskNum: Int): Int {
        // 进度：0 - 8
        if (completeTaskNum < 9) {
            // Each band's base drops by a fixed amount per task before the random bonus is added;
            // count 0 gives 1780 to 1790, count 8 gives 1700 to 1710.
            val baseCoin = (8 - completeTaskNum) * 10 + 1700
            return baseCoin + (0..10).random()
        }

        // 进度：9 - 13
        if (completeTaskNum < 14) {
            val baseCoin = (13 - completeTaskNum) * 10 + 1100
            return baseCoin + (0..10).random()
        }

        // 进度：14 - 17
        if (completeTaskNum < 18) {
            val baseCoin = (17 - completeTaskNum) * 5 + 600
            return baseCoin + (0..10).random()
        }

        // 进度：18 - 24
        if (completeTaskNum < 25) {
            val baseCoin = (24 - completeTaskNum) * 8 + 400
            return baseCoin + (0..5).random()
        }

        // 进度：25 - 38
        if (completeTaskNum < 39) {
            val baseCoin = (38 - completeTaskNum) * 4 + 200
            return baseCoin + (0..3).random()
        }

        // 进度：39 - 88
        if (completeTaskNum < 89) {
            // The modulo makes the base cycle from 59 down to 50 rather than fall steadily; count
            // 39 gives 59 or 60, count 88 gives 50 or 51.
            val baseCoin = (88 - completeTaskNum) % 10 + 50
            return baseCoin + (0..1).random()
        }

        // 进度：89 - 158
        if (completeTaskNum < 159) {
            val baseCoin = (158 - completeTaskNum) % 10 + 10
            return baseCoin + (0..1).random()
        }

        // Counts of 159 and above earn one coin.
        return 1
    }

    override fun getRandomTaskStep(): Int {
        return 1
    }

    override fun getTaskCap(): Int {
        return 50000
    }
}
