package app.base

import androidx.fragment.app.FragmentActivity

/**
 * Activity 回调接口
 */
fun interface ActivityCallback {
    /**
     * 以 Activity 为参数的回调
     * @param activity Activity 实例
     */
    fun onActivity(activity: FragmentActivity)
}

// Other names of ActivityCallback that callers import.
typealias DialogDismissListener = ActivityCallback
