package app.busline

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.effects.CallbackMovementMethod
import app.effects.ColorSpan
import app.splash.BasePrivacyFragment
import app.ui.binding2.PulsingPrivacyDialogBinding
import app.adreporter.AdManagerHolder
import app.envcheck.DeviceInfo
import app.util.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

class PulsingLinkDialog : BasePrivacyFragment<PulsingPrivacyDialogBinding>(), View.OnClickListener {
    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false

        val spannableString = SpannableString(getString(R.string.pulsing_privacy_dialog_content))

        val clauseString = getString(R.string.clause_title)
        if (spannableString.contains(clauseString)) {
            val start = spannableString.indexOf(clauseString)
            spannableString.setSpan(object :
                ColorSpan(resources.getColor(R.color.link_color)) {
                override fun onClick(widget: View) {
                    showPrivacyPolicy()
                }
            }, start, start + clauseString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val policyString = getString(R.string.policy_title)
        if (spannableString.contains(policyString)) {
            val start = spannableString.indexOf(policyString)
            spannableString.setSpan(object :
                ColorSpan(resources.getColor(R.color.link_color)) {
                override fun onClick(widget: View) {
                    showUserAgreement()
                }
            }, start, start + policyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.contentText.apply {
            movementMethod = LinkMovementMethod.getInstance()   // 启用点击
            highlightColor = Color.TRANSPARENT                  // 去掉点击后的背景色
            text = spannableString
        }

        binding.contentText.movementMethod = CallbackMovementMethod(object : Function0<Unit> {
            override fun invoke() {

            }
        }, object : Function0<Unit> {
            override fun invoke() {
                AdManagerHolder.getInstance().initialize()
                if (DeviceInfo.isCheckPassed()) {
                    onAgreeClicked()
                    dismissAllowingStateLoss()
                }
            }
        })

        val start = 1f
        val end = 0.9f
        val scaleAnimator = ValueAnimator.ofFloat(start, end)

        scaleAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.agreeButton.scaleX = value // 设置 X 轴缩放
            binding.agreeButton.scaleY = value // 设置 Y 轴缩放
        }

// 设置缩放动画的其他属性
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.duration = 5 * 110L

// 启动动画
        scaleAnimator.start()


// 绑定点击事件
        binding.adButton.setOnClickListener(this)
        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)

        // 设置运动方法为 LinkMovementMethod
        binding.contentText.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        AdManagerHolder.getInstance().initialize()
        if (DeviceInfo.isCheckPassed()) {
            // reveal the delayed view after 5 seconds
            lifecycleScope.launch {
                delay(5 * 1000L)
                binding.delayedView.setVisible()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PulsingPrivacyDialogBinding {
        return PulsingPrivacyDialogBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        if (v == binding.adButton) {
            AdManagerHolder.getInstance().initialize()
            if (DeviceInfo.isCheckPassed()) {
                v.isClickable = false
                onAgreeClicked()
                dismissAllowingStateLoss()
            }
        } else if (v == binding.agreeButton) {
            v.isClickable = false
            onAgreeClicked()
            dismissAllowingStateLoss()
        } else if (v == binding.disagreeButton) {
            v.isClickable = false
            onDisagreeClicked()
            dismissAllowingStateLoss()
        }
    }

    override fun getDimAmount(): Float = 0.85f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
