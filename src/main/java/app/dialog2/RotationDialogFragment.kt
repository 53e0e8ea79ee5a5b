/*
 * Shows a full-screen spinner dialog whose image rotates under an ObjectAnimator started from
 * setupViews. The animator is kept in a field so onDestroyView can cancel its endless repeat when
 * the view is torn down. Like the other dialogs in this package, show first commits a removal of
 * this fragment and then calls the base show, swallowing any exception from either step.
 */
package app.dialog2

import ViewBindings2.SpinnerDialogBinding
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import util2.StringTable

class RotationDialogFragment : BaseBindingDialogFragment<SpinnerDialogBinding>(){

    /**
     * Null until startRotation runs, then holds the most recently created animator.
     */
    private var animator: ObjectAnimator? = null

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerDialogBinding {
        return SpinnerDialogBinding.inflate(requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater,container,false)
    }

    override fun setupViews() {
        startRotation(binding.imageView)
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If remove or the base show throws, the exception is discarded and the dialog does
            // not appear.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (_:Exception){}
    }

    // Spins the image endlessly, one full turn every 800 ms.
    fun startRotation(image: ImageView){
        // The animated property's name is read from StringTable at runtime, and the values run
        // from 0 to 360.
        animator=ObjectAnimator.ofFloat(image,StringTable.decode("", ""),0f,360f)
        animator?.let {
            it.duration=800L
            // Linear timing keeps the speed constant, so the jump from 360 back to 0 on each
            // repeat shows no pause between turns.
            it.interpolator= LinearInterpolator()
            it.repeatCount= ObjectAnimator.INFINITE
            it.start()
        }
    }

    // the spin goes with the view
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
    }
}
