/*
 * Contract for task handlers to report positions and to set or query completion; by default,
 * setTaskFinished marks the task completed and passes no server parameters.
 */
package app.task

import server.task.ServerTaskParams

interface TaskManager {

    /**
     * 该任务的完成度
     */
    val completionRatio: Float

    /**
     * 上报任务位置
     */
    fun recordTaskPosition(taskPosition: String, serverTaskParams: ServerTaskParams? = null)

    /**
     * 判断该任务是否完成
     */
    fun isCompleted(): Boolean

    /**
     * 设置任务完成状态
     */
    fun setTaskFinished(
        isFinished: Boolean,
        isCompeted: Boolean = true,
        serverTaskParams: ServerTaskParams? = null
    )
}
