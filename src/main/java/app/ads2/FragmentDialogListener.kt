/*
 * Handles an EmpowerFragment's confirm and cancel buttons: confirm reports an event and starts
 * WeChat login, and both buttons dismiss the dialog.
 */
package app.ads2

import app.base.BaseActivity
import app.events.EventReporter
import app.util2.StringTable
import app.wxlogin.WeChatLogin

class FragmentDialogListener(
    private val fragment: EmpowerFragment
) : EmpowerFragment.ConfirmListener {
    override fun onConfirm() {
        EventReporter.trackError(StringTable.decode("", ""))
        // This throws unless the fragment is attached to a host that is a BaseActivity.
        WeChatLogin.login(fragment.requireActivity() as BaseActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
