package app.ads2

/**
 * @desc 提现项错误回调
 */
fun interface WithdrawItemErrorListener {
    /**
     * 提现项错误回调
     * @param withdrawErrorCode 错误码
     * @param withdrawItemData 提现项数据
     */
    fun onWithdrawItemError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItemData)
}
