/*
 * Runs a full-screen ad screen: during setup it shows a reward dialog over a playing animation,
 * requests a banner at once and an interstitial one second later, and closes on either the close
 * or the skip button. The view binding and the dialog are lazy single instances shared by setup
 * and the ad callbacks, so the interstitial callback dismisses the same dialog that setup showed.
 * On destroy it passes follow-up tasks to a scheduler fetched from the service locator.
 */
package app.reward.dialog

import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventReporter
import app.base.AppConfigManager
import base.BaseActivity
import app.base.BaseViewModel
import ad.base.AdFlyweight
import databinding.AdProvider
import reward.RewardAdDialog
import eventbus.EventBus as Scheduler
import eventbus.ServiceLocator
import app.dialog.EventReporter as DialogEventReporter
import strings.StringTable
import app.events.EventNameBuilder
import app.util.ViewUtils
import com.app.mobile.ui.core.R
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.View

class AdSplashActivity : BaseActivity() {

    private val viewModel: BaseViewModel by viewModels()

    override val binding by lazy {
        AdProvider.inflate(layoutInflater)
    }

    /**
     * Created once on first use, so the instance shown in initViews is the same one the
     * interstitial callback later dismisses.
     */
    val dialog by lazy { RewardAdDialog() }

    override fun getScreenName(): String =
        StringTable.decode("", "")

    override fun getAnalytics(): BaseViewModel = viewModel

    override fun initViews() {
        setStatusBarStyle(enableTransparentStatusBar = true)

        // Float division of the two paddings, so paddings of 30 and 20 show as "1.5"; a zero right
        // padding gives Infinity or NaN instead of throwing.
        binding.countdownText.text =
            (AppConfigManager.currentDimensions().bottomPadding.toFloat() / AppConfigManager.currentDimensions().rightPadding).toString()

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.skipButton.setOnClickListener { onSkipClicked(it) }

        binding.animationView.playAnimation()
        dialog.show(supportFragmentManager, StringTable.decode("", ""))

        // The interstitial is requested one second after the screen opens
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine on destroy, so leaving within the first second
            // means the interstitial is never requested.
            delay(1000L)
            onDelayElapsed()
        }

        // Unlike the interstitial, the banner request starts right away during setup.
        showBannerAd()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

    private fun onDelayElapsed() {
        showInterstitialAd()
    }

    fun showInterstitialAd() {
        AdSlotManager.instance.loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    ad.show(this@AdSplashActivity, binding.interstitialLayout, null)
                    // Only a loaded interstitial dismisses the dialog; allowing state loss lets
                    // this run even if the callback arrives after the activity state was saved.
                    dialog.dismissAllowingStateLoss()
                }

                override fun onAdFailed() {
                }
            },
            scope = lifecycleScope
        )
    }

    fun showBannerAd() {
        EventReporter.trackPage(EventNameBuilder.build(getScreenName(), "_showExpressAd"))
        // The dimension in pixels is truncated to a whole number for the banner height, so 156.75
        // becomes 156.
        var height = resources.getDimension(R.dimen.Grrr5rrG156).toInt()
        AdSlotManager.instance.loadAd(
            1040, height, 0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // The banner container is made visible only once a banner has loaded.
                    ViewUtils.setVisible(binding.bannerContainer)
                    ad.show(this@AdSplashActivity, binding.bannerContainer, null)
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val autoJumpTask = AutoJumpTask()
        // The jump task is posted with zero delay and keyed by its class name.
        ServiceLocator.get(Scheduler::class.java)
            .post(AutoJumpTask::class.java.name, autoJumpTask, 0L)
        val reportTask = ReportTask()
        val scheduler = ServiceLocator.get(Scheduler::class.java)
        val reportTaskName = ReportTask::class.java.name
        // The report task's class name is passed twice, together with the same scheduler type and
        // a zero delay.
        DialogEventReporter.reportEvent(
            "",
            "",
            reportTaskName,
            scheduler,
            reportTaskName,
            reportTask,
            0L
        )
    }
}
