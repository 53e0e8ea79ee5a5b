/*
 * Acts as a dialog's dismiss callback on the coin wallet screen, asking the wallet activity for a
 * pinned widget whenever WalletManager reports it is not enabled.
 */
package app.ads2

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback

class PermissionResultListener(
    private val walletActivity: CoinWalletActivity
) : ActivityCallback {
    /**
     * Requests the pin widget unless the check already passes
     */
    @RequiresApi(26)
    override fun onActivity(activity: FragmentActivity) {
        if (!WalletManager.isEnabled()) {
            walletActivity.requestPinWidget()
        }
    }
}
