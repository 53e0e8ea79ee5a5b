package app.ads2

import app.util2.StringTable
import app.events.EventReporter
import app.wxlogin.WeChatLogin
import app.base.BaseActivity

class ConfirmDialogListener(private val dialog: EmpowerFragment) : EmpowerFragment.ConfirmListener {

    override fun getTaskPosition() {
        EventReporter.trackError(StringTable.decode("", ""))
        WeChatLogin.login(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
