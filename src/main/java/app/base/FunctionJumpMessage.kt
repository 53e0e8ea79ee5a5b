package app.base

/**
 * 功能跳转消息。
 *
 * @param functionName 功能名称
 */
data class FunctionJumpMessage(val functionName: String) {
    /**
     * 获取功能名称文本
     */
    fun getFunctionNameText() = functionName
}
