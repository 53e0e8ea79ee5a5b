/*
 * Full-screen, undimmed dialog that plays an animation asset once below the status bar and app
 * bar, then closes itself. setupViews sets the top margin, loads the animation and its image
 * folder, and attaches the end listener before it starts playback. onResume calls
 * AdRuntime.setLightStatusBar with true each time the dialog resumes.
 */
package app.ads

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.databinding.HomeFuncSheetBinding
import app.base.BaseBindingDialogFragment
import app.util.AdRuntime
import app.util2.StringTable
import com.app.mobile.ui.core.R

internal class HomeFuncSheetFragment : BaseBindingDialogFragment<HomeFuncSheetBinding>() {
    override fun getAnalyticsName() = StringTable.Lookup.get("", "")

    /**
     * A dim amount of zero leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount() = 0F

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFuncSheetBinding {
        return HomeFuncSheetBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Place the animation below the status bar and the app bar
        val margin = binding.animationView.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = AdRuntime.getStatusBarHeight(requireContext())
        val appBarHeight = resources.getDimension(R.dimen.app_bar_height)
        // The top margin is the float sum of both heights truncated to whole pixels; for example,
        // 63 plus 147.0 gives 210.
        margin.setMargins(0, (appBarHeight + statusBarHeight).toInt(), 0, 0)
        binding.animationView.setAnimation(StringTable.Lookup.get("", ""))
        binding.animationView.setImageAssetsFolder(StringTable.Lookup.get("", ""))
        // With zero repeats the animation plays once, so onAnimationEnd fires a single time.
        binding.animationView.setRepeatCount(0)
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Allowing state loss lets the dismiss go through even if the animation ends after
                // the fragment's state was saved.
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.animationView.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        AdRuntime.setLightStatusBar(requireActivity(), true)
    }
}
