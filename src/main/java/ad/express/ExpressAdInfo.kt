/*
 * Immutable record of one ad's platform, waterfall identifiers and ecpm; TrackInfo aliases it.
 */
package ad.express

data class ExpressAdInfo(
    val platformId: Int,
    val platformAppId: String,
    val platformAdId: String?,
    val waterFallId: Int?,
    val waterFallAdId: String?,
    val ecpm: Int
)

typealias TrackInfo = ExpressAdInfo
