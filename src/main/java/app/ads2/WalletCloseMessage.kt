package app.ads2

data class WalletCloseMessage(val flag: String) {}
