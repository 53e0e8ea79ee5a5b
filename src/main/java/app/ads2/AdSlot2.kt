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
    val sortKey: Int get() = price
    val sortOrder: Int get() = price

    // the names the wallet pages read: the coins the option needs, its tag (set when it can be claimed at once),
    // whether it waits for the reward videos, and its kind
    val coinRequired: Int get() = amount
    val requiredCoin: Int get() = amount
    val requiredCoins: Int get() = amount
    val coinCost: Int get() = amount
    val icon: String? get() = flag
    val lockReason: String? get() = flag
    val extra: String? get() = flag
    val adTag: String? get() = flag
    val pendingAd: String? get() = flag
    val rewardInfo: String? get() = flag
    val claimed: Boolean get() = done
    val isClaimed: Boolean get() = done
    val needsTask: Boolean get() = done
    val isCompleted: Boolean get() = done
    val needAd: Boolean get() = enabled
    val reward: Int get() = amount
    val locked: Boolean get() = archived
    val isLocked: Boolean get() = archived
    val needsCheckIn: Boolean get() = archived
}

typealias WithdrawItemData = AdSlot2
