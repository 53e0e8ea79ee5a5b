package app.base

/**
 * 无参数回调接口
 *
 * 不携带额外参数
 */
fun interface VoidCallback {
    /**
     * 执行回调
     */
    fun invoke()
}
