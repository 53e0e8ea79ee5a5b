package app.ads2

import toast.ToastUtils as ToastMessage
import app.launch.LauncherHelper
import app.userinfo.UserInfoListener
import app.util.ToastHelper
import app.util2.StringTableLookup

class AdCloseListener(private val coinRewardActivity2: CoinRewardActivity2) : UserInfoListener {

    override fun onLoading() {
    }

    override fun onEmpty() {
        ToastMessage.show("", "", ToastHelper)
        LauncherHelper.launch(coinRewardActivity2, StringTableLookup.get("", ""))
        WalletManager.PermissionChecker.apply {
            refreshRequired = true
        }
    }

    override fun onError() {
        ToastMessage.show("", "", ToastHelper)
        LauncherHelper.launch(coinRewardActivity2, StringTableLookup.get("", ""))
        WalletManager.PermissionChecker.apply {
            refreshRequired = true
        }
    }

    override fun onContent() {
    }
}
