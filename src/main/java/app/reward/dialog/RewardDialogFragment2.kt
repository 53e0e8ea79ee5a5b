/*
 * Shows a dimmed reward dialog that plays a sound, scales its reward layer in and counts down
 * seven seconds before auto-clicking the total button if that button is still clickable. Tapping
 * the total button shows a lazily created AdDialogFragment on the activity's fragment manager,
 * then dismisses this page. The close button instead starts an implicit intent and dismisses.
 * Three seconds after setup, a feed ad for slot 1042 is requested and shown in its container once
 * loaded. All delayed work runs in lifecycleScope, so it stops with the page's lifecycle.
 */
package app.reward.dialog

import animations.createBounceAnimator
import databinding.RewardDialogBinding5
import app.sound.SoundPlayer
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventReporter
import app.util.CountdownTimer
import app.util.setVisible
import strings.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTemporaryTip
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment2 : BaseViewBindingPage<RewardDialogBinding5>() {

    // 懒加载的弹窗
    @JvmField
    val adManagerLazy = lazy { AdDialogFragment() }
    /**
     * The ad dialog is built on first access, which happens in onTotalClicked, and that same
     * instance is reused afterwards.
     */
    val adManager: AdDialogFragment get() = adManagerLazy.value

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun getHeight(): Int = -1

    override fun getWidth(): Int = -1

    override fun getDimAmount(): Float = 0.8f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding5 {
        return RewardDialogBinding5.inflate(inflater, container, false)
    }

    override fun initBinding() {
        // The clickable flag also gates the countdown's auto-click, so while it is false the
        // countdown only reports its event.
        binding.btnRewardTotal.isClickable = false
        activity?.let { a ->
            a.showTemporaryTip()
            TaskStatusManager.enabledFlag = false
        }
        lifecycleScope.launch {
            // Dismissal is queued 300 ms after binding runs, independently of the countdown and ad
            // timers started in setupViews.
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun setupViews() {
        SoundPlayer.play(R.raw.reward_sound)
        binding.btnRewardFieldClose.setOnClickListener { onOpenWifiScanClicked(it) }

        // 入场：延迟显示并放大回弹，倒计时结束自动领取，3 秒后加载广告
        lifecycleScope.launch {
            delay(200)
            binding.layerReward.setVisible()
            lifecycleScope.launch {
                // The scale runs 0.75 to 1.1 to 1 linearly over 450 ms, overshooting to 1.1 at
                // about 225 ms before settling at full size.
                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener { a ->
                        val s = a.animatedValue as Float
                        binding.layerReward.scaleX = s
                        binding.layerReward.scaleY = s
                    }
                    start()
                }
            }
        }
        createBounceAnimator(binding.btnRewardTotal).start()
        // The auto-claim event is reported when the countdown finishes, whether or not the click
        // was performed.
        CountdownTimer.start(
            seconds = 7,
            scope = lifecycleScope,
            onTick = { v -> binding.tvRewardCount.text = "${v}秒后自动领取" },
            onFinished = {
                if (binding.btnRewardTotal.isClickable) {
                    binding.btnRewardTotal.performClick()
                }
                EventReporter.trackErrorDefault(getAnalyticsName() + "_click_auto")
            }
        )
        lifecycleScope.launch {
            delay(3000)
            showExpressAd()
        }
        binding.btnRewardTotal.setOnClickListener { onTotalClicked(it) }
    }

    private fun onOpenWifiScanClicked(v: View) {
        binding.btnRewardTotal.isClickable = false
        EventReporter.trackErrorDefault(getAnalyticsName() + "_click_close")
        // The action is prefixed with the context's package name, and if the context is null,
        // startActivity is skipped.
        val intent = Intent("${context?.packageName}.NOVICE_WIFISCAN").apply {
            putExtra(StringTable.decode("", ""), StringTable.decode("", ""))
            addCategory(StringTable.decode("", ""))
        }
        context?.startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun onTotalClicked(v: View) {
        EventReporter.trackErrorDefault(getAnalyticsName() + "_click_total")
        // Disabling the button before showing the ad dialog stops a second tap or the countdown's
        // auto-click from opening it again.
        v.isClickable = false
        adManager.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        dismissAllowingStateLoss()
    }

    fun showExpressAd() {
        EventReporter.trackEvent(getAnalyticsName() + "_showExpressAd")
        val width = resources.getDimension(R.dimen.reward_ad_width).toInt()
        AdSlotManager.instance.loadAd(
            slotId = 1042,
            adWidth = width,
            listener = object :
                AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adViewFeed.setVisible()
                    adFlyweight.show(requireActivity(), binding.adViewFeed, null)
                    // After the loaded ad is shown, a further request is made for the same slot
                    // and width.
                    AdSlotManager.instance.requestAd(1042, width)
                }

                // On failure, the ad container keeps whatever visibility it already had.
                override fun onAdFailed() {
                }
            },
            scope = lifecycleScope
        )
    }
}
