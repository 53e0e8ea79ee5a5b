package app.ads2

import app.base.BindingHost
import app.events.EventReporter
import app.util2.StringDecoder
import app.wxlogin.WeChatLogin

class EmpowerListener(
    private val fragment: EmpowerFragment
) : EmpowerFragment.ConfirmListener {

    override fun getTaskPosition() {
        EventReporter.trackErrorDefault(StringDecoder.decode("", ""))
        WeChatLogin.login(fragment.requireActivity() as BindingHost)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
