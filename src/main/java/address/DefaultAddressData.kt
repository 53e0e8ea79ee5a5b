package address

// 默认地址数据：省、市、区县及经纬度
data class DefaultAddressData(
    val province: String?,
    val city: String?,
    val county: String?,
    val lat: Double?,
    val lon: Double?
)
