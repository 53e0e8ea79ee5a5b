package app.ads2

import ads.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.DialogCashBinding
import app.util.setVisible
import app.util2.StringDecoder
import com.app.mobile.ui.core.createTaskFragment
import app.util.StatusBarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen cash dialog: it shows the amount passed to create, plays a pop-in entrance and then
 * three looping animations, and can only be closed through its two buttons.
 */
class CashDialogFragment2 : BaseBindingDialogFragment<DialogCashBinding>() {

    companion object {
        /**
         * The amount goes into the arguments under the key returned by this decode call.
         * setupViews reads it back with the same call, so the two keys must stay identical. A null
         * cashNum is stored as null and replaced by the fallback there.
         */
        fun create(cashNum: String?): CashDialogFragment2 {
            return CashDialogFragment2().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), cashNum)
                }
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Holds the fallback until setupViews overwrites it from the arguments.
     */
    var cashNumber: String = StringDecoder.decode("", "")

    override fun getAnalyticsName(): String {
        return StringDecoder.decode("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashBinding {
        return DialogCashBinding.inflate(inflater, container, false)
    }
    
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarFlag(requireActivity(),true);
    }

    override fun setupViews() {
        AdSlotManager.instance.requestAd(2000)
        // If the arguments are missing, or the key is absent or null, the decoded fallback is used
        // instead, so cashNumber is never null.
        cashNumber = arguments?.getString(StringDecoder.decode("", ""))
            ?: StringDecoder.decode("", "")
        // Back presses and outside taps are both blocked, so only ivClose or btnConfirm can
        // dismiss the dialog.
        setCancelableOutside(false)
        setCancelable(false)

        // 配置按钮动画
        val buttonScaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.btnConfirm.scaleX = value
                binding.btnConfirm.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        // 缩放动画
        val countdownAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.ivPulse.scaleX = value
                binding.ivPulse.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        // 移动动画
        val translationAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.ivPointer.translationX = value
                binding.ivPointer.translationY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350L
        }

        // 主动画
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.layoutContent.apply {
                    scaleX = value
                    scaleY = value
                    alpha = value
                }
            }
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // The looping animators start here so they only run after the entrance has
                // finished.
                override fun onAnimationEnd(animation: Animator) {
                    buttonScaleAnimator.start()
                    countdownAnimator.start()
                    translationAnimator.start()
                }
            })
            start()
        }

        // 2秒后显示关闭按钮
        lifecycleScope.launch {
            delay(2000)
            binding.ivClose.setVisible()
        }


        binding.tvCashNum.setText(cashNumber)

        // -----------------点击事件------------------------
        binding.btnConfirm.setOnClickListener { 
            // The task dialog is shown on the activity's fragment manager, so it outlives this
            // dialog, which is dismissed right after. The state-loss variant avoids an exception
            // if the activity state has already been saved.
            val dialog = createTaskFragment(StringDecoder.decode("", ""))
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

// the third cash dialog that the factory names is this one
typealias CashDialogFragment = CashDialogFragment2
