package app.ads2

interface WalletCallback {
    fun onSuccess()
    fun onFailed()
}
