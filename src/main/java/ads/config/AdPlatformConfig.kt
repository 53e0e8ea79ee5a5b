package ads.config

data class AdPlatformConfig(
    /** 平台信息：key 为整型平台 ID，value 为字符串 */
    val platformInfo: Map<Int, String>?,
    /** 平台内容：平台 ID 列表 */
    val contents: List<Int>?,
    /** 广告位列表 */
    val adList: List<AdSlot2>?
)
