/*
 * Shows a full-screen dialog with a cash amount that the user can't dismiss by tapping outside or
 * pressing back, and animates its card in by scaling and fading it. create() stores the amount in
 * the arguments Bundle, and setupViews reads it back into cashNum and the text view, so both
 * places must use the same key. The confirm button closes the dialog. It then schedules night
 * events on an IO coroutine if calendar permission is held, or else requests that permission and
 * reports an event. Each resume switches the status bar to light mode.
 */
package app.ads2

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.base.BaseBindingDialogFragment
import calendar.CalendarHelper
import databinding.CashSuccessBinding
import app.events.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.loader.AdSlotManager
import app.util.StatusBarUtils as StatusBarHelper
import app.ads2.StringLookup

/**
 * 兑现成功对话框
 */
class CashSuccessDialog : BaseBindingDialogFragment<CashSuccessBinding>() {

    /**
     * setupViews overwrites this from the arguments, so the initial value only shows if the field
     * is read before setupViews runs.
     */
    var cashNum:String = StringLookup.lookup("", "")

    companion object {
        /**
         * 创建兑现成功对话框实例
         * @param cashNum 兑现金额
         * @return CashSuccessDialog实例
         */
        @JvmOverloads
        fun create(cashNum: String?): CashSuccessDialog {
            // The amount goes into arguments rather than a field so it survives the system
            // recreating the fragment through its no-argument constructor.
            return CashSuccessDialog().apply {
                arguments = Bundle().apply {
                    // A null cashNum is stored as-is; setupViews then falls back to its lookup
                    // default.
                    putString(StringLookup.lookup("", ""), cashNum)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashSuccessBinding {
        // attachToParent is false because the dialog framework adds the view to its window itself.
        return CashSuccessBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * A dim of 0.9 darkens almost everything behind the full-screen window.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun getAnalyticsName(): String {
        return StringLookup.lookup("", "")
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setStatusBarLightMode(requireActivity(), true)
    }
    override fun setupViews() {
        // Issues an ad request for slot 2000 each time the views are set up.
        AdSlotManager.getLazyInstance().requestAd(2000)

        // 获取参数并设置金额
        cashNum = arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "")
        // The text view shows whatever string was resolved, including the fallback when no amount
        // was passed.
        binding.cashText.text = cashNum

        // Outside taps and the back key are both blocked, so the confirm button is the only way
        // this code dismisses the dialog.
        setCancelableOutside(false)
        setCancelable(false)
        // 按钮呼吸动画
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 对话框入场动画
        val scaleFadeAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.cardView.scaleX = value
                binding.cardView.scaleY = value
                // Alpha uses the same animated value as scale: at the first frame the card is at
                // 30% size and 30% opacity.
                binding.cardView.alpha = value
            }
            interpolator = OvershootInterpolator()  // 回弹效果
            duration = 300
        }
        // Runs from 0.3 to 1.0 over 300 ms, and the overshoot pushes scale briefly past 1.0 before
        // it settles.
        scaleFadeAnimator.start()

        // 设置确认按钮点击事件
        binding.confirmButton.setOnClickListener { view ->
            val activity = activity
            // 取消当前对话框
            dismissAllowingStateLoss()

            // 检查日历权限
            if (CalendarHelper.hasCalendarPermissions(activity)) {
                // 已有权限，直接创建事件
                GlobalScope.launch(Dispatchers.IO) {
                    // The activity was read into a local before dismissing and may be null. The
                    // work runs on Dispatchers.IO so calendar writes stay off the main thread.
                    CalendarHelper.scheduleNightEvents(activity, true)
                }
            } else {
                // On this path the listener schedules no events itself; it only asks for
                // permission.
                CalendarHelper.requestCalendarPermissions(activity)
                // Records the permission-request path for analytics.
                EventReporter.trackRefresh(StringLookup.lookup("", ""))
            }

        }

        
    }


}
