package app.ads2

/**
 * 提现消息数据类
 * 
 * @param coinNum 金币数量
 */
data class WithdrawMessage(
    val coinNum: Int,
)
