package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CheckResult", "SetTextI18n")
class RewardAdDialog : BaseBindingDialog<ActivitySignInBinding>() {

    private fun delayedUpdateCoroutine(completedMessage: TaskCompletedMessage) {
        lifecycleScope.launch {
            delay(250)
            setCoinNum(completedMessage.taskReward)
            binding.coinText.text =
                (coinNum / TaskCenter.instance.localTaskStore.completionRatio()).toString()
        }
    }

    // Pulses the layer, then fades the coin views in before collecting the task
    private class LaunchOnEndListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            dialog.lifecycleScope.launch {
                dialog.binding.coinText.text =
                    (dialog.coinNum / TaskCenter.instance.localTaskStore.completionRatio()).toString()
                ViewUtils.setVisible(dialog.binding.pulseLayer)

                val xy = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)

                xy.setDuration(600)
                xy.setInterpolator(LinearInterpolator())
                xy.addUpdateListener {
                    dialog.binding.pulseLayer.scaleX = xy.animatedValue as Float
                    dialog.binding.pulseLayer.scaleY = xy.animatedValue as Float
                }

                xy.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.runCoinCollect()

                        ViewUtils.setVisible(dialog.binding.coinGroup)

                        val alphaAnimator =
                            ValueAnimator.ofFloat(0.3f, 1.0f).apply { duration = 150 }
                        alphaAnimator.addUpdateListener { value ->
                            dialog.binding.coinIcon.alpha = value.animatedValue as Float
                            dialog.binding.glowView.alpha = value.animatedValue as Float
                            dialog.binding.sparkView.alpha = value.animatedValue as Float
                            dialog.binding.rayView.alpha = value.animatedValue as Float
                            dialog.binding.coinBg.alpha = value.animatedValue as Float
                            dialog.binding.badgeView.alpha = value.animatedValue as Float
                        }

                        alphaAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                dialog.runTaskCollect()
                            }
                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        alphaAnimator.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                xy.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
