/*
 * Singleton wrapper around app.util.AppContext. There is one lazily created instance, reached
 * through several equivalent accessors, and its properties read the context from AppContext on
 * each access instead of storing it.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.util.AppContext

/**
 * 全局上下文 只允许拿application的context，不允许拿activity的context,否则会内存泄露
 */
@SuppressLint("StaticFieldLeak")
class AppContexts private constructor() {
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls share a single instance.
         */
        val instanceLazy: Lazy<AppContexts> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContexts() }
        fun getInstance(): AppContexts {
            return instanceLazy.value
        }
        @get:JvmName("instanceValue") val instance get() = getInstance()
        fun instance() = getInstance()
        fun get() = getInstance()
    }
    // the application context, which AppBootstrap gives app.util.AppContext
    val context: Context get() = AppContext.getContext()
    /**
     * Throws ClassCastException if applicationContext is not an Application.
     */
    val application get() = context.applicationContext as Application
    fun getAppContext() = context

    // 获取已设置的上下文，未设置时抛出异常
    fun requireContext(): Context {
        return context
    }
}
