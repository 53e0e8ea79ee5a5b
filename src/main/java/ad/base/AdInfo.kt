package ad.base

import ad.model.AdPlacementType

// The request of one ad: slot id, network, the network's unit id, configured price, format code (100 splash ...
// 600 banner, as the config's model string) and the wanted size in px (0 = as large as the screen).
class AdInfo(
    val adType: Int,
    val placement: AdPlacementType?,
    val adUnitId: String?,
    val price: Int?,
    val model: String,
    val width: Int,
    val height: Int,
) {
    val code: Int? get() = model.toIntOrNull()

    val expressWidth: Float get() = width.toFloat()

    val settingsJson: String? = null

    override fun toString(): String = "AdInfo($adType, ${placement?.id}, $adUnitId, $price, $model, $width, $height)"
}
