package app.ads2

data class WalletCloseMessage(val flag: String) {}

// posted instead when a new user closes the wallet after its guide
data class GuideWalletCloseMessage(val flag: String)
