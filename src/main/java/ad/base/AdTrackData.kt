package ad.base

import ad.model.AdPlacementType

// One configured entry of a slot, as handed to CacheManager: slot id, network, the network's unit id, price and format code.
data class AdTrackData(
    val adType: Int,
    val placementType: AdPlacementType?,
    val platformAdId: String?,
    val placementId: Int?,
    val model: String = "",
)
