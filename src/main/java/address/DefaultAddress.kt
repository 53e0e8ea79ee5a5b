package address

// 默认地址响应
data class DefaultAddress(
    val code: Int?,
    val msg: String?,
    val data: DefaultAddressData?
)
