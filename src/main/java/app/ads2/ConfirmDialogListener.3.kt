package app.ads2

import app.base.ScopeProvider
import app.events.EventReporter
import app.util2.StringTable
import app.wxlogin.WeChatLogin

class ConfirmDialogListener(private val empowerFragment: EmpowerFragment) :
    EmpowerFragment.ConfirmListener {

    override fun getTaskPosition() {
        EventReporter.trackError(StringTable.lookup("", ""))
        WeChatLogin.login(empowerFragment.requireActivity() as ScopeProvider)
        empowerFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        empowerFragment.dismissAllowingStateLoss()
    }
}
