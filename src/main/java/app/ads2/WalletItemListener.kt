/*
 * Callback interface; implementers receive the selected WalletItemData, which may be null.
 */
package app.ads2

interface WalletItemListener {

    fun onWalletItemSelected(walletItemData: WalletItemData?)
}
