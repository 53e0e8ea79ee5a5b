/*
 * Immutable value holder for one ad slot's identifiers, platform and integer price, with generated
 * equality, hashing and copy.
 */
package app.reward.dialog

data class AdSlotInfo(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int
) {
    override fun toString(): String =
        "NoviceSplashInfo(uuid=" + uuid + ", slotId=" + slotId + ", platformId=" + platformId + "" + adId +
            ", price=" + price + ")"
}
