/*
 * Acts as one TaskManager that passes task calls on to two lazily created delegates: a local
 * TaskRewardManager and an AdRequestSender. recordTaskPosition and setTaskFinished reach both
 * delegates, local store first, while isCompleted asks only the local store. Persisted counters
 * and a stored time live in Analytics.PreferenceStore, under keys produced by StringCipher.
 */
package app.task

import app.task.reward.TaskRewardManager
import app.util2.StringCipher
import server.task.AdRequestSender
import server.task.ServerTaskParams

object TaskCenter : TaskManager {
    val instance: TaskCenter get() = this

    /**
     * Created on the first access of localTaskStore; SYNCHRONIZED mode makes concurrent first
     * accesses share one instance.
     */
    private val localTaskStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TaskRewardManager()
    }
    val localTaskStore: TaskRewardManager by localTaskStoreLazy

    private val adRequestSenderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdRequestSender()
    }

    val adRequestSender: AdRequestSender by adRequestSenderLazy

    val zeroTimeKey = StringCipher.getString("", "")
    /**
     * Reads 0 until a value has been stored under zeroTimeKey.
     */
    var zeroTime: Long
        get() {
            return Analytics.PreferenceStore.instance.getLong(zeroTimeKey, 0)
        }
        set(value) {
            Analytics.PreferenceStore.instance.putLong(zeroTimeKey, value)
        }

    val shareCountKey = StringCipher.getString("", "")
    val shareCount: Int
        get() {
            return Analytics.PreferenceStore.instance.getInt(shareCountKey, 0)
        }

    fun incrementShareCount() {
        // A missing value counts as 0, so the first call stores 1.
        val shareCount = Analytics.PreferenceStore.instance.getInt(shareCountKey, 0)
        Analytics.PreferenceStore.instance.putInt(shareCountKey, shareCount + 1)
    }

    val adCountKey = StringCipher.getString("", "")
    val adCount: Int
        get() {
            return Analytics.PreferenceStore.instance.getInt(adCountKey, 0)
        }

    fun incrementAdCount() {
        val adCount = Analytics.PreferenceStore.instance.getInt(adCountKey, 0)
        Analytics.PreferenceStore.instance.putInt(adCountKey, adCount + 1)
    }

    val localTaskManager1: TaskManager
        /**
         * Fixes the JVM getter name, so Java callers use getLocalTaskManager1().
         */
        @JvmName("getLocalTaskManager1")
        get() {
            return localTaskStore
        }

    /**
     * Exposes the same AdRequestSender instance through the TaskManager interface.
     */
    val adTaskManager: TaskManager
        get() {
            return adRequestSender
        }

    val taskCountKey = StringCipher.getString("", "")
    val taskCount: Int
        get() {
            return Analytics.PreferenceStore.instance.getInt(taskCountKey, 0)
        }

    fun incrementTaskCount() {
        val taskCount = Analytics.PreferenceStore.instance.getInt(taskCountKey, 0)
        Analytics.PreferenceStore.instance.putInt(taskCountKey, taskCount + 1)
    }

    /**
     * Fixed at 1, whatever either delegate holds.
     */
    override val completionRatio: Float
        get() {
            return 1f
        }

    // coins to one unit of cash (the wallet pages show coins / 10000 as the amount)
    fun coinsPerUnit(): Int = 10000

    override fun recordTaskPosition(
        taskPosition: String,
        serverTaskParams: ServerTaskParams?
    ) {
        // Both delegates get the same arguments, and the local store is updated before the ad
        // sender.
        localTaskStore.recordTaskPosition(taskPosition, serverTaskParams)
        adRequestSender.recordTaskPosition(taskPosition, serverTaskParams)
    }

    override fun isCompleted(): Boolean {
        // The ad sender's state plays no part in this result.
        return localTaskStore.isCompleted()
    }

    override fun setTaskFinished(
        isFinished: Boolean,
        isCompeted: Boolean,
        serverTaskParams: ServerTaskParams?
    ) {
        localTaskStore.setTaskFinished(isFinished, isCompeted, serverTaskParams)
        adRequestSender.setTaskFinished(isFinished, isCompeted, serverTaskParams)
    }
}
