/*
 * Reacts to load states for the reward fragment. On loading and on error it launches a decoded
 * target from the fragment's activity and then shows a toast. Empty and content states do nothing,
 * and requireActivity throws if the fragment is detached.
 */
package app.ads2

import toast.ToastUtils
import app.launch.LauncherHelper
import app.userinfo.LoadingStateListener as LoadStateListener
import app.util.AdRuntime
import app.util2.StringTable

class DialogCallback(private val fragment: RewardFragment) : LoadStateListener {
    override fun onLoading() {
        LauncherHelper.launch(
            fragment.requireActivity(), StringTable.decode("", "")
        )

        ToastUtils.show(
            "",
            "",
            AdRuntime
        )
    }

    override fun onError() {
        LauncherHelper.launch(
            fragment.requireActivity(), StringTable.decode("", "")
        )

        ToastUtils.show(
            "",
            "",
            AdRuntime
        )

    }

    override fun onEmpty() {

    }

    override fun onContent() {

    }
}
