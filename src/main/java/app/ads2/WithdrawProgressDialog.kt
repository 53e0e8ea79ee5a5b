/*
 * Shows a full-screen dialog that compares the user's daily task count with a required count, then
 * either hands the chosen wallet item to the presenter or runs an ad. setupViews reads the item
 * from the arguments and seeds three state flows in WithdrawViewModel. Two collectors keep the
 * texts and progress bar in step with coinFlow and maxFlow while the dialog is resumed. A
 * task-completed event refreshes coinFlow from CoinManager and toasts the remaining count. Below
 * the goal, the withdraw button loads ad slot 2000, and closing that ad records the task and posts
 * ReportTarget.
 */
package app.ads2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.screen.ScreenUtils
import toast.ToastUtils as AwardToast
import app.base.PresenterBindingFragment
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import app.task.reward.LocalTaskCompletedMessage as CoinChangedEvent
import app.databinding.WithdrawProgressBinding
import app.error.ApiError
import app.events.EventReporter
import app.sound.SoundPlayer
import app.task.TaskCenter
import app.util.ToastHelper
import app.util2.Strings
import server.task.AdRecord
import ad.base.AdEventCallback
import ad.base.AdFlyweight
import ad.base.ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import com.app.mobile.ui.core.R

class WithdrawProgressDialog : PresenterBindingFragment<WithdrawProgressBinding>() {
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Created lazily on first use, paused in onPause and released in onDestroy.
     */
    private val soundPlayer: SoundPlayer by lazy {
        SoundPlayer()
    }
    /**
     * Set once in setupViews from the fragment arguments and passed to the presenter as is on
     * withdraw, so it may be null.
     */
    private var rewardItem: WalletItemData? = null
    override fun getAnalyticsName(): String = Strings.get("", "")

    override fun getDimAmount(): Float = 0.85f

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    override fun setupViews() {
        rewardItem = parseItem(arguments?.getString(Strings.get("", ""))
        )
        // Takes the item's coin value, or 0 when there is no item.
        viewModel.levelFlow.value = rewardItem?.coin ?: 0
        viewModel.coinFlow.value = CoinManager.getDailyCount()
        // tasks required before withdrawing
        viewModel.maxFlow.value = 5

        val content = getString(R.string.withdraw_progress_title)
        val finalString = SpannableString(content)

        // Colors only the last two characters of the title, so the string resource must be at
        // least two characters long or setSpan gets a negative start.
        finalString.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    Strings.get(
                        "",
                        ""
                    )
                )
            ),
            finalString.length - 2,
            finalString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.titleText.text = finalString
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.withdrawButton.setOnClickListener(::onWithdrawClick)
        // Because coinFlow is a StateFlow, each return to RESUMED re-delivers the current count,
        // so the progress and a sound play again on every resume. Example: count 3, max 5 gives 3
        // * 100 / 5 = 60 percent and plays one of the two progress sounds, picked at random; count
        // 5 plays the ready sound and changes the button text.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.coinFlow.collect {
                    binding.progressText.text = it.toString()
                    val max = viewModel.maxFlow.value.toFloat()
                    binding.progressBar.progress = (it * 100.0f / max).toInt()
                    if (it >= viewModel.maxFlow.value) {
                        soundPlayer.play(R.raw.withdraw_ready_sound, 0)
                        binding.withdrawButton.text =
                            Strings.get("", "")
                    } else {
                        when ((1..2).random()) {
                            1 -> soundPlayer.play(R.raw.progress_sound_1, 0)
                            2 -> soundPlayer.play(R.raw.progress_sound_2, 0)
                        }
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Sets the progress by the same formula as the coin collector, so whichever flow
                // changes last decides the bar. Integer truncation applies, for example 2 of 3
                // gives 66.
                viewModel.maxFlow.collect {
                    binding.maxText.text = "/$it"
                    val coin = viewModel.coinFlow.value.toFloat()
                    binding.progressBar.progress = (coin * 100 / it).toInt()
                }
            }
        }

        // 金币
        EventBus.observe<CoinChangedEvent>(this, CoinChangedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
            // Runs on each task-completed event while the fragment is at least STARTED and
            // re-reads the count before comparing. Example: max 5 and count 3 give levelPoint 2,
            // which is prefixed to the toast text; 0 or less shows the award toast instead.
            viewModel.coinFlow.value = CoinManager.getDailyCount()
            val max = viewModel.maxFlow.value
            val levelPoint = max - viewModel.coinFlow.value
            if (levelPoint <= 0) {
                AwardToast.show(
                    "",
                    "",
                    ToastHelper
                )
            } else {
                ToastHelper.show(
                    "" + levelPoint + "\u4e2a\u4efb\u52a1\u5c31\u80fd\u63d0\u73b0\u4e86\u54e6\uff5e"
                )
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWithdrawClick(view: View) {
        // Uses the same goal test as the coin collector; the dialog is dismissed before the item
        // goes to the presenter.
        if (viewModel.coinFlow.value >= viewModel.maxFlow.value) {
            dismissAllowingStateLoss()
            presenter?.onWalletItemSelected(rewardItem)
        } else {
            EventReporter.trackError(
                Strings.get(
                    "",
                    ""
                )
            )
            // Switches the activity to its tertiary state before the ad loads; the loaded, error
            // and failed paths below each call notifyActivityPrimary again.
            notifyActivityTertiary()
            AdSlotManager.instance.loadAd(
                slotId = 2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        // If the fragment has lost its activity, the loaded ad is dropped without
                        // being shown.
                        val activity = activity ?: return
                        notifyActivityPrimary()
                        adFlyweight.show(
                            activity = activity,
                            container = binding.adContainer,
                            callback = object : AdEventCallback {
                                override fun onAdClicked() {
                                }

                                override fun onAdShown() {
                                    // Once the slot 2000 ad is shown, requests an ad for slot 1040
                                    // sized to the screen width and the ad_request_size dimension.
                                    AdSlotManager.instance.requestAd(
                                        slotId = 1040,
                                        adWidth = ScreenUtils.getScreenWidth(activity),
                                        adHeight = resources.getDimension(R.dimen.ad_request_size)
                                            .toInt()
                                    )
                                }

                                override fun onAdError(adError: ApiError) {
                                    notifyActivityPrimary()
                                    AwardToast.show(
                                        "",
                                        "",
                                        ToastHelper
                                    )
                                }

                                override fun onAdClosed(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String,
                                ) {
                                    // Checks the close values before they are used to build the
                                    // task record.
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
                                    showHintTextIn(Strings.get("", ""))
                                    // Records the task from the close callback's values, so a task
                                    // is recorded only after the ad has been shown and closed; the
                                    // ReportTarget post follows it.
                                    TaskCenter.instance.recordTaskPosition(
                                        taskPosition = Strings.get("", ""),
                                        serverTaskParams = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                    )
                                    EventBus.post(ReportTarget::class.java.name, ReportTarget(), 0L)
                                }
                            }
                        )
                    }

                    override fun onAdFailed() {
                        notifyActivityPrimary()
                        AwardToast.show(
                            "",
                            "",
                            ToastHelper
                        )
                    }

                },
                scope = lifecycleScope
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WithdrawProgressBinding {
        // Passes false because the fragment attaches the inflated view itself.
        return WithdrawProgressBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy player here creates it if no sound was ever played.
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops any sound while the dialog is hidden.
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Restores the primary activity state each time the dialog comes back, including after an
        // ad has taken focus.
        notifyActivityPrimary()
    }
}
