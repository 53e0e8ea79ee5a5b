/*
 * Shows a dialog that plays an animation on animationView and dismisses itself when that animation
 * ends. A listener on checkView hides that view when its own animation ends. setupViews loads each
 * view's animation and image folder from decoded strings and writes a fixed long value to
 * PreferenceStore. onDestroy cancels the animations on both views.
 */
package app.checkin

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util.setGone
import app.util2.StringTable
import Analytics.PreferenceStore
import ViewBindings2.DialogAutoDismissBinding

class AutoDismissDialog : BaseBindingDialogFragment<DialogAutoDismissBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = AutoDismissDialog()
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAutoDismissBinding {
        return DialogAutoDismissBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.checkView.setAnimation(StringTable.decode("", ""))
        binding.checkView.setImageAssetsFolder(StringTable.decode("", ""))
        binding.checkView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.checkView.setGone()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The dialog closes itself once this animation has finished.
        binding.animationView.setAnimation(StringTable.decode("", ""))
        binding.animationView.setImageAssetsFolder(StringTable.decode("", ""))
        binding.animationView.playAnimation()
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // A plain this here would mean the listener object, so the label is needed to
                // reach the dialog. The dialog then closes with no user action.
                this@AutoDismissDialog.dismiss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Runs on every setupViews call, so each time the dialog opens, the value 7990 is written
        // again under the same decoded key.
        PreferenceStore.getInstance().putLong(StringTable.decode("", ""), 7990L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both views are stopped when the fragment is destroyed. The animation views stay
        // reachable through binding after super.onDestroy.
        binding.checkView.cancelAnimation()
        binding.animationView.cancelAnimation()
    }
}
