package app.ads2

/**
 * 钱包提现错误回调接口
 */
fun interface WalletWithdrawErrorListener {
    /**
     * 提现发生错误时回调
     * 
     * @param withdrawErrorCode 错误代码
     * @param walletItemData 钱包项目数据
     */
    fun onWalletWithdrawError(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData)
}
