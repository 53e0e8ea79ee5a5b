package app.reward.dialog

import app.util2.StringTable
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adcheck.AdAvailability
import app.ads.AdSuppressionCheck
import app.base.AppConfigManager
import app.dialog.NetworkUtils
import app.eventname.withEventSuffix
import app.events.EventReporter
import app.task.TaskCenter
import app.view.UiUtils
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getChannel
import com.app.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine


class RewardDialogFragment : BaseViewBindingPage<ViewBindings2.RewardDialogBinding2>() {

    private val dialog by lazy(DialogInitializer)

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBindings2.RewardDialogBinding2 {
        return ViewBindings2.RewardDialogBinding2.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setCancelableOutside(false)
        setCancelable(false)
        val point = AppConfigManager.currentProgress().points
        if (point % 100 == 0) {
            val count = (point / 100).toString().length
            binding.coinDisplay.setValue(TaskStatusManager.labelFor(count), false)
        } else {
            val value = point / 100f
            val s = value.toString().split(StringTable.Decoder.decode("", ""))
            binding.coinDisplay.setValue(
                TaskStatusManager.labelFor(s[0].length) + "." + TaskStatusManager.labelFor(s[1].length),
                false
            )
        }
        if (point == 12800) {
            Audio.SoundPlayer.play(R.raw.Aooo806o0oA)
        } else {
            Audio.SoundPlayer.play(R.raw.AoooA0oo821)
        }
        lifecycleScope.launch {
            delay(500L)
            UiUtils.setVisible(binding.contentView)
            val value = ValueAnimator.ofFloat(0.2f, 1f)
            value.duration = 150L
            value.addUpdateListener {
                binding.contentView.alpha = value.animatedValue as Float
            }
            value.addListener(AnimEndJobLauncher(this@RewardDialogFragment, point))
            value.start()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
        setCancelableOutside(false)
        setCancelable(false)
    }

    private fun onConfirmClick(view: View) {
        view.isClickable = false
        startPulse(binding.pulseIcon).cancel()
        UiUtils.setGone(binding.cancelButton)
        showRewardDialog()
    }

    override fun initBinding() {
        val adRecord = TaskStatusManager.loadAdRecord()
        val s = if ((adRecord?.price ?: 0) > 3000000) {
            StringTable.Decoder.decode("", "")
        } else {
            StringTable.Decoder.decode("", "")
        }
        val sender = TaskCenter.requestSender()
        sender.send(s, TaskStatusManager.adConfig)
        lifecycleScope.launch(block = CacheClearJob())
        activity?.let {
            showTaskDialog(it)
        }
        lifecycleScope.launch {
            delay(300L)
            dismissAllowingStateLoss()
        }
    }

    override fun getAnalyticsName(): String {
        return getChannel().withEventSuffix("_reward_dialog")
    }

    fun showRewardDialog() {
        dialog.show(requireActivity().supportFragmentManager, StringTable.Decoder.decode("", ""))
        lifecycleScope.launch {
            delay(300L)
            UiUtils.setInvisible(binding.rootLayout)
        }
        if (getChannel() == StringTable.Decoder.decode("", "")) {
        EventReporter.trackViewDefault(StringTable.Decoder.decode("", ""))
        // Both ads load in parallel; the higher-priced one is shown unless neither reaches the threshold
        lifecycleScope.launch {
            val rewardAdDeferred = async {
                requestRewardAd()
            }
            val noviceAdDeferred = async {
                requestNoviceAd()
            }
            val rewardAd = rewardAdDeferred.await()
            val p1 = if (rewardAd is ReflectionTarget.BaseAd) {
                rewardAd.price
            } else {
                -1
            }
            val noviceAd = noviceAdDeferred.await()
            val p2 = if (noviceAd is ReflectionTarget.BaseAd) {
                noviceAd.price
            } else {
                -1
            }
            val AV = AppConfigManager.loadConfig()
            val threshold = 10000 * (AV?.threshold ?: 300)
            if (AdAvailability.isAvailable()) {
                if (!AdSuppressionCheck.isSuppressed()) {
                    if (!NetworkUtils.isOnline()) {
                        AdManager2.AdSlotManager.lazyInstance.preloadAd(1021)
                    }
                }
            }
            if (p1 < threshold && p2 < threshold) {
                triggerRewardAd(2005,1026)
            } else {
                var loaded =if (p1 > p2) {
                    TaskStatusManager.statusCode = 2005
                    rewardAd
                } else {
                    TaskStatusManager.statusCode = 1026
                    noviceAd
                }
                activity?.let {
                    EventReporter.trackClickDefault(StringTable.Decoder.decode("", ""))
                    loaded?.show4(it, binding.rootLayout,
                        AdShowListener(this@RewardDialogFragment)
                    )
                }
            }
        }
        }
        else if (getChannel() == StringTable.Decoder.decode("", "")) {
            triggerRewardAd(2006)
        } else if (getChannel() == StringTable.Decoder.decode("", "")) {
            showAdWithFallback()
        } else {
            triggerRewardAd()
        }
    }

    fun startPulse(vararg aniView: View): Animator {
        val value = ValueAnimator.ofFloat(1f, 1.1f)
        value.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            aniView.forEach { v ->
                v.scaleX = value
                v.scaleY = value
            }
        }
        value.repeatMode = ValueAnimator.REVERSE
        value.repeatCount = ValueAnimator.INFINITE
        value.duration = 500L
        return value
    }

    private suspend fun requestRewardAd(): ReflectionTarget.AdFlyweight {
        return suspendCoroutine {
            AdManager2.AdSlotManager.lazyInstance.loadAd( 
                1026,
                resultCallback = AdLoadResumeCallback(it)
            )
        }
    }

    private suspend fun requestNoviceAd(): ReflectionTarget.AdFlyweight {
        return suspendCoroutine {
            AdManager2.AdSlotManager.lazyInstance.loadAd( 
                2005,
                resultCallback = AdLoadFallbackCallback(it)
            )
        }
    }

    fun showAdWithFallback(fallbackSlot: Int = 1022, primarySlot: Int = 2001) {
        EventReporter.trackViewDefault(getChannel().withEventSuffix("_reward_ad_trigger"))
        AdManager2.AdSlotManager.lazyInstance.loadAd(
            fallbackSlot, resultCallback = RewardAdLoadListener(
                primarySlot,
                this
            ), lifecycleScope = lifecycleScope
        )
    }

    fun triggerRewardAd(primarySlot: Int = 2001, backupSlot: Int = 1022) {
        EventReporter.trackViewDefault(getChannel().withEventSuffix("_reward_ad_trigger"))
        AdManager2.AdSlotManager.lazyInstance.loadAd(
            primarySlot, resultCallback = RewardTriggerListener(
                backupSlot,
                this
            ), lifecycleScope = lifecycleScope
        )
    }
}
