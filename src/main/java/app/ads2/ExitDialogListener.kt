/*
 * Handles the two choices on an AdDialogFragment: confirming shows the reward ad once, cancelling
 * resets WalletManager and refreshes the balance view, and both dismiss the dialog.
 */
package app.ads2

class ExitDialogListener(
    private val fragment: CoinRewardFragment2,
    private val dialog: AdDialogFragment
) : AdDialogFragment.OptListener {

    override fun onOpt() {
        fragment.showRewardAdOnce()
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        WalletManager.reset()
        fragment.updateBalanceView()
        dialog.dismissAllowingStateLoss()
    }
}
