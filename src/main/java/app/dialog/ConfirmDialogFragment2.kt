/*
 * Shows a full-screen confirmation dialog with a title, a message, cancel and confirm labels, and
 * callbacks for each button. Callers set these properties, directly or through create, before
 * showing it, because setupViews copies them into the inflated binding.
 */
package app.dialog

import app.base.BaseBindingDialogFragment
import ViewBindings2.ConfirmDialogBinding3
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.util.setGone
import app.util.setVisible
import app.util2.StringTable

class ConfirmDialogFragment2 : BaseBindingDialogFragment<ConfirmDialogBinding3>() {

    var confirmAction: () -> Unit = { }
    var cancelAction: () -> Unit = { }
    var title: String = ""
    var message: String = ""
    var cancelText: String = StringTable.decode("", "")
    var confirmText: String = StringTable.decode("", "")

    override fun getAnalyticsName(): String {
        return TAG
    }

    override fun getWidth(): Int {
       return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
       return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding3 {
        return ConfirmDialogBinding3.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // The dialog turns off dismissal by outside touch and by cancelling, leaving the close,
        // cancel and confirm buttons as the user's ways out.
        setCancelableOutside(false)
        setCancelable(false)
        binding.messageView.text = message
        binding.titleView.text = title
        // isBlank also treats whitespace-only titles such as "  " as absent, so the title view is
        // hidden instead of shown empty.
        if (title.isBlank()) {
            binding.titleView.setGone()

        } else {
            binding.titleView.setVisible()
        }
        binding.cancelButton.text = cancelText
        binding.confirmButton.text = confirmText
       
        // Closing runs no callback, unlike the cancel button, which runs cancelAction first.
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener {
            cancelAction()
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            confirmAction()
            dismiss()
        }
        
    }

    /**
     * Show the dialog using the provided FragmentManager.
     */
    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    companion object {
        @JvmField
        val TAG: String = StringTable.decode("", "")

        @JvmStatic
        fun create(title: String = "", msg: String = "", confirm: () -> Unit = {}): ConfirmDialogFragment2 {
            return ConfirmDialogFragment2().apply {
                this.title = title
                this.message = msg
                this.confirmAction = confirm
            }
        }
    }
}
