package com.fenbetec.mobile.ui.pwheel

import ads.AdManager2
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
import com.app.mobile.ui.core.createRewardDialog
import app.ui.binding.ScreenListBinding
import dialog.RewardListener
import app.events.EventReporter
import media.SoundPlayer
import media.StatsHelper
import app.ads.DialogUtil
import strings.StringTable
import toast.ToastUtils
import util.AdRuntime
import toast.ToastStyle
import views.setGone
import wheel.AppConfigParser
import app.ui.grid.BitmapGridSpacingDecoration
import app.ui.grid.WheelCallbacks
import app.ui.grid.WheelContract

class WheelFragment : BaseBindingFragment<ScreenListBinding>(), WheelContract, WheelCallbacks {

    val wheelViewModel: AppConfigParser by viewModels()

    var rotation: Float = -45.0f

    val adapterLazy: WheelAdapter by lazy { WheelAdapter(requireContext(), this) }
    val statsHelperLazy: StatsHelper by lazy {
        StatsHelper()
    }
    var idle = true

    val bounceAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener {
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
            it.setMargins(
                resources.getDimension(R.dimen.wheel_margin_horizontal).toInt(),
                (resources.getDimension(R.dimen.wheel_margin_top) + AdRuntime.dpToPxFloat(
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

        binding.recyclerView.addItemDecoration(
            BitmapGridSpacingDecoration(
                requireContext(),
                4,
                this,
            )
        )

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
            wheelViewModel.checkedFlow.collect { angle ->
                binding.rootView.spin(rotation, angle)
                rotation = angle
            }
        }

        bounceAnimator.start()
        wheelViewModel.loadSpins()

        binding.checkBox.setOnClickListener {
            EventReporter.trackClickDefault(StringTable.decode("", ""))
            if (wheelViewModel.spins.value == 0) {
                ToastUtils.show("", "", ToastStyle.DEFAULT)
                return@setOnClickListener
            }
            bounceAnimator.cancel()
            idle = false
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400
                interpolator = LinearInterpolator()
                binding.checkBox.isClickable = false
                addUpdateListener {
                    binding.checkBox.scaleX = animatedValue as Float
                    binding.checkBox.scaleY = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        wheelViewModel.startSpin()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }

        binding.rootView.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

                binding.rootView.setGone()
                wheelViewModel.onEnd()
                SoundPlayer.play(R.raw.wheel_stop)
                val dialog = createRewardDialog(StringTable.decode("", ""))
                var rewardEarned = false
                dialog.apply {
                    setRewardListener(object : RewardListener {
                        override fun onReward() {
                            rewardEarned = true
                        }
                    })
                    setOnCloseDismissListener {
                        if (rewardEarned) {
                            wheelViewModel.onReward()
                        }
                        idle = true
                        binding.checkBox.isClickable = true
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
            AdManager2.getInstance().requestAd(
                1040,
                resources.getDimension(R.dimen.ad_height).toInt(),
                0,
                { adView -> binding.adContainer.addView(adView) },
                lifecycleScope
            )
        }
    }

    override fun showRewardAd(position: Int) {

        EventReporter.trackClickDefault(StringTable.decode("", ""))

        val dialog = createRewardDialog(StringTable.decode("", "")).apply {
            setRewardListener(object : RewardListener {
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
        statsHelperLazy.release()
    }

    override fun onPause() {
        super.onPause()
        statsHelperLazy.pause()
    }

    override fun onResume() {
        super.onResume()
        AdRuntime.unlockScreenOrientation(requireActivity(), false)
    }

    override fun getSpanSize(position: Int): Int {
        return adapterLazy.getSpanSize(adapterLazy.items[position].id)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ScreenListBinding {
        val viewBinding = ScreenListBinding.inflate(inflater, container, false)
        return viewBinding
    }
}
