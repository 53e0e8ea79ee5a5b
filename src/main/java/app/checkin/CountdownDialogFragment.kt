/*
 * Shows one reward step each time the dialog's views are set up. It reads the stored step, looks
 * up that step's amount, advances the stored step, adds the amount to the balance, and displays
 * the earned amount, the new balance and what remains to 10000. The step counter and the balance
 * are persisted state shared with later showings, so every setup changes both of them once. The
 * done button reports an event and dismisses the dialog.
 */
package app.checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import Analytics.PreferenceStore
import ViewBindings2.CountdownDialogBinding
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import util2.StringTable
import com.app.mobile.ui.core.R

class CountdownDialogFragment : BaseBindingDialogFragment<CountdownDialogBinding>() {

    override fun getAnalyticsName(): String = StringTable.lookup("", "")

    override fun setupViews() {
        // When no step is stored yet, step 1 is used, so the first showing stores 2 for the next
        // one.
        val currentStep = PreferenceStore.getInstance().getInt(StringTable.lookup("", ""), 1)

        // The amount comes from the current step, before the stored step is advanced.
        val amount = QuotaManager.tableValue(currentStep).toLong()

        // Advance the stored step for the next time the dialog is shown.
        PreferenceStore.getInstance().putInt(StringTable.lookup("", ""), currentStep + 1)

        val amountStr = QuotaManager.formatMoney(amount)
        val elapsedText = String.format(StringTable.lookup("", ""), amountStr)
        binding.elapsedText.text = QuotaManager.highlightText(requireContext(), R.color.earned_amount, elapsedText, amountStr)

        // The updated total that addBalance returns is displayed directly, so each call to
        // setupViews adds this step's amount once more.
        val newBalance = QuotaManager.addBalance(amount)
        binding.balanceText.text = QuotaManager.formatMoney(newBalance)

        // This uses the same 10000 target as the confirm dialog; nothing clamps it, so a balance
        // above 10000 gives a negative remaining amount.
        val remaining = 10000L - newBalance
        val remainingStr = QuotaManager.formatMoney(remaining)
        val remainingText = String.format(StringTable.lookup("", ""), remainingStr)
        binding.remainingText.text = QuotaManager.highlightText(requireContext(), R.color.remaining_amount, remainingText, remainingStr)

        binding.progressView.setStartLabel(StringTable.lookup("", ""))
        binding.progressView.setEndLabel(StringTable.lookup("", ""))

        binding.doneButton.setOnClickListener {
            EventReporter.trackError(StringTable.lookup("", ""))
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The progress view is reset every time the dialog pauses, not only when it is dismissed.
        binding.progressView.reset()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownDialogBinding {
        return CountdownDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CountdownDialogFragment {
            return CountdownDialogFragment()
        }
    }
}
