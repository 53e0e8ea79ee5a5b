/*
 * Shows a full-height progress dialog whose numbers come from the current coin balance, computed
 * through DialogUtils with TaskCenter. Back presses and outside taps cannot cancel it, so only its
 * two buttons close it, and it locks the screen through ScreenLock on every resume.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads2.WalletManager
import app.base.BaseBindingDialogFragment
import app.binding.ViewBindings2.ProgressDialogBinding
import app.task.TaskCenter
import app.util2.StringTable
import app.screen.ScreenLock

class ProgressDialogFragment : BaseBindingDialogFragment<ProgressDialogBinding>() {

    override fun getAnalyticsName() = StringTable.decode("", "")
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    var onDismiss: () -> Unit = {}

    companion object {
        @JvmStatic
        fun create(
            taskPosition: String = StringTable.decode("", "")
        ): ProgressDialogFragment {
            val frag = ProgressDialogFragment()
            val args = Bundle()
            args.putString(StringTable.decode("", ""), taskPosition)
            frag.arguments = args
            return frag
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false

        // 显示进度
        val balance = WalletManager.coinBalance.value.toFloat()
        // The balance is converted to a float before computing, and the same amount feeds the
        // amount text, the bar and the formatted percentage.
        val amount = DialogUtils.computeProgress(TaskCenter, balance)

        binding.amountText.text = amount.toString()
        // The bar gets a fifth of the amount, truncated, so an amount of 250 sets progress 50.
        binding.progressBar.progress = (amount / 5).toInt()
        binding.percentText.text = String.format(StringTable.decode("", ""), amount)

        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    override fun onResume() {
        super.onResume()
        ScreenLock.lockScreen(requireActivity(), true)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Only confirm runs onDismiss. dismissAllowingStateLoss lets either button close the dialog
     * even after state has been saved.
     */
    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
        onDismiss()
    }

}
