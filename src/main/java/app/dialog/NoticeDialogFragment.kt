/*
 * Shows a notice dialog whose confirm button opens this app's system settings page and whose
 * cancel button just closes it; both buttons end by calling dismiss().
 */
package app.dialog

import ViewBindings2.DialogNoticeBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util.AppUtils
import app.util2.StringTable

class NoticeDialogFragment : BaseBindingDialogFragment<DialogNoticeBinding>() {

    override fun getAnalyticsName(): String {
        return StringTable.Decoder.decode("", "")
    }

    override fun setupViews() {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            // requireContext() throws if the fragment is not attached, so settings are opened only
            // while it is attached, before the dialog is dismissed.
            with(AppUtils) { requireContext().openAppSettings() }
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoticeBinding {
        return DialogNoticeBinding.inflate(inflater, container, false)
    }
}
