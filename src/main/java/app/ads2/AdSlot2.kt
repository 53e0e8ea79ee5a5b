package app.ads2

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One withdraw option of the wallet, a row of the withdraw-item table (read and written by RecordDaoImpl). */
@Entity
data class AdSlot2(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val amount: Int,
    @JvmField val price: Int,
    @JvmField val flag: String?,
    @JvmField val kind: Int,
    @JvmField val requiredCount: Int,
    @JvmField val enabled: Boolean,
    @JvmField val done: Boolean,
    @JvmField val archived: Boolean,
    @JvmField val removed: Boolean,
) {
    // the order of the items on the wallet pages
    val priority: Int get() = price
}

typealias WithdrawItemData = AdSlot2
