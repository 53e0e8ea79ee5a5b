/*
 * When the activity callback fires, opens an AdDialogFragment built by newInstance(2) on the
 * fragment's activity, with an ExitDialogListener that links the dialog to coinRewardFragment.
 */
package app.ads2

import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback
import app.base.PresenterBindingFragment
import app.util2.StringTable

class RewardDialogLauncher(
    private val fragment: PresenterBindingFragment<*>,
    private val coinRewardFragment: CoinRewardFragment2
) : ActivityCallback {

    override fun onActivity(activity: FragmentActivity) {
        // Stops once the daily count reaches 5, so counts 0 through 4 still show the dialog.
        if (WalletManager.getDailyCount() >= 5) return

        val adDialogFragment = AdDialogFragment().newInstance(2)
        adDialogFragment.setOptListener(
            ExitDialogListener(coinRewardFragment, adDialogFragment)
        )
        adDialogFragment.show(
            fragment.requireActivity().supportFragmentManager,
            StringTable.lookup("", "")
        )
    }
}
