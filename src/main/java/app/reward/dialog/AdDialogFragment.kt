/*
 * Runs a full-screen reward dialog that shows the reward amount and date, pops the amount panel
 * into view, and after a delay embeds an express ad card. Tapping the bouncing trigger view opens
 * a loader dialog and loads a slot 2002 ad. Once that ad is shown, a floating progress bar is laid
 * over the current activity's window. On express ads, a timeout fills that bar and loads the slot
 * 1024 overlay ad. Closing the ad stores its details in TaskStatusManager, shows the task dialog
 * and dismisses this dialog. Delays run in lifecycleScope, which is also handed to each loadAd
 * call.
 */
package app.reward.dialog

import animations.createBounceAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import ad.base.ShowCallback as AdEventListener
import ad.base.AdFlyweight
import ad.base.ExpressAdFlyweight
import ad.base.TimeoutListener
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.dialog.NetworkUtils
import app.events.EventReporter
import app.sound.SoundPlayer
import app.reporting.AdReporter
import app.events.EventNameBuilder
import app.time.TimeTracker
import toast.ToastUtils
import app.util.setVisible
import app.util2.StringTable
import server.task.AdRecord
import ViewBindings2.CalendarAdapter
import ViewBindings2.CoinDialogFragment
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdController
import com.app.mobile.ui.core.showTaskDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDialogFragment : BaseViewBindingPage<CalendarAdapter>() {

    /**
     * The loader dialog is built once per fragment and shared by showAdDialog and every ad
     * callback that dismisses it.
     */
    val adLoaderLazy = lazy { createAdController() }

    /**
     * Formats the date line in setupViews with a pattern from StringTable and Chinese locale
     * rules.
     */
    val dateFormat = SimpleDateFormat(StringTable.lookup("", ""), Locale.CHINA)

    override fun getAnalyticsName(): String = StringTable.lookup("", "")

    /**
     * Inflated on first use from the host activity, so the first call needs the fragment attached;
     * attachFloatView adds this same root view to a window.
     */
    val floatBindingLazy = lazy { CoinDialogFragment.inflate(LayoutInflater.from(activity)) }
    /**
     * A single animator runs 0 to 100 to drive the float progress bar, so cancelling it in the
     * timeout callback stops the same instance that attachFloatView started.
     */
    val progressAnimatorLazy = lazy { ValueAnimator.ofInt(0,100) }

    /**
     * Width and height both fill the parent, so the dialog covers the screen.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {

        // Asks for slot 1020 as soon as the dialog is built; onAdClosed asks for the same slot
        // again.
        AdSlotManager.instance.requestAd(1020)
        // The value is read as hundredths of the displayed unit and divided by 100 for display.
        val rewardAmount = AppConfigManager.currentDimensions().rightPadding
        // Whole amounts skip the decimal formatter, e.g. 12800 shows as "128", while 12850 goes to
        // the else branch as 128.5f.
        if (rewardAmount % 100 == 0) {
            binding.amountText.text = (AppConfigManager.currentDimensions().rightPadding / 100).toString()
        } else {
            val formattedAmount = DecimalFormat(StringTable.lookup("", "")).format(AppConfigManager.currentDimensions().rightPadding / 100.0f)
            binding.amountText.text = formattedAmount
        }

        // Only the exact amount 12800 gets the special sound; every other amount plays the normal
        // one.
        if (rewardAmount == 12800) {
            SoundPlayer.play(R.raw.reward_special_sound)
        } else {
            SoundPlayer.play(R.raw.reward_sound)
        }

        lifecycleScope.launch {
            // The scale layer stays hidden for 200 ms before it appears and starts scaling.
            delay(200)
            binding.scaleLayer.setVisible()
            lifecycleScope.launch {
                // The scale overshoots from 0.75 to 1.1 and settles at 1.0 over 450 ms at a
                // constant rate, giving a pop-in effect.
                ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.scaleLayer.scaleX = it.animatedValue as Float
                        binding.scaleLayer.scaleY = it.animatedValue as Float
                    }
                    start()
                }
            }
        }

        // The trigger view keeps bouncing to draw a tap, and the tap starts the ad flow through
        // onTriggerClicked.
        createBounceAnimator(binding.triggerView).start()

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.triggerView.setOnClickListener { onTriggerClicked(it) }

        binding.dateText.text = dateFormat.format(TimeTracker.currentTime())

        // The express ad card loads 2 seconds after setup. Because the delay is in lifecycleScope,
        // it is dropped if the dialog's lifecycle ends first.
        lifecycleScope.launch {
            delay(2000)
            showExpressAd()
        }

    }


    /**
     * Hands off to the task dialog on the activity, then dismisses itself 300 ms later. onAdClosed
     * calls this after a rewarded ad is closed.
     */
    override fun initBinding() {

        activity?.showTaskDialog()

        lifecycleScope.launch {
            delay(300)
            // The state-loss variant lets the dismiss go through even if the host's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun onCloseClicked(view: View) {
        // Reported through trackError under a "_click_close" name built from the analytics name.
        EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click_close"))

        // The action is the app's package name plus ".NOVICE_WIFISCAN". If context is null, no
        // activity is started, but the dialog is still dismissed.
        Intent(EventNameBuilder.build(context?.packageName, ".NOVICE_WIFISCAN")).apply {
            putExtra(StringTable.lookup("", ""), StringTable.lookup("", ""))
            addCategory(StringTable.lookup("", ""))
        }.also { context?.startActivity(it) }

        this.dismissAllowingStateLoss()
    }

    private fun onTriggerClicked(view: View) {

        showAdDialog()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalendarAdapter {
        // Not attached to the container here, so the dialog base adds the view itself.
        return CalendarAdapter.inflate(inflater, container, false)
    }

    fun getAdLoaderInstance(): BaseBindingDialogFragment<*> = adLoaderLazy.value

    fun getFloatBinding(): CoinDialogFragment = floatBindingLazy.value

    fun getProgressAnimator(): ValueAnimator = progressAnimatorLazy.value

    // Shows a floating progress view on top of the given activity's window
    fun attachFloatView(activity: Activity) {

        (activity.window.decorView as? FrameLayout)?.let { container ->
            runCatching {
                // A square sized by float_view_size, pinned left and pushed down by
                // float_view_top_margin.
                getFloatBinding().root.layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.float_view_size).toInt(),
                    activity.resources.getDimension(R.dimen.float_view_size).toInt()
                ).apply {
                    gravity = Gravity.LEFT
                    topMargin = activity.resources.getDimension(R.dimen.float_view_top_margin).toInt()
                }

                container.addView(getFloatBinding().root)

                getProgressAnimator().apply {
                    // Fills over 30 seconds, so after 15 s the bar reads 50 unless a timeout
                    // cancels it and forces 100.
                    duration = 30000L
                    addUpdateListener { animation ->
                        getFloatBinding().progress.progress = animation.animatedValue as Int
                    }
                    start()
                }
            }
        }
    }

    fun showExpressAd() {
        EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_showExpressAd"))
        // Loads slot 1042 at the express_ad_width dimension with height 0. A failed load is
        // ignored and the ad card stays hidden.
        AdSlotManager.instance.loadAd(
            1042,
            resources.getDimension(R.dimen.express_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    binding.adCard.setVisible()
                    ad.show(requireActivity(), binding.adCard, null)
                    // After the card is shown, slot 1040 is requested at the same width.
                    AdSlotManager.instance.requestAd(1040, resources.getDimension(R.dimen.express_ad_width).toInt())
                }

                override fun onAdFailed() = Unit
            },
            lifecycleScope
        )
    }

    fun loadOverlayAd() {
        lifecycleScope.launch {
            // The report call runs before the block check, so it happens even when ads are
            // blocked.
            AdReporter.getInstance().report()

            // No overlay ad is loaded when NetworkUtils reports ads as blocked.
            if (!NetworkUtils.isAdBlocked()) {
                EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_trigger"))
                AdSlotManager.instance.loadAd(
                    1024,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(ad: AdFlyweight) {
                            EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_load_success"))
                            // The ad is shown on whatever activity is tracked as current at load
                            // time; if there is none, it is never shown.
                            ActivityTracker.instance.getCurrentActivity()?.let {
                                ad.show(
                                    it,
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdClicked() {
                                            EventReporter.trackExposure(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_click"))
                                        }

                                        override fun onAdShown() {
                                            EventReporter.trackExposure(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_show"))
                                        }

                                        override fun onAdError(error: ApiError) = Unit

                                        override fun onAdClosed(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            EventReporter.trackPage(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_close"))
                                        }
                                    }
                                )
                            }
                        }

                        override fun onAdFailed() = Unit
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    fun showAdDialog() {
        // Shows the loader dialog before the load starts. Each end of the load path (shown, error
        // or failed) dismisses it.
        getAdLoaderInstance().show(requireActivity().supportFragmentManager, StringTable.lookup("", ""))

        EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_ad_trigger"))
        AdSlotManager.instance.loadAd(2002, listener = object : AdLoadListener {
            override fun onAdLoaded(ad: AdFlyweight) {
                // On timeout, complete the floating progress and load the overlay ad
                (ad as? ExpressAdFlyweight)?.setTimeoutCallback(object : TimeoutListener {
                    override fun onTimeout() {
                        if (getFloatBinding() != null) {
                            // Stops the 30-second fill and jumps the bar to full before the
                            // overlay ad is requested.
                            getProgressAnimator().cancel()
                            getFloatBinding().progress.progress = 100
                            loadOverlayAd()
                        }
                    }
                })

                EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_ad_load_success"))
                // Requests slot 1024 ahead of time, which is the slot loadOverlayAd later loads.
                AdSlotManager.instance.requestAd(1024)
                lifecycleScope.launch {
                    // Waits one second after loading before showing the ad in adContainer.
                    delay(1000)
                    ad.show(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdClicked() {
                            EventReporter.trackDefault(EventNameBuilder.build(getAnalyticsName(), "_ad_click"))

                        }

                        override fun onAdShown() {
                            // Once the ad is visible, the loader closes, markPrivacyAccepted runs,
                            // and the float progress view is attached to the current activity.
                            getAdLoaderInstance().dismissAllowingStateLoss()
                            markPrivacyAccepted()
                            EventReporter.trackExposure(EventNameBuilder.build(getAnalyticsName(), "_ad_show"))
                            ActivityTracker.instance.getCurrentActivity()?.let { attachFloatView(it) }
                        }

                        override fun onAdError(error: ApiError) {
                            getAdLoaderInstance().dismissAllowingStateLoss()
                            // Error and failed-load paths both close the loader and show the same
                            // long toast.
                            ToastUtils.showLong(StringTable.lookup("", ""))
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
                            EventReporter.trackPage(EventNameBuilder.build(getAnalyticsName(), "_ad_close"))
                            // Saves the closed ad's ids, price and activity time for the task
                            // flow. The requestId is not kept.
                            TaskStatusManager.adConfig = AdRecord(
                                uuid,
                                slotId,
                                platformId,
                                adId,
                                price,
                                adActivityTime
                            )
                            // The flag is cleared before initBinding shows the task dialog and
                            // dismisses this one.
                            TaskStatusManager.enabledFlag = false
                            initBinding()
                            // Requests slot 1020 again for the next round, as setupViews did.
                            AdSlotManager.instance.requestAd(1020)
                        }
                    })
                }
            }

            override fun onAdFailed() {
                getAdLoaderInstance().dismissAllowingStateLoss()
                ToastUtils.showLong(StringTable.lookup("", ""))
            }
        }, scope = lifecycleScope)
    }


}
