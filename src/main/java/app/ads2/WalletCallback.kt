package app.ads2

interface WalletCallback {
    fun onSuccess()
    fun onFailed()
}

// the name the withdraw dialog checks the wallet by
typealias WalletCheckCallback = WalletCallback
