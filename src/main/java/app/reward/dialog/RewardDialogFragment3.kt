/*
 * Shows a full-height, undimmed dialog that cannot be cancelled. It animates a progress number
 * from the "rewarded" argument, then either plays completion feedback in auto-play mode or lets
 * the top image start a rewarded ad. A click on the top image, by hand or from a countdown of 3,
 * goes through handleButtonClick. In auto-play mode that click dismisses the dialog; otherwise it
 * stores openTimeMillis and loads slot 2001 with this fragment as listener. onAdLoaded holds the
 * ad until at least 2 seconds after that click, and onAdClosed records a TaskRecord and reruns
 * initBinding. A matching TaskCompletedMessage from the event bus turns auto-play on, extends the
 * progress animation and restarts the countdown, so the next click dismisses.
 */
package app.reward.dialog

import animations.createBounceAnimator
import animations.createHandWaveAnimator
import toast.ToastUtils as ToastShower
import ad.base.ShowCallback as AdEventListener
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import ads.loader.AdSlotManager
import app.effects.TextUpdateListener
import app.error.ApiError
import app.events.EventReporter
import app.task.RewardCallback
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import app.util.CountdownTimer
import app.util.ToastHelper
import app.util.ViewUtils
import app.util2.StringTable
import databinding.RewardDialogBinding6
import eventbus.EventBus
import eventbus.ServiceLocator
import app.sound.SoundPlayer
import text.StringFormatter
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import server.task.TaskRecord

class RewardDialogFragment3 : BaseViewBindingPage<RewardDialogBinding6>()
    , AdLoadListener,
    AdEventListener,
    RewardCallback {

    /**
     * Read from the arguments in setupViews and set to true by a matching task-completion message;
     * it decides whether a click dismisses the dialog or loads an ad.
     */
    private var isAutoPlay = false;

    /**
     * Elapsed-realtime timestamp of the last click that loaded an ad; onAdLoaded measures its
     * delay from it, and it stays 0 until that first click.
     */
    private var openTimeMillis: Long = 0L

    companion object {
        private fun handleButtonClick(self: RewardDialogFragment3, view: View) {
            // Clickability is turned off first so repeated taps or the countdown's performClick
            // cannot load twice; onAdFailed and the task-completion handler turn it back on.
            view.isClickable = false
            if(self.isAutoPlay) {
                EventReporter.trackError(StringTable.decode("", ""))
                self.dismissAllowingStateLoss()
            }else{
                EventReporter.trackError(StringTable.decode("", ""));
                SoundPlayer.play(R.raw.sound_click)
                self.notifyActivityTertiary();
                self.openTimeMillis = SystemClock.elapsedRealtime()
                // Passing self as listener routes the result to this fragment's onAdLoaded or
                // onAdFailed, and lifecycleScope ties the load to the fragment's lifetime.
                AdSlotManager.instance.loadAd(2001, listener = self, scope = self.lifecycleScope)
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0f;
    }

    override fun getHeight(): Int{
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return -1;
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RewardDialogBinding6 {
        return RewardDialogBinding6.inflate(inflater, parent, false);
    }

    override fun setupViews() {
        // With no arguments bundle, isAutoPlay falls back to false and rewarded to 0.
        isAutoPlay = arguments?.getBoolean(StringTable.decode("", ""), false) ?: false;
        val rewarded = arguments?.getInt(StringTable.decode("", ""), 0) ?: 0;
        // 初始化视图
        setCancelableOutside(false)
        // 禁止点击空白处关闭弹窗
        isCancelable = false

        // 创建放大缩小动画
        val scaleAnimator = createBounceAnimator(binding.ivTop)
        // 创建手部晃动动画
        val handWaveAnimator = createHandWaveAnimator(binding.ivLeft, binding.ivRight)
        scaleAnimator.start()
        handWaveAnimator.start()

        if(isAutoPlay) {
            lifecycleScope.launchWhenResumed {
                ViewUtils.setGone(binding.coinView)
                binding.ivTop.setImageResource(R.drawable.btn_reward_done)
                SoundPlayer.play(R.raw.sound_coin);
                delay(1600)
                SoundPlayer.play(R.raw.sound_reward_done);
            }
        }else if(rewarded == 8888) {
            SoundPlayer.play(R.raw.sound_bonus);
            binding.ivTop.setImageResource(R.drawable.btn_reward_bonus)
        } else {
            SoundPlayer.play(R.raw.sound_open);
            binding.ivTop.setImageResource(R.drawable.btn_reward_watch)
        }

        val textView = binding.progressText
        // The end value is a float, so rewarded 250 animates from 0 to 2.5 over 1.5 seconds,
        // speeding up; TextUpdateListener writes each frame's value through formatString.
        val animator = ValueAnimator.ofFloat(0f, rewarded/100f)
        animator.duration = 1500
        val formatString = StringFormatter.format("%1$01.", StringTable.decode("", ""), "")
        animator.setInterpolator(AccelerateInterpolator());
        animator.addUpdateListener(
            TextUpdateListener(textView, formatString)
        )
        animator.start()
        binding.ivTop.setOnClickListener { view ->
            handleButtonClick(this,view)
        }
        // When this countdown started with 3 finishes, the click listener is fired in code, so the
        // dialog moves on without user input and handleButtonClick runs exactly as for a tap.
        CountdownTimer.start(3,lifecycleScope,{
        }){
            binding.ivTop.performClick()
        };
        AdSlotManager.instance.requestAd(2001);
        AdSlotManager.instance.requestAd(1020);

        val observable = (ServiceLocator.get(EventBus::class.java))
        val messageType = TaskCompletedMessage::class.java.name
        // The observer follows this fragment's lifecycle from STARTED on the immediate main
        // dispatcher, and only messages whose taskPosition matches the decoded key take effect.
        observable.observe(this, messageType, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false, { taskCompletedMessage: TaskCompletedMessage ->
            if(taskCompletedMessage.taskPosition == StringTable.decode("", "")){
                lifecycleScope.launchWhenResumed {
                    delay(700)
                    isAutoPlay = true
                    notifyActivitySecondary();
                    val textView = binding.progressText
                    // The animation continues from the earlier end value; for example, rewarded
                    // 250 and taskReward 100 animate from 2.5 to 3.5 over 1.2 seconds.
                    val animator = ValueAnimator.ofFloat(rewarded/100f, (rewarded+taskCompletedMessage.taskReward)/100f)
                    animator.duration = 1200
                    val formatString = StringFormatter.format("%1$01.", StringTable.decode("", ""), "")
                    animator.setInterpolator(AccelerateInterpolator());
                    animator.addUpdateListener(
                        TextUpdateListener(textView, formatString)
                    )
                    animator.start()
                    ViewUtils.setGone(binding.coinView)
                    binding.ivTop.setImageResource(R.drawable.btn_reward_done)
                    // Clicking must be re-enabled because handleButtonClick disabled it; with
                    // isAutoPlay now true, the next click, by hand or from the restarted
                    // countdown, dismisses the dialog.
                    binding.ivTop.isClickable = true
                    SoundPlayer.play(R.raw.sound_coin);
                    delay(1600)
                    SoundPlayer.play(R.raw.sound_reward_done);
                    CountdownTimer.start(3,lifecycleScope,{
                    }){
                        binding.ivTop.performClick()
                    };
                }
            }
        })
        // Slot 1041 is loaded with a width taken from a dimension resource and a height of 0, then
        // shown in adContainer without a show callback; on failure the container is left empty.
        AdSlotManager.instance.loadAd(1041,resources.getDimension(R.dimen.ad_banner_width).toInt(),0,object : AdLoadListener{
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                adFlyweight.show(requireActivity(), binding.adContainer,null);
            }
            override fun onAdFailed() {

            }
        },lifecycleScope)
    }

    override fun initBinding() {
        // Waits until the fragment is resumed; because onAdClosed also calls this method, the hint
        // and the task-position record run again after each closed ad.
        lifecycleScope.launchWhenResumed {
            showHintTextIn(StringTable.decode("", ""))
            TaskCenter.localTaskStore.recordTaskPosition(StringTable.decode("", ""))
        }
    }
    override fun onError(code: Int, msg: String) {

    }
    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }
    override fun onRewardCoins(rewardCoinNumber: Long) {

    }
    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackInfo(StringTable.decode("", ""))

        // 任务奖励记录
        TaskCenter.adRequestSender.recordTaskPosition(StringTable.decode("", ""), TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))

        // Rerunning initBinding after the record is written shows the hint and records the task
        // position again once the ad is gone.
        initBinding()
    }
    override fun onAdError(apiError: ApiError) {
    }
    override fun onAdShown() {
        markPrivacyAccepted()
        EventReporter.trackEvent(StringTable.decode("", ""))
        notifyActivityPrimary()
    }
    override fun onAdClicked() {
        EventReporter.trackClick(StringTable.decode("", ""))
    }
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        lifecycleScope.launchWhenResumed {
            // If the click happened at 10000 ms and the ad loads at 10500 ms, the code waits 1500
            // ms; if the ad loads at 12500 ms, it shows at once.
            val nowTime = SystemClock.elapsedRealtime()
            // Show the ad no sooner than 2 seconds after the click
            if(nowTime - openTimeMillis < 2000L){
                delay(2000-(nowTime - openTimeMillis))
            }
            notifyActivityPrimary()
            // The ad is shown in contentLayout with this fragment as show callback, so onAdShown,
            // onAdClicked and onAdClosed arrive here.
            adFlyweight.show(requireActivity(), binding.contentLayout,this@RewardDialogFragment3);
        }
    }
    override fun onAdFailed() {
        // Restoring clickability lets the user tap again after a failed load, since
        // handleButtonClick turned it off.
        binding.ivTop.isClickable = true
        notifyActivityPrimary()
        ToastShower.showToast("", "", ToastHelper)
    }

}
