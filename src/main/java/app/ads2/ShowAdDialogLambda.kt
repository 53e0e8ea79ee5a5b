/*
 * Picks one dialog to show from the reward fragment, based on the cached daily count and the login
 * state.
 */
package app.ads2

import app.dialog.AdCounterDialogFragment
import app.dialog.WithdrawDialog
import app.userinfo.DeviceInfo.UserInfoCache
import app.util2.StringTable

class ShowAdDialogLambda(private val fragment: RewardFragment) {
    operator fun invoke() {
        // At a daily count of 7 or more, logged-in users get the withdraw dialog and other users
        // get the empower fragment. Below 7, for example at 6, the ad counter dialog is shown.
        if (UserInfoCache.INSTANCE.getDailyCount() >= 7) {
            if (UserInfoCache.INSTANCE.isLoggedIn()) {
                val ac = WithdrawDialog()
                ac.show(fragment.requireActivity().supportFragmentManager, StringTable.decode("", ""))

            } else {
                val d = EmpowerFragment()
                // The listener is built around the same dialog instance it is set on.
                d.setEmpowerListener(FragmentDialogListener(d))
                d.show(fragment.requireActivity().supportFragmentManager, StringTable.decode("", ""))
            }
        } else {

            val ac = AdCounterDialogFragment().apply {
                // Dismissing the counter dialog runs the fragment's PinWidgetAction.
                dismissListener = RewardFragment.PinWidgetAction(fragment)
            }
            ac.show(fragment.requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }
}
