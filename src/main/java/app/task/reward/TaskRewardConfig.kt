/*
 * Contract for reward settings: ratio, completion reward, per-task coins by completed count, task
 * step and cap.
 */
package app.task.reward

interface TaskRewardConfig {
    /**
     * 获取任务完成换算系数
     */
    fun getRewardRatio(): Float

    /**
     * 获取任务完成奖励
     */
    fun getCompetedReward(isFirst: Boolean): Int

    /**
     * 根据完成任务次数，获取任务奖励金额
     */
    fun getRewardByTaskCount(completeTaskNum: Int): Int

    fun getRandomTaskStep(): Int

    fun getTaskCap(): Int
}
