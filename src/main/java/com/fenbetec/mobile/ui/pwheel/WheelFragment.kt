package com.fenbetec.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import dialog.RewardListener
import grid.GridItem
import app.util2.StringTable
import com.app.wheel.mobile.ui.core.R as CoreR
import ext.visible
import sound.SoundPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WheelFragment {
    object SoundPlayerFactory : () -> SoundPlayer {
        override fun invoke(): SoundPlayer = SoundPlayer()
    }

    class IndexFlowObserver(private val fragment: WheelFragment) {
        suspend operator fun invoke() {
            fragment.viewModel.indexFlow.collect(IndexTextCollector(fragment))
        }

        class IndexTextCollector(private val fragment: WheelFragment) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                showIndex(value)
            }

            private suspend fun showIndex(i: Int) {
                fragment.binding.totalText.text = fragment.getString(R.string.total_format, 1)
                fragment.binding.indexText.text = fragment.getString(R.string.index_format, i)
            }
        }
    }

    class ListFlowObserver(private val fragment: WheelFragment) {
        suspend operator fun invoke() {
            fragment.viewModel.listFlow.collect(ListCollector(fragment))
        }

        class ListCollector(private val fragment: WheelFragment) : FlowCollector<List<GridItem>> {
            override suspend fun emit(value: List<GridItem>) {
                fragment.adapter.submit(value, true)
            }
        }
    }

    class CheckedCollector(private val fragment: WheelFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.checkBox.isChecked = value
        }
    }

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
            an.duration = 2500L
            an.interpolator = AccelerateDecelerateInterpolator()
            an.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    fragment.rotation = 0.0f

                    fragment.binding.spinButton.isClickable = true
                    fragment.binding.hintView.visible()
                    fragment.binding.hintView.show()
                }
            })
            an.start()

            fragment.statsHelper.playSound(CoreR.raw.spin_sound, 0)
            ViewCompat.animate(fragment.binding.scaleView)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(400L)
                .start()

            fragment.lifecycleScope.launch {
                delay(2100L)
                ViewCompat.animate(fragment.binding.scaleView)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(400L)
                    .start()
            }
        }
    }

    class AdRewardListener(private val fragment: WheelFragment, private val rewarded: Ref.BooleanRef) :
        RewardListener {
        override fun onReward() {
            fragment.bounceAnimator.start()
            fragment.idle = true
            rewarded.element = true
        }
    }
}
