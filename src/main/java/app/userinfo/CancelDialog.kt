/*
 * A bottom-anchored dialog fragment shows a message with one colored clickable span, plus dismiss
 * and cancel buttons handled by this class's onClick. setupViews leaves fullscreen on the host
 * activity, wires both buttons, then builds the span between two markers in the message resource;
 * tapping the span opens WebActivity. Dismiss closes the dialog even after state is saved. Cancel
 * does not close it but notifies the constructor listener, or else the host activity if it
 * implements CancelListener.
 */
package app.userinfo

import ads.fullscreen.WebActivity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.effects.ColorSpan
import app.util2.StringTable
import com.app.mobile.ui.core.R
import ViewBindings2.DialogCancelBinding
import display.OrientationHelper

class CancelDialog(
    val cancellationListener: CancelListener? = null
) : BaseBindingDialogFragment<DialogCancelBinding>(), View.OnClickListener{
    override fun getGravity(): Int = Gravity.BOTTOM
    public override fun getAnalyticsName(): String = StringTable.decode("","")

    public override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCancelBinding {
        return DialogCancelBinding.inflate(inflater, container, false)
    }
    override fun setupViews() {
        OrientationHelper.setFullscreen(requireActivity(), false)
        binding.dismissButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // A SpannableString lets the span be attached in place; both markers must occur in the
        // resource text for the range to land where intended.
        val spannableText:SpannableString = SpannableString(getString(R.string.AAj7jjjj398))

        val color = Color.parseColor(StringTable.decode("",""))
        // The clickable part starts right after the first marker and ends at the second one
        spannableText.setSpan(object  : ColorSpan(color) {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), StringTable.decode("",""))

            }
        }, spannableText.indexOf(StringTable.decode("","")) + 1, spannableText.indexOf(StringTable.decode("","")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes taps on the span to its onClick, and the transparent highlight
        // keeps the tapped range from being tinted.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = spannableText
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.AAvvvvv662 -> {
                dismissAllowingStateLoss()
            }

            R.id.AAvvvv9922v -> {
                // a dialog the fragment manager re-created after a restore was handed no listener: its host listens
                (cancellationListener ?: activity as? CancelListener)?.onCancel()
            }
        }
    }
}
