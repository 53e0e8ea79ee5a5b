/*
 * Holds one ad slot with optional bidding, price and bottom configs.
 */
package ads.config

data class AdSlot2(
    val slotId: Int,
    val slotName: String,
    val slotOrder: Int,
    val globalTime: Int,
    val biddingAd: BiddingConfig?,
    val priceAd: ParallelInfo?,
    val bottomAd: WaterfallConfig?
)
