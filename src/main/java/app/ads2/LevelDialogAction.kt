/*
 * Chooses which dialog to show on the fragment's activity from UserInfoStore. At seven or more
 * daily counts it shows a WithdrawDialog to logged-in users and an EmpowerFragment to everyone
 * else. Below seven it shows an AdCounterDialogFragment whose dismiss listener may request a
 * widget pin.
 */
package app.ads2

import app.dialog.AdCounterDialogFragment
import app.dialog.WithdrawDialog
import app.userinfo.UserInfoStore
import app.util2.StringTable

class LevelDialogAction(private val fragment: CoinRewardFragment2) {

    fun run() {
        val store = UserInfoStore
        // The threshold is inclusive, so a count of 7 takes the withdraw path and a count of 6
        // shows the ad counter.
        if (store.getDailyCount() >= 7) {
            if (store.isLoggedIn()) {
                WithdrawDialog().show(
                    fragment.requireActivity().supportFragmentManager,
                    StringTable.decode("", "")
                )
            } else {
                EmpowerFragment().apply {
                    // Inside apply, this is the new EmpowerFragment, so the listener is bound to
                    // the dialog it belongs to.
                    setEmpowerListener(ConfirmDialogListener2(this))
                }.apply {
                    show(
                        fragment.requireActivity().supportFragmentManager,
                        StringTable.decode("", "")
                    )
                }
            }
        } else {
            AdCounterDialogFragment().apply {
                dismissListener = ActivityResultCallback(fragment)

            }.apply {
                show(
                    fragment.requireActivity().supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        }
    }
}
