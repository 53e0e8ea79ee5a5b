/*
 * On loading or error, opens the launcher from the fragment's activity with a looked-up key and
 * shows a toast. Empty and content states do nothing.
 */
package app.ads2

import toast.ToastUtils
import app.launch.LauncherHelper
import app.userinfo.LoadingStateListener
import app.util.AdRuntime
import app.util2.StringTable

class DialogClickHandler(private val fragment: CoinRewardFragment) : LoadingStateListener {
    override fun onLoading() {
        // The fragment must be attached, since requireActivity throws otherwise.
        LauncherHelper.startLauncher(fragment.requireActivity(), StringTable.StringLookup.lookup("", ""))
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onError() {
        LauncherHelper.startLauncher(fragment.requireActivity(), StringTable.StringLookup.lookup("", ""))
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onEmpty() {
    }

    override fun onContent() {
    }
}
