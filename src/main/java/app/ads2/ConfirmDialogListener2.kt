package app.ads2

import app.base.BaseActivity
import app.events.EventReporter
import app.util2.StringTable
import app.wxlogin.WeChatLogin

/**
 * Handles the buttons of the empower dialog. Confirm reports an event, starts WeChat login from
 * the hosting activity and then dismisses the dialog. Cancel only dismisses it.
 */
internal class ConfirmDialogListener2(private val empowerFragment: EmpowerFragment) : EmpowerFragment.ConfirmListener {
    override fun onConfirm() {
        EventReporter.trackError(
            StringTable.decode("", "")
        )
        // The cast throws if the hosting activity is not a BaseActivity.
        WeChatLogin.login(empowerFragment.requireActivity() as BaseActivity)
        empowerFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        empowerFragment.dismissAllowingStateLoss()
    }
}
