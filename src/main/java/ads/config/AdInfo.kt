/*
 * Immutable ad slot settings: platform, ad id, model, price and enable flag.
 */
package ads.config

data class AdInfo (
    val platformId: Int,
    val adId: String,
    val model: String,
    val price: Int,
    val enable: Int)
