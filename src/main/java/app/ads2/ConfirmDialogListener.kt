/*
 * Handles the two buttons of an EmpowerFragment dialog. Confirm reports an event, starts WeChat
 * login from the fragment's activity and dismisses. Cancel dismisses and, only when an activity
 * was supplied, opens an AdDialogFragment wired to a DialogConfirmListener.
 */
package app.ads2

import app.base.ScopeProvider
import app.events.EventReporter
import app.util2.StringTableLookup
import app.wxlogin.WeChatLogin

class ConfirmDialogListener(private val fragment: EmpowerFragment,
                            private val coinRewardActivity2: CoinRewardActivity2? = null) : EmpowerFragment.ConfirmListener {
    override fun onConfirm() {
        EventReporter.trackError(StringTableLookup.get("", ""))
        // The cast throws ClassCastException if the host activity is not a ScopeProvider.
        WeChatLogin.login(fragment.requireActivity() as ScopeProvider)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
        val coinRewardActivity2 = coinRewardActivity2 ?: return
        val dialog = AdDialogFragment().newInstance(1)
        dialog.optListener = DialogConfirmListener(dialog, coinRewardActivity2)
        dialog.show(coinRewardActivity2.supportFragmentManager, StringTableLookup.get("", ""))
    }
}
