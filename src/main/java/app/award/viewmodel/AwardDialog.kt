/*
 * Shows a full-screen, non-cancellable dialog with a three-item grid. The dialog fades and scales
 * in, then pulses each item in turn, and replaces itself with a NoviceAwardDialog when any item is
 * tapped. setupViews sets up the adapter and spacing and builds one entrance animator and three
 * pulse animators. The entrance animator's end listener starts the pulses with a stagger in
 * lifecycleScope, and each pulse restarts itself from its own end listener. ItemAdapter is an
 * inner class so its click handler can reach the dialog and its activity to run the fragment swap.
 */
package app.award.viewmodel

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingAdapter
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.databinding.AdCallback
import app.databinding.AdLoadListener
import app.events.EventReporter
import app.util.lockScreenOrientation
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AwardDialog : BaseBindingDialogFragment<AdCallback>() {
    override fun getAnalyticsName() = StringTable.getString("", "")

    override fun getWidth(): Int = MATCH_PARENT

    override fun getHeight(): Int = MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdCallback {
        return AdCallback.inflate(inflater, container, false)
    }

    /**
     * A dim of zero leaves the window behind undimmed, because the layout's maskView alpha is
     * animated instead.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun setupViews() {
        requireActivity().lockScreenOrientation()
        // Both outside taps and back presses are turned off, so in the code shown the item click
        // handler is the way out.
        setCancelableOutside(false)
        isCancelable = false
        binding.recyclerView.run {
            adapter = ItemAdapter(requireContext())
            val gridPadding = this@AwardDialog.resources.getDimension(R.dimen.award_grid_spacing).toInt()
            // The column count 3 matches the three items ItemAdapter sets, and gridPadding is
            // passed for both spacing arguments.
            addItemDecoration(
                GridSpacingItemDecoration(
                    3, gridPadding, gridPadding, false
                )
            )
        }

        // Fade in the dialog while the grid items scale up
        val allItemsAnim = ValueAnimator.ofFloat(0.1f, 1f).apply {
            // The value runs from 0.1 to 1, but OvershootInterpolator(1.25f) pushes it briefly
            // past 1 before it settles, so items swell slightly above full size at the end of the
            // entrance.
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.maskView.alpha = value
                binding.contentView.alpha = value
                // The layout manager must already be set or this throws. Only children attached at
                // each frame are scaled, and any child laid out later is picked up on the next
                // frame.
                with(binding.recyclerView.layoutManager!!) {
                    for (i in 0 until childCount) {
                        binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = value
                        binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = value
                    }
                }
            }
            interpolator = OvershootInterpolator(1.25f)
            duration = 400
        }

        // Each item pulses and restarts its pulse 400 ms after it ends
        val item0Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                // The index is the position among attached children. The safe calls skip the frame
                // if fewer than one child is laid out.
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = value
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // Restarting after a 400 ms pause makes each item loop on a 900 ms cycle: 500
                    // ms running plus 400 ms waiting. Because the coroutine runs in the fragment's
                    // lifecycleScope, a pending restart is cancelled when that scope ends.
                    lifecycleScope.launch {
                        delay(400)
                        animator.start()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
        }
        // This is the same pulse as item0Anim, driving the second attached child.
        val item1Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = value
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animator.start()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
        }
        // This is the same pulse as item0Anim, driving the third attached child.
        val item2Anim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = value
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = value
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animator.start()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
        }
        allItemsAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Start the item pulses one after another
                lifecycleScope.launch {
                    // The pulses start 70, 240 and 410 ms after the entrance ends. Because every
                    // item loops on the same 900 ms cycle, roughly that 170 ms spacing carries
                    // into later cycles.
                    delay(70)
                    item0Anim.start()
                    delay(170)
                    item1Anim.start()
                    delay(170)
                    item2Anim.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        // Starting the entrance animator sets off the whole chain, since every pulse is started
        // from its end listener.
        allItemsAnim.start()
    }

    inner class ItemAdapter(context: Context) :
        BaseBindingAdapter<Any, AdLoadListener>(context) {

        init {
            // bind never reads the item, so only the count of three entries matters here.
            setItems(listOf("", "", ""))
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): AdLoadListener {
            return AdLoadListener.inflate(LayoutInflater.from(context), parent, false)
        }

        override fun bind(
            viewBinding: AdLoadListener,
            item: Any
        ) {
            viewBinding.root.setOnClickListener {
                // The event is reported before the dialog swap, so it is sent even if the
                // transaction is later lost.
                EventReporter.trackErrorDefault(
                    StringTable.getString(
                        "", ""
                    )
                )
                // Removing this dialog and adding NoviceAwardDialog in one transaction avoids a
                // gap between them. commitAllowingStateLoss lets the commit run even after the
                // activity has saved its state.
                requireActivity().supportFragmentManager.run {
                    beginTransaction()
                        .remove(this@AwardDialog)
                        .add(NoviceAwardDialog(), StringTable.getString("", ""))
                        .commitAllowingStateLoss()
                }
                this@AwardDialog.dismissAllowingStateLoss()
            }
        }
    }
}
