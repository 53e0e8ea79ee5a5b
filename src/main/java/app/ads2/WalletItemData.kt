package app.ads2

/** A withdraw option of the wallet config (coins needed, what is left, and its conditions). */
data class WalletItemData(val coin: Int, var remain: Int, val additionalInfo: WalletAdditional?) {
    // the names some pages read its conditions by
    val status: WalletAdditional? get() = additionalInfo
    val additional: WalletAdditional? get() = additionalInfo
    fun debugToString() = toJsonItem().toString()
}

typealias WalletItem = WalletItemData
