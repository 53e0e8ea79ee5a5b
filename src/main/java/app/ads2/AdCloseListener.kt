/*
 * Reacts to the loading states of a user-info request on behalf of CoinRewardActivity2. A loading
 * state opens the withdraw sheet. The empty and error states both show a toast, start the launcher
 * with that activity and set WalletManager's refreshRequired flag.
 */
package app.ads2

import toast.ToastUtils as ToastMessage
import app.launch.LauncherHelper
import app.userinfo.LoadingStateListener as UserInfoListener
import app.util.ToastHelper
import app.util2.StringTableLookup

class AdCloseListener(private val coinRewardActivity2: CoinRewardActivity2) : UserInfoListener {

    // signed in: the withdraw sheet opens
    override fun onLoading() {
        coinRewardActivity2.showWithdrawSheet()
    }

    override fun onEmpty() {
        ToastMessage.show("", "", ToastHelper)
        LauncherHelper.startLauncher(coinRewardActivity2, StringTableLookup.get("", ""))
        WalletManager.apply {
            refreshRequired = true
        }
    }

    override fun onError() {
        ToastMessage.show("", "", ToastHelper)
        LauncherHelper.startLauncher(coinRewardActivity2, StringTableLookup.get("", ""))
        WalletManager.apply {
            refreshRequired = true
        }
    }

    /**
     * The content state takes no action here.
     */
    override fun onContent() {
    }
}
