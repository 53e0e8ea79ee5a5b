package ads.config

/**
 * 配置说明类 config
 * @property parallelSize Int :并发的广告数量
 * @property parallelTime Int :并发的超时时间
 * @property adInfos List<AdInfo>?   adInfos :AdInfo广告信息
 */
data class ParallelInfo constructor(
    val parallelSize: Int,
    val parallelTime: Int,
    val adInfos: List<AdInfo>?
)
