package app.base

/**
 * 值回调接口
 */
interface ValueCallback<T> {
    /**
     * 传递新值
     * @param value 新值
     */
    fun onValue(value: T)
}
