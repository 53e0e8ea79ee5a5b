package app.train

/**
 * 截止开始发售时间
 */
data class SaleTimeBean(
    val time: String,
    val stations: String
)
