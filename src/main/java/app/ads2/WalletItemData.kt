package app.ads2

/** A withdraw option of the wallet config (coins needed, what is left, and its conditions). */
data class WalletItemData(val coin: Int, var remain: Int, val additionalInfo: WalletAdditional?) {
    // the names some pages read: the coins it needs, and how many are left
    val status: WalletAdditional? get() = additionalInfo
    val additional: WalletAdditional? get() = additionalInfo
    fun debugToString() = toJsonItem().toString()
}

typealias WalletItem = WalletItemData
