/*
 * A dialog fragment inflates its own binding, closes itself when the dismiss button is tapped, and
 * reports an analytics name from StringLookup.
 */
package app.ads2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import ViewBindings2.DialogDismissBinding
import app.ads2.StringLookup

class DismissDialogFragment : BaseBindingDialogFragment<DialogDismissBinding>() {

    override fun getAnalyticsName(): String {
        return StringLookup.lookup("", "")
    }

    override fun setupViews() {
        binding.dismissButton.setOnClickListener {
            // Allowing state loss lets the tap close the dialog even after its state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDismissBinding {
        return DialogDismissBinding.inflate(inflater, container, false)
    }
}
