/*
 * Runs a platform initializer's two one-time steps and times and logs each one with its platform
 * code. ensureInitialized runs the immediate step on its first call. It runs the delayed step on
 * the first call that finds the cluster config enabled. Each step is posted to the main looper
 * when requiresMainThread is true and otherwise runs inline. The two done flags are the only
 * state, and they gate every later call.
 */
package initializer

import ad.load.AlnoLixManager
import ad.load.ClusterHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util2.StringTable
import logging.Logging

/**
 * 聚合初始化器基类：
 * - 首次调用 ensureInitialized 时执行一次即时初始化；
 * - 集群配置的延迟初始化开关开启时执行一次延迟初始化。
 * requiresMainThread() 为 true 时投递到主线程执行，否则在当前线程执行，并记录耗时日志。
 */
abstract class AbstractInitializer {
    /**
     * Both flags turn true as soon as their step is run or posted, not when it finishes.
     */
    @JvmField var delayedInitDone = false
    @JvmField var immediateInitDone = false


    /**
     * 子类应返回对应广告平台的编码，用于查询平台名称和日志描述。
     */
    abstract fun getPlatformCode(): Int

    fun getPlatformName(): String? {
        return AlnoLixManager.instance.getPlatformName(getPlatformCode())
    }

    /**
     * 返回该初始化器是否必须在主线程执行。
     * - 若为 true：即时/延迟初始化通过主线程 Handler 投递执行；
     * - 默认 false：即时/延迟初始化均在当前线程执行。
     *
     * 子类可按需覆盖为 true。
     */
    open fun requiresMainThread(): Boolean = false

    /**
     * 即时初始化，仅在首次调用 ensureInitialized 时触发一次。
     */
    open fun onImmediateInit(context: Context) {
        // 默认无操作
    }

    /**
     * 延迟初始化，在集群配置的延迟初始化开关开启时触发一次。
     */
    abstract fun onDelayedInit(context: Context)

    fun ensureInitialized(context: Context) {
        if (!isImmediateInitDone()) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post {
                    attachTimed(this, context)
                }
            }
            else {
                attachTimed(this, context)
            }
            // 无论是否投递到主线程，都立即标记为已执行
            immediateInitDone = true
        }

        // While the config is disabled this flag stays false, so a later call made after the
        // config becomes enabled still runs the delayed step once.
        if (!isDelayedInitDone() && ClusterHolder.getClusterConfig().isEnabled()) {
            if (requiresMainThread()) {
                // In a call that posts both steps, this post is queued on the same looper after
                // the immediate step's post, so the immediate step runs first.
                Handler(Looper.getMainLooper()).post {
                    initTimed(this, context)
                }
            }
            else {
                initTimed(this, context)
            }
            delayedInitDone = true
        }
    }

    fun isDelayedInitDone(): Boolean = delayedInitDone

    fun isImmediateInitDone(): Boolean = immediateInitDone

    companion object {
        private fun attachTimed(target: AbstractInitializer, context: Context) {
            // elapsedRealtime is monotonic, so wall-clock changes do not skew the measured cost in
            // milliseconds.
            val start = SystemClock.elapsedRealtime()
            target.onImmediateInit(context)
            val cost = SystemClock.elapsedRealtime() - start
            Logging.LogHolder.getLogger(StringTable.decodeString("", "")).log(
                "${StringTable.decodeString("", "")}${target.getPlatformCode()}${StringTable.decodeString("", "")}$cost${StringTable.decodeString("", "")}"
            )
        }

        private fun initTimed(target: AbstractInitializer, context: Context) {
            val start = SystemClock.elapsedRealtime()
            target.onDelayedInit(context)
            val cost = SystemClock.elapsedRealtime() - start
            Logging.LogHolder.getLogger(StringTable.decodeString("", "")).log(
                "${StringTable.decodeString("", "")}${target.getPlatformCode()}${
                    StringTable.decodeString(
                        "",
                        ""
                    )
                }$cost${StringTable.decodeString("", "")}"
            )
        }
    }
}
