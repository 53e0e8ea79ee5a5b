/*
 * Shows a two-button choice dialog built on the shared binding-based dialog base. Cancel closes it
 * even after state has been saved; confirm passes an empty string to the inherited affirm listener
 * and leaves the dialog open.
 */
package app.dialog

import ViewBindings2.DialogChoiceBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringTable

class ChoiceDialogFragment : BaseBindingDialogFragment<DialogChoiceBinding>() {

    override fun getAnalyticsName(): String {
        return StringTable.Decoder.decode("", "")
    }

    override fun setupViews() {
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener {
            // Null-safe call, so a tap does nothing when no listener is set.
            affirmListener?.onContent("")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogChoiceBinding {
        return DialogChoiceBinding.inflate(inflater, container, false)
    }
}
