package app.base

/**
 * 内容回调接口
 */
interface ContentCallback {
    /**
     * 通知内容
     * @param content 通知的内容，可选参数
     */
    fun onContent(content: String? = null)
}
