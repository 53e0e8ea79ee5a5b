/*
 * Handles load states for the coin wallet screen. Loading and error both call
 * LauncherHelper.launch with the activity and then show a toast.
 */
package app.ads2

import toast.ToastUtils
import app.launch.LauncherHelper
import app.userinfo.LoadingStateListener as LoadStateCallback
import app.util.AdRuntime
import app.util2.StringTable

class StateListener(
    private val activity: CoinWalletActivity
) : LoadStateCallback {
    override fun onLoading() {
        LauncherHelper.launch(activity, StringTable.decode("", ""))
        ToastUtils.show("", "", AdRuntime)
    }

    override fun onError() {
        LauncherHelper.launch(activity, StringTable.decode("", ""))
        ToastUtils.show("", "", AdRuntime)
    }

    override fun onEmpty() {

    }

    override fun onContent() {
    }
}
