/*
 * Holds a bidding time and an optional list of AdInfo entries.
 */
package ads.config

data class BiddingConfig(val biddingTime: Int, val waterfall: List<AdInfo>?)
