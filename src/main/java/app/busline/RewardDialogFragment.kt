/*
 * Shows a full-screen, non-cancelable reward dialog that invites the user to watch a rewarded ad
 * and then grants coins. setupViews preloads slot 2000, starts the entrance animations and wires
 * the buttons; tapping the watch button loads that slot with this fragment as listener, so
 * onAdLoaded shows the ad with this fragment as its callback. onAdShown preloads slot 1040 and may
 * choose a follow-up slot in adSpaceId. onAdClosed records the ad with TaskCenter, and the bus
 * handler set up in setupViews pays out on a matching TaskRewardEvent, first playing the follow-up
 * ad if one was chosen and can show. rewardCoins then opens the coin dialog and dismisses this
 * one.
 */
package app.busline

import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import ad.base.ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.DialogUtil
import app.base.BaseBindingDialogFragment
import eventbus.EventBus as Bus
import eventbus.ServiceLocator
import app.databinding.RewardDialogBinding
import app.screen.ScreenUtils
import app.error.ApiError
import app.util.StatusBarUtils as StatusBarStyle
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage as TaskRewardEvent
import app.util.AppContext
import toast.ToastUtils
import app.util.ViewUtils
import app.util2.StringTable
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.createRewardAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.ServerTaskParams as AdTaskRecord

@Suppress("BooleanLiteralArgument")
class RewardDialogFragment : BaseBindingDialogFragment<RewardDialogBinding>(), AdLoadListener, AdCallback {

    private var adSpaceId: Int? = null

    override fun getAnalyticsName(): String {
        return StringTable.get("", "")
    }

    /**
     * Zero means the window behind the dialog is not dimmed.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT   // 设置全屏宽度
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT   // 设置全屏高度
    }

    override fun setupViews() {

        // Preloading slot 2000 here means the later loadAd for the same slot on the watch button
        // can be served sooner.
        AdSlotManager.getInstance().requestAd(2000)

        // Neither an outside touch nor the back key closes the dialog, so the close button
        // revealed later and the home button are its only exits.
        setCancelableOutside(false)
        setCancelable(false)

        // Pops the icon in over 500 ms by scaling it through 0.8, 1.1 and 1.0, using the same
        // value as alpha; at 250 ms the value is 1.1.
        val objectAnimator =
            ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val scale = animation.getAnimatedValue() as Float
                    binding.rewardIcon.scaleX = scale
                    binding.rewardIcon.scaleY = scale
                    binding.rewardIcon.alpha = scale
                }
                duration = 500
            }
        objectAnimator.start()

        lifecycleScope.launch {

            // Waiting 500 ms matches the icon animation's duration, so the button pulse begins
            // after the icon has settled; lifecycleScope cancels these delays if the fragment is
            // destroyed.
            delay(500)

            val animatorSet =
                ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                    addUpdateListener { animator: ValueAnimator ->
                        val scale = animator.getAnimatedValue() as Float
                        binding.watchAdButton.scaleX = scale
                        binding.watchAdButton.scaleY = scale
                        duration = 800
                        interpolator = LinearInterpolator()

                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        startDelay = 300
                    }
                }
            animatorSet.start()

            // The close button appears 3500 ms after setup: 500 ms from the first delay plus 3000
            // ms from this one.
            delay(3000)
            ViewUtils.setVisible(binding.closeButton)
        }


        binding.watchAdButton.setOnClickListener {
            AdSlotManager.getInstance().loadAd(
                2000, listener = this@RewardDialogFragment, scope = lifecycleScope
            )
        }

        binding.homeButton.setOnClickListener {
            // Inside this lambda super refers to the base class, so this skips the fade-out
            // override and dismisses at once, before starting the activity from the application
            // context.
            super.dismissAllowingStateLoss()
            val intent = Intent(StringTable.get("", ""))
            // NEW_TASK is set because the intent is started from the application context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(StringTable.get("", ""))
            val context = AppContext.context
            context!!.startActivity(intent)
        }


        binding.closeButton.setOnClickListener {
            // Hiding the button first stops a second tap during the 300 ms fade, which would start
            // another fade animator.
            ViewUtils.setGone(binding.closeButton)
            dismissAllowingStateLoss()
        }

        val bus = ServiceLocator.get(Bus::class.java)
        // Events are delivered on the main thread, and only while the fragment is at least
        // STARTED.
        bus.subscribe(
            this@RewardDialogFragment,
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardEvent ->
            if (event.taskPosition == StringTable.get("", "")) {
                // adSpaceId is non-null only if onAdShown picked a follow-up slot; when there is
                // none, or the slot cannot show, the else branch pays out at once.
                if (adSpaceId != null && AdSlotManager.getInstance().canShowAd(adSpaceId!!, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(
                        adSpaceId!!,
                        listener = object : AdLoadListener {
                            // If the follow-up ad fails to load, no coins are paid out by this
                            // path.
                            override fun onAdFailed() {
                            }

                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                adFlyweight.show(
                                    this@RewardDialogFragment.requireActivity(),
                                    this@RewardDialogFragment.binding.rootLayout,
                                    object : AdCallback {
                                        override fun onAdClicked() {
                                        }


                                        override fun onAdShown() {
                                        }

                                        override fun onAdError(adError: ApiError) {
                                        }


                                        override fun onAdClosed(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            ArgChecker.checkArgs(
                                                "",
                                                "",
                                                uuid,
                                                "",
                                                "",
                                                adId,
                                                "",
                                                "",
                                                requestId
                                            )
                                            // Coins for the follow-up path are paid only once the
                                            // follow-up ad closes.
                                            this@RewardDialogFragment.rewardCoins(event.taskReward)
                                        }
                                    })
                            }
                        },
                        scope = lifecycleScope)
                } else {
                    rewardCoins(event.taskReward)
                }
            }
        }

    }


    /**
     * Starts the payout and waits until the fragment is resumed before showing anything, so an
     * event that arrives while an ad activity covers the screen waits until the user returns.
     */
    private fun rewardCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            // The base-class dismissListener is cleared before the dismiss below, so it is null
            // when this dialog closes.
            dismissListener = null
            val rewardDialog = createRewardAd(coinNum)
            val fragmentManager =
                this@RewardDialogFragment.requireActivity().supportFragmentManager
            DialogUtil.showDialog(
                "",
                "",
                fragmentManager,
                "",
                "",
                rewardDialog,
                fragmentManager
            )
            // The new coin dialog is shown on the activity's fragment manager before this dialog
            // fades out.
            notifyActivitySecondary()
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    /**
     * This is the listener for the slot 2000 load started by the watch button; the ad is shown
     * over rootLayout with this fragment as its callback.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyActivitySecondary()
        adFlyweight.show(requireActivity(), binding.rootLayout, this@RewardDialogFragment)
    }

    /**
     * On load failure the user is shown a toast and the dialog stays open, so the watch button can
     * be tapped again.
     */
    override fun onAdFailed() {
        ToastUtils.showToast(
            StringTable.get("", "")
        )
        notifyActivitySecondary()
    }

    /**
     * Every dismissal through this override fades and shrinks the icon from 1.0 to 0.0 over 300
     * ms. The real dismiss is called only from onAnimationEnd, so the window stays until the fade
     * completes.
     */
    override fun dismissAllowingStateLoss() {
        val alpha =
            ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val alpha = animation.getAnimatedValue()as Float
                    binding.rewardIcon.scaleX = alpha
                    binding.rewardIcon.scaleY = alpha
                    binding.rewardIcon.alpha = alpha
                }
                duration = 300
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        super@RewardDialogFragment.dismissAllowingStateLoss()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        alpha.start()
    }


    override fun onAdShown() {
        // The null check skips all preloading when the fragment is no longer attached to an
        // activity.
        val activity = activity
        if (activity != null) {
            AdSlotManager.getInstance()
                .requestAd(1040, ScreenUtils.getScreenWidth(activity), resources.getDimension(R.dimen.ad_enable_device_affinity).toInt())
            // Randomly pick a follow-up ad slot, or none
            when ((1..5).random()) {
                1 -> {
                    adSpaceId = 1030
                }

                5 -> {
                    adSpaceId = 1020
                }
            }

            if (adSpaceId != null) {
                AdSlotManager.getInstance().requestAd(adSpaceId!!)
            }
        }

    }

    override fun onAdClicked() {
    }

    /**
     * Handled like a load failure: the user sees a toast and notifyActivitySecondary is called.
     */
    override fun onAdError(adError: ApiError) {
        ToastUtils.showToast(StringTable.get("", ""))
        notifyActivitySecondary()
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintTextIn(StringTable.get("", ""))
        // Builds AdTaskRecord from the close callback's values; price and timing data are passed
        // through, while requestId is not stored.
        TaskCenter.instance.recordTaskPosition(
            StringTable.get("", ""),
            AdTaskRecord(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        )
    }


    /**
     * The light status-bar style is applied again on every resume, including the return from a
     * full-screen ad activity.
     */
    override fun onResume() {
        super.onResume()
        StatusBarStyle.setLightMode(requireActivity(), true)
    }
}
