/*
 * Gathers player progress in one object: the balance is read and written through
 * WalletManager.amountFlow, while the completed-task count and a boolean flag live in
 * Analytics.PreferenceStore. Level and reward are worked out from that stored count on each call.
 */
package app.pelnoto

import app.ads2.WalletManager
import app.task.reward.DefaultTaskRewardConfig
import app.util2.StringDecoder

object PlayerProgress {

    val sessionKey: String = StringDecoder.decode("", "")
    val rewardKey: String = StringDecoder.decode("", "")
    val flagKey: String = StringDecoder.decode("", "")

    var token: String = StringDecoder.decode("", "")
    var nickname: String = StringDecoder.decode("", "")
    var AVATAR_URL: String = StringDecoder.decode("", "")

    /**
     * The JVM name keeps this getter from clashing with getMoney() below, which would otherwise
     * compile to the same getMoney() signature.
     */
    @get:JvmName("money")
    val money: Long get() = getMoney()

    fun taskCount(): Int = getCompletedTasks()

    fun setAvatarUrl(url: String) {
        AVATAR_URL = url
    }

    /**
     * Renamed on the JVM because the var nickname already generates a setNickname(String) setter.
     */
    @JvmName("updateNickname")
    fun setNickname(name: String) {
        nickname = name
    }

    fun getCompletedTasks(): Int {
        // A missing stored count reads as 0, which getLevel maps to level 1.
        return Analytics.PreferenceStore.instance.getInt(StringDecoder.decode("", ""), 0)
    }

    fun getTaskReward(completedTasks: Int): Int {
        return DefaultTaskRewardConfig.getRewardByTaskCount(completedTasks)
    }

    fun addMoney(addMoney: Long) {
        WalletManager.amountFlow.value += addMoney.toInt()
    }

    fun getMoney(): Long {
        return WalletManager.amountFlow.value.toLong()
    }

    // Statement: if money >= 50000 then rich
    fun isRich(): Boolean {
        return getMoney() >= 50000L
    }

    fun getLevel(): Int {
        val tasks = getCompletedTasks()
        // The first matching branch wins: 7 tasks falls in 6..10 and gives level 4, while a
        // negative count matches nothing and reaches else, giving 1.
        return when {
            tasks == 0                   -> 1
            tasks in 1..2                -> 2
            tasks in 3..5                -> 3
            tasks in 6..10               -> 4
            tasks in 11..20              -> 5
            tasks in 21..50              -> 6
            tasks in 51..100             -> 7
            tasks in 101..200            -> 8
            tasks in 201..320            -> 9
            tasks in 321..470            -> 10
            tasks in 471..600            -> 11
            tasks in 601..800            -> 12
            tasks in 801..1200           -> 13
            tasks in 1201..1800          -> 14
            tasks in 1800..3000          -> 15
            tasks > 3000                 -> 16
            else -> 1
        }
    }

    fun clearFlag() {
        Analytics.PreferenceStore.instance.putBoolean(flagKey, false)
    }

    fun isFlagSet(): Boolean {
        // Defaults to true, so the flag counts as set until clearFlag stores false.
        return Analytics.PreferenceStore.instance.getBoolean(flagKey, true)
    }
}
