package ad.expressview

// One network's answer inside a GroMore load: its unit, network name, format, error code and message.
data class MediationAdInfo(
    val rit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?,
)
