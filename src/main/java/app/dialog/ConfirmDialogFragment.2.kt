package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import ViewBindings2.ConfirmDialogBinding2

/**
 * 确认弹窗
 */
class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding2>() {
    
    companion object {
        fun newInstance(hint: String? = null): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                val args = Bundle()
                args.putString(StringTable.decode("", ""), hint)
                arguments = args
            }
        }
    }
    
    var onConfirm: (() -> Unit) = {}
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConfirmDialogBinding2 {
        return ConfirmDialogBinding2.inflate(inflater, container, false)
    }
    
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    
    override fun setupViews() {
        val hint = arguments?.getString(StringTable.decode("", ""))
        hint?.let {
            binding.messageText.text = it
        }
        
        binding.cancelButton.setOnClickListener { dismiss() }
        
        binding.confirmButton.setOnClickListener { onConfirm.invoke() }
    }
}
