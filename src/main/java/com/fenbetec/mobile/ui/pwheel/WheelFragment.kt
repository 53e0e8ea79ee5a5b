/*
 * Runs a prize-wheel screen: a four-column grid of prize cells with link decorations between them,
 * a spin button with a spin counter, and a banner ad. initViews wires the whole flow: the view
 * model's flows fill the grid, the counter and the target angle, and the button's click listener
 * triggers startSpin. Each angle from checkedFlow is handed to the wheel image's spin. When the
 * wheel image's animation ends, a reward dialog opens, and closing it restores the button. The
 * fields idle and rotation are shared between these callbacks and the nested listener classes, so
 * they carry the spin state from one step to the next.
 */
package com.fenbetec.mobile.ui.pwheel

import ads.loader.AdManager2
import ads.loader.AdLoadListener
import ad.base.AdFlyweight
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingFragment
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createDialog as createRewardDialog
import app.ui.binding.ScreenListBinding
import app.dialog.RewardListener
import app.events.EventReporter
import app.ads.DialogUtil
import strings.StringTable
import toast.ToastUtils
import util.AdRuntime
import toast.ToastStyle
import app.util.setGone
import wheel.AppConfigParser
import app.ui.grid.BitmapGridSpacingDecoration
import app.ui.grid.WheelCallbacks
import app.ui.grid.WheelContract
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import grid.GridItem
import com.app.wheel.mobile.ui.core.R as CoreR
import app.util.setVisible as visible
import app.util.lockScreenOrientation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.sound.SoundPlayer

class WheelFragment : BaseBindingFragment<ScreenListBinding>(), WheelContract, WheelCallbacks {

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes and feeds every collector below.
     */
    val wheelViewModel: AppConfigParser by viewModels()

    /**
     * Last angle passed to the wheel's spin, starting at -45; each checkedFlow emission replaces
     * it, and SpinStartListener adds it to three turns and then resets it to 0.
     */
    var rotation: Float = -45.0f

    /**
     * Lazy because requireContext() needs the fragment to be attached; the adapter gets this
     * fragment as its callback target.
     */
    val adapterLazy: WheelAdapter by lazy { WheelAdapter(requireContext(), this) }
    /**
     * The factory object serves as the lazy initializer, so the player is built on first access.
     */
    val statsHelperLazy: SoundPlayer by lazy(SoundPlayerFactory)
    /**
     * True while no spin is in progress; the idle pulse restarts itself only while this holds.
     */
    var idle = true

    /**
     * Idle pulse on the spin button: scale goes 1 → 1.2 → 1 over 1300 ms, and the end listener
     * restarts it, forming a loop that a spin stops.
     */
    val bounceAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
                // animatedValue is typed Any; the cast holds because the animator was built with
                // ofFloat.
                binding.checkBox.scaleX = it.animatedValue as Float
                binding.checkBox.scaleY = it.animatedValue as Float
            }


            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Keep bouncing while no spin is running
                    if (idle) {
                        start()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
    }

    override val pageName: String get() {
        return StringTable.decode("", "")
    }

    override fun initViews() {
        (binding.imageFirst.layoutParams as ConstraintLayout.LayoutParams).also {
            // The top margin adds the status bar height to the dimension, e.g. 24 px + 63 px gives
            // a margin of 87 after toInt.
            it.setMargins(
                resources.getDimension(R.dimen.wheel_margin_horizontal).toInt(),
                (resources.getDimension(R.dimen.wheel_margin_top) + AdRuntime.getStatusBarHeight(
                    requireContext(),
                )).toInt(),
                resources.getDimension(R.dimen.wheel_margin_horizontal).toInt(),
                0
            )
        }

        binding.recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            4,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapterLazy

        // The decoration uses the same column count of 4 and asks this fragment which link bitmap
        // to draw after each cell.
        binding.recyclerView.addItemDecoration(
            BitmapGridSpacingDecoration(
                requireContext(),
                4,
                this,
            )
        )

        // repeatOnLifecycle stops collection below STARTED and restarts it on return, so the list
        // and counter only update while the screen is visible.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                wheelViewModel.items.collect { adapterLazy.submitList(it) }
            }
        }

        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                wheelViewModel.spins.collect { binding.spinCount.text = it.toString() }
            }
        }

        lifecycleScope.launchWhenResumed {
            // Each angle spins from the previous rotation, then is stored so the next spin starts
            // from it.
            wheelViewModel.checkedFlow.collect { angle ->
                binding.wheelImage.spin(rotation, angle)
                rotation = angle
            }
        }

        // The pulse and the spin load start only after the collectors above are registered.
        bounceAnimator.start()
        wheelViewModel.loadSpins()

        binding.checkBox.setOnClickListener {
            EventReporter.trackClickDefault(StringTable.decode("", ""))
            // Only a count of exactly zero is refused with a toast; the tap then does nothing
            // else.
            if (wheelViewModel.spins.value == 0) {
                ToastUtils.show("", "", ToastStyle.DEFAULT)
                return@setOnClickListener
            }
            bounceAnimator.cancel()
            idle = false
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                // The button stays unclickable until the spin finishes or the reward dialog
                // closes, so one tap cannot queue a second spin.
                binding.checkBox.isClickable = false
                addUpdateListener {
                    binding.checkBox.scaleX = animatedValue as Float
                    binding.checkBox.scaleY = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The spin is requested only after the 400 ms press pulse has finished.
                        wheelViewModel.startSpin()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

        binding.wheelImage.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

                // The wheel's end hides it, notifies the view model, plays the stop sound, then
                // offers the reward dialog.
                binding.wheelImage.setGone()
                wheelViewModel.onEnd()
                SoundPlayer.play(R.raw.wheel_stop)
                val dialog = createRewardDialog(StringTable.decode("", ""))
                // Captured by both dialog listeners: onReward sets it, and the close handler reads
                // it, so the view model is credited only if the reward fired before dismissal.
                var rewardEarned = false
                dialog.apply {
                    setOnRewardListener(object : RewardListener {
                        override fun onReward() {
                            rewardEarned = true
                        }
                    })
                    setOnCloseDismissListener {
                        if (rewardEarned) {
                            wheelViewModel.onReward()
                        }
                        // Runs whether or not a reward was earned, so the button always returns to
                        // its idle state.
                        idle = true
                        // Qualified so binding resolves to the fragment's, not to a member of the
                        // dialog receiver of apply.
                        this@WheelFragment.binding.checkBox.isClickable = true
                        bounceAnimator.start()
                    }
                }

                val manager = childFragmentManager
                DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        binding.spinSwitch.setOnCheckedChangeListener { _, isChecked ->
            wheelViewModel.onCheckedChanged(isChecked)
        }

        lifecycleScope.launchWhenResumed {
            // Requested while resumed; a loaded ad is shown inside frameContainer, and a failure
            // leaves the container as it is.
            AdManager2.getInstance().loadAd(
                1040,
                resources.getDimension(R.dimen.ad_height).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(requireActivity(), binding.frameContainer, null)
                    }

                    override fun onAdFailed() {}
                },
                lifecycleScope
            )
        }
    }

    /**
     * Called with a grid position; that position is passed to onRewardWon only if the dialog's
     * reward callback fires, and the idle state is left untouched.
     */
    override fun showRewardAd(position: Int) {

        EventReporter.trackClickDefault(StringTable.decode("", ""))

        val dialog = createRewardDialog(StringTable.decode("", "")).apply {
            setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    wheelViewModel.onRewardWon(position)
                }
            })
        }

        val manager = childFragmentManager
        DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound player when the fragment is destroyed.
        statsHelperLazy.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the screen leaves the foreground.
        statsHelperLazy.pause()
    }

    override fun onResume() {
        super.onResume()
        // The orientation is locked again on every resume.
        requireActivity().lockScreenOrientation()
    }

    // the link drawn after cell [index]: lit once the prizes on both its sides are won
    override fun getBitmapResId(index: Int): Int {
        val items = adapterLazy.items
        // getOrNull counts out-of-range cells as not won, so with 8 items the link after index 7
        // is always off.
        return if (items.getOrNull(index)?.won == true && items.getOrNull(index + 1)?.won == true) {
            R.drawable.wheel_link_on
        } else {
            R.drawable.wheel_link_off
        }
    }

    override fun getSpanSize(position: Int): Int {
        // The span is looked up by the item's id, not its position; position must lie within
        // items.
        return adapterLazy.getSpanSize(adapterLazy.items[position].id)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScreenListBinding {
        // attachToParent is false because the fragment attaches the returned root view itself.
        return ScreenListBinding.inflate(inflater, container, false)
    }

    /**
     * Implements () -> SoundPlayer so it can serve as the lazy initializer; each invoke builds a
     * new player.
     */
    object SoundPlayerFactory : () -> SoundPlayer {
        override fun invoke(): SoundPlayer = SoundPlayer()
    }

    class IndexFlowObserver(private val fragment: WheelFragment) {
        /**
         * Suspends while collecting indexFlow, ending only when the flow completes or the caller
         * is cancelled.
         */
        suspend operator fun invoke() {
            fragment.wheelViewModel.indexFlow.collect(IndexTextCollector(fragment))
        }

        class IndexTextCollector(private val fragment: WheelFragment) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                showIndex(value)
            }

            private suspend fun showIndex(i: Int) {
                // The total text is always formatted with 1, and the index text with the emitted
                // value.
                fragment.binding.totalText.text = fragment.getString(R.string.total_format, 1)
                fragment.binding.indexText.text = fragment.getString(R.string.index_format, i)
            }
        }
    }

    class ListFlowObserver(private val fragment: WheelFragment) {
        suspend operator fun invoke() {
            fragment.wheelViewModel.listFlow.collect(ListCollector(fragment))
        }

        class ListCollector(private val fragment: WheelFragment) : FlowCollector<List<GridItem>> {
            override suspend fun emit(value: List<GridItem>) {
                // Each emitted list replaces the adapter's contents via submit.
                fragment.adapterLazy.submit(value, true)
            }
        }
    }

    /**
     * Mirrors each Boolean from a flow into the spin button's checked state.
     */
    class CheckedCollector(private val fragment: WheelFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.checkBox.isChecked = value
        }
    }

    /**
     * When the animation it listens to ends, this starts the wheel's long spin, the spin sound and
     * a pulse on scaleView.
     */
    class SpinStartListener(private val fragment: WheelFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Three full turns plus the target offset
            val an = ObjectAnimator.ofFloat(
                fragment.binding.wheelImage,
                StringTable.decode("", ""),
                fragment.binding.wheelImage.rotation,
                fragment.binding.wheelImage.rotation + 1080.0f + fragment.rotation
            )
            // Example: starting at 30 with rotation 90, the animated property runs from 30 to 30 +
            // 1080 + 90 = 1200 over 2500 ms, speeding up and then slowing down.
            an.duration = 2500L
            an.interpolator = AccelerateDecelerateInterpolator()
            an.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    // Reset so a later spin without a new angle adds only the three full turns.
                    fragment.rotation = 0.0f

                    fragment.binding.checkBox.isClickable = true
                    fragment.binding.animationView.visible()
                    fragment.binding.animationView.playAnimation()
                }
            })
            an.start()

            fragment.statsHelperLazy.play(CoreR.raw.spin_sound, 0)
            // scaleView grows to 1.2 over 400 ms as the spin begins.
            ViewCompat.animate(fragment.binding.scaleView)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(400L)
                .start()

            fragment.lifecycleScope.launch {
                // Shrinking starts at 2100 ms and lasts 400 ms, so it ends at 2500 ms together
                // with the spin; lifecycleScope cancels it if the fragment is destroyed first.
                delay(2100L)
                ViewCompat.animate(fragment.binding.scaleView)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(400L)
                    .start()
            }
        }
    }

    /**
     * Restarts the idle pulse and sets the shared BooleanRef, so the code holding that ref can see
     * that a reward arrived.
     */
    class AdRewardListener(private val fragment: WheelFragment, private val rewarded: Ref.BooleanRef) :
        RewardListener {
        override fun onReward() {
            fragment.bounceAnimator.start()
            fragment.idle = true
            rewarded.element = true
        }
    }
}
