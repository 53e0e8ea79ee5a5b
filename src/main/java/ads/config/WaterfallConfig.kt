/*
 * Wraps an optional ordered list of AdInfo entries.
 */
package ads.config

data class WaterfallConfig(val waterfall: List<AdInfo>?)
