/*
 * Shows exactly one dialog on the wallet activity's fragment manager, wiring each dialog to its
 * listener. The counter dialog's dismissal goes to PermissionResultListener, and the
 * EmpowerFragment confirm leads to WeChat login.
 */
package app.ads2

import app.dialog.AdCounterDialogFragment
import app.dialog.WithdrawDialog
import app.userinfo.DeviceInfo
import app.util2.StringTable
import kotlinx.coroutines.CoroutineScope

class ShowDialogLambda(
    private val activity: CoinWalletActivity
) {
    // 不足7次时弹出计数弹框，否则按登录状态选择弹框
    suspend fun invoke(scope: CoroutineScope) {
        // For example, a daily count of 6 shows the counter dialog, while 7 or more moves on to
        // the login check.
        if (DeviceInfo.getDailyCount() < 7) {
            val dialogFragment = AdCounterDialogFragment()
            dialogFragment.dismissListener = PermissionResultListener(activity)
            dialogFragment.show(activity.supportFragmentManager, StringTable.decode("", ""))
        } else {
            if (DeviceInfo.isLoggedIn()) {
                val dialogFragment = WithdrawDialog()
                dialogFragment.show(activity.supportFragmentManager, StringTable.decode("", ""))
            } else {
                val fragmentDialog = EmpowerFragment()
                // The listener is given this same instance so that either of its buttons can
                // dismiss it.
                fragmentDialog.setEmpowerListener(FragmentDialogListener(fragmentDialog))
                fragmentDialog.show(activity.supportFragmentManager, StringTable.decode("", ""))
            }
        }
    }
}
