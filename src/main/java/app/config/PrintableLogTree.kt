/*
 * Timber debug tree that passes log calls on to DebugTree only while its mutable printable flag is
 * true.
 */
package app.config

import timber.log.Timber

/**
 * 按开关决定是否输出日志
 */
internal class PrintableLogTree(var printable: Boolean, var writeable: Boolean) : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Read on every call, so a later change takes effect at once.
        if (printable) {
            super.log(priority, tag, message, t)
        }
    }

    // 写入日志，空实现
    fun writeLog(priority: Int, tag: String?, message: String?, t: Throwable?) {
    }

}
