package app.context

import android.annotation.SuppressLint
import android.content.Context

/**
 * 全局上下文 只允许拿application的context，不允许拿activity的context,否则会内存泄露
 */
@SuppressLint("StaticFieldLeak")
class AppContexts private constructor() {
    companion object {
        val instanceLazy: Lazy<AppContexts> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContexts() }
        fun getInstance(): AppContexts {
            return instanceLazy.value
        }
    }
    lateinit var context: Context

    // 获取已设置的上下文，未设置时抛出异常
    fun requireContext(): Context {
        return context
    }
}
