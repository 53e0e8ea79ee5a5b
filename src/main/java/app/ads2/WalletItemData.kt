package app.ads2

/** A withdraw option of the wallet config (coins needed, what is left, and its conditions). */
data class WalletItemData(val coin: Int, var remain: Int, val additionalInfo: WalletAdditional?)

typealias WalletItem = WalletItemData
