package app.busline

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animations.createPulseAnimator
import app.effects.ColorSpan
import app.splash.ViewBindingFragment
import app.ui.binding2.PrivacyDialogBinding
import neo.android.ctscroge.tjb.R

class LinkDialog : ViewBindingFragment<PrivacyDialogBinding>(), View.OnClickListener {

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false
        val spannableString = SpannableString(requireContext().getString(R.string.privacy_dialog_content))

        val clauseString = requireContext().getString(R.string.clause_title)
        val start1 = spannableString.indexOf(clauseString)
        if (spannableString.contains(clauseString)) {
            spannableString.setSpan(object : ColorSpan(requireContext().resources.getColor(R.color.link_color)) {
                override fun onClick(widget: View) {
                    showInfoDialog()
                }
            }, start1, start1 + clauseString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val policyString = requireContext().getString(R.string.policy_title)
        val start2 = spannableString.indexOf(policyString)
        if (spannableString.contains(policyString)) {
            spannableString.setSpan(object : ColorSpan(requireContext().resources.getColor(R.color.link_color)) {
                override fun onClick(widget: View) {
                    showErrorDialog()
                }
            }, start2, start2 + policyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.contentText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = spannableString
        }

        createPulseAnimator(binding.agreeButton).start()

        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrivacyDialogBinding {
        return PrivacyDialogBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        if (v == binding.agreeButton) {
            v.isClickable = false
            showLoading()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v.isClickable = false
            hideLoading()
            dismissAllowingStateLoss()
        }
    }

    override fun getDimAmount(): Float = 0.85f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
