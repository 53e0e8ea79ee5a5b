/*
 * Shows a hint dialog pinned to the top of the screen with no dimming, in which the first
 * occurrence of a key word in the hint text is bold. newInstance stores the content and the key in
 * the fragment arguments, and setupViews reads both back to build a SpannableString. The size and
 * placement come from the getWidth, getHeight, getGravity and getDimAmount overrides.
 */
package app.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util.ViewUtils as SizeUtils
import app.util2.StringTable
import app.util.AppUtils as ScreenUtils
import com.app.mobile.ui.core.R
import ViewBindings2.BoldHintBinding

/**
 * 字体加粗的顶部悬浮提示 Dialog
 * 宽度比屏幕少70sp
 */
class BoldHintDialogFragment : BaseBindingDialogFragment<BoldHintBinding>() {
    
    companion object {
        /**
         * Both strings go under keys produced by StringTable.decode, and setupViews reads them
         * with its own decode calls, so any change to a key must be made in both places.
         */
        fun newInstance(hintContent: String, hintKey: String): BoldHintDialogFragment {
            val fragment = BoldHintDialogFragment()
            val args = Bundle()
            args.putString(StringTable.decode("", ""), hintContent)
            args.putString(StringTable.decode("", ""), hintKey)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BoldHintBinding {
        // Passing false inflates the layout without attaching it to container.
        return BoldHintBinding.inflate(inflater, container, false)
    }
    
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    
    override fun getWidth(): Int {
        // 宽度 = 屏幕宽度 - 70sp
        val screenWidth = ScreenUtils.getScreenWidth(requireContext())
        // For example, if the screen is 1080 px wide and 70sp converts to 210 px, the dialog is
        // 870 px wide.
        val padding = SizeUtils.spToPx(70f, requireContext())
        return (screenWidth - padding).toInt()
    }
    
    override fun getHeight(): Int {
        // The height is a fixed dimension resource, and toInt drops any fractional pixels.
        return resources.getDimension(R.dimen.Luu606Luu7u).toInt()
    }
    
    override fun getGravity(): Int {
        // The combined flags pin the dialog to the top and centre it horizontally.
        return Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }
    
    override fun getDimAmount(): Float = 0f
    
    override fun setupViews() {
        val hintKey = arguments?.getString(StringTable.decode("", ""))
        val hintContent = arguments?.getString(StringTable.decode("", ""))
        
        // When no content argument exists, the text view is left unchanged.
        hintContent?.let { content ->
            val spannable = SpannableString(content)
            val span = StyleSpan(Typeface.BOLD)
            
            // 将内容中的关键字设置为粗体
            if (hintKey != null && content.contains(hintKey)) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the key from
                // becoming bold.
                spannable.setSpan(
                    span,
                    content.indexOf(hintKey),
                    content.indexOf(hintKey) + hintKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            
            binding.hintText.text = spannable
        }
    }
}
