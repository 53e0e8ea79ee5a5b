/*
 * Handles an AdDialogFragment's buttons. The option button starts WeChat login, while cancel
 * clears the activity's isLoading flag, and both then dismiss the dialog.
 */
package app.ads2

import app.base.ScopeProvider
import app.wxlogin.WeChatLogin

class DialogConfirmListener(private val dialog: AdDialogFragment,
                            private val coinRewardActivity2: CoinRewardActivity2) : AdDialogFragment.OptListener {
    override fun onOpt() {
        WeChatLogin.login(dialog.requireActivity() as ScopeProvider)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        coinRewardActivity2.isLoading = false
        dialog.dismissAllowingStateLoss()
    }
}
