/*
 * Shows a title and a content line in a dialog pinned to the top of the screen with no dimming.
 * Its width is the screen width minus 70sp. newInstance stores both strings in the fragment
 * arguments, and setupViews reads them back to fill the two text views, leaving any missing one
 * untouched.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util.ViewUtils as SizeUtils
import app.util2.StringTable
import app.util.AppUtils as ScreenUtils
import ViewBindings2.TwoLineDialogBinding

/**
 * 两行文字的自定义 Dialog
 */
class TwoLineDialogFragment : BaseBindingDialogFragment<TwoLineDialogBinding>() {
    
    companion object {
        fun newInstance(
            hintTitle: String,
            hintContent: String
        ): TwoLineDialogFragment {
            val fragment = TwoLineDialogFragment()
            val args = Bundle()
            // The keys come from StringTable.decode and must match the decode calls in setupViews.
            // Keeping the strings in arguments lets them survive fragment recreation.
            args.putString(StringTable.decode("", ""), hintTitle)
            args.putString(StringTable.decode("", ""), hintContent)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TwoLineDialogBinding {
        return TwoLineDialogBinding.inflate(inflater, container, false)
    }
    
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    
    override fun getWidth(): Int {
        // 宽度 = 屏幕宽度 - 70sp
        val screenWidth = ScreenUtils.getScreenWidth(requireContext())
        val padding = SizeUtils.spToPx(70f, requireContext())
        // For example, if the screen is 1080 px wide and 70sp converts to 210 px, the width is 870
        // px, with any fraction truncated.
        return (screenWidth - padding).toInt()
    }
    
    override fun getGravity(): Int {
        return Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }
    
    override fun getDimAmount(): Float = 0f
    
    override fun setupViews() {
        val title = arguments?.getString(StringTable.decode("", ""))
        // A missing title leaves whatever text the layout already has in titleText.
        title?.let {
            binding.titleText.text = it
        }
        
        // The content is handled the same way, independent of whether a title was present.
        val content = arguments?.getString(StringTable.decode("", ""))
        content?.let {
            binding.contentText.text = it
        }
    }
}
