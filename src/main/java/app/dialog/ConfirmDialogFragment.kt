package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.binding.ViewBindings2.ConfirmDialogBinding
import app.util2.StringTable

class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    override val analyticsName = StringTable.decode("", "")
    var message: String = ""
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.messageText.text = message
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCancel()
    }

    private fun onConfirmClick(view: View) {
        onConfirm()
        dismiss()
    }
}
