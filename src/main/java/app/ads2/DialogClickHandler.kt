package app.ads2

import toast.ToastUtils
import app.launch.LauncherHelper
import app.userinfo.DeviceInfo
import app.util.AdRuntime
import app.util2.StringTable

class DialogClickHandler(private val fragment: CoinRewardFragment) : DeviceInfo.StateListener {
    override fun onLoading() {
        LauncherHelper.launch(fragment.requireActivity(), StringTable.StringLookup.lookup("", ""))
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onError() {
        LauncherHelper.launch(fragment.requireActivity(), StringTable.StringLookup.lookup("", ""))
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onEmpty() {
    }

    override fun onContent() {
    }
}
