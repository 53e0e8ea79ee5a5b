/*
 * Shows a confirmation dialog and reports the user's choice through callbacks the caller assigns
 * on the instance. The text comes from message unless newInstance passed a non-null hint, which
 * setupViews writes over it, so message must be set before setupViews runs.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.binding.ViewBindings2.ConfirmDialogBinding
import app.util2.StringTable

/**
 * 确认弹窗
 */
class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    companion object {
        fun newInstance(hint: String? = null): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                val args = Bundle()
                args.putString(StringTable.decode("", ""), hint)
                arguments = args
            }
        }
    }

    /**
     * These are kept only on this instance and not in arguments, so a recreated fragment shows the
     * hint or empty text and runs the no-op callbacks.
     */
    var message: String = ""
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun setupViews() {
        binding.messageText.text = message
        val hint = arguments?.getString(StringTable.decode("", ""))
        hint?.let {
            binding.messageText.text = it
        }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        // Cancel dismisses before calling onCancel, while confirm calls onConfirm first and then
        // dismisses.
        dismiss()
        onCancel()
    }

    private fun onConfirmClick(view: View) {
        onConfirm()
        dismiss()
    }
}
