/*
 * Shows a dialog with a four-column grid of sign-in days and a banner ad, and lets the user watch
 * a rewarded ad to add one day. setupViews wires the grid, the buttons and an event-bus
 * subscription, then loads the banner. Pressing the watch button goes through watchAd, showAdThen
 * and addReward, which updates SignInPrefs, the adapter and the count text together. A
 * TaskCompletedMessage whose position matches a decoded key shows a toast, then dismisses this
 * dialog and opens RewardFragment with the message's reward.
 */
package app.reward

import app.dialog.hideLoading
import ad.base.ArgChecks as AdArgs
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import server.task.ServerTaskParams
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import eventbus.EventBus
import eventbus.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringTable
import app.task.reward.TaskCompletedMessage
import app.task.TaskCenter
import toast.ToastUtils
import app.util.AppUtils
import app.util.ViewUtils as ViewHelper

/**
 * RewardAdDialog — shows the grid of sign-in days; watching a rewarded ad
 * advances the day count.
 */
class RewardAdDialog : BaseBindingDialogFragment<RewardDialogBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): RewardAdDialog = RewardAdDialog()
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * Lazy because requireContext only works once the fragment is attached, so the adapter is
     * built on first use inside setupViews.
     */
    private val adapter by lazy { SignInAdapter(requireContext()) }
    private val layoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    /**
     * Read once on first access and then fixed, so a date saved later by addReward does not change
     * it while this dialog instance lives.
     */
    private val adsEnabled by lazy { SignInPrefs.isSignedInToday() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        dialog?.window?.setType(98)

        // The seventh day takes two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 6 takes two of the four spans, so positions 4, 5 and 6 fill the second row
            // exactly (1 + 1 + 2 = 4).
            override fun getSpanSize(position: Int): Int = if (position == 6) 2 else 1
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.closeButton.setOnClickListener { dismiss() }

        // When SignInPrefs reports today as signed, the button shows the done image and gets no
        // click listener, so watchAd cannot be reached from it.
        if (adsEnabled) {
            binding.watchAdButton.setImageResource(R.drawable.sign_in_done)
            binding.watchAdButton.setOnClickListener(null)
        } else {
            binding.watchAdButton.setImageResource(R.drawable.sign_in_watch_ad)
            binding.watchAdButton.setOnClickListener {
                // watchAd sets isClickable to false before loading an ad, so further taps are
                // ignored until onAdError sets it back to true.
                if (it.isClickable) watchAd()
            }
        }

        val signInDays = SignInPrefs.getSignInDays()
        adapter.setSelectedDay(signInDays)
        // The label is a decoded prefix, the day count and a decoded suffix; addReward rebuilds it
        // the same way.
        binding.countText.text = StringTable.decode("", "") + signInDays + StringTable.decode("", "")

        // The subscription is tied to this fragment's lifecycle at STARTED and delivers on
        // Dispatchers.Main.immediate.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(this, TaskCompletedMessage::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false,
                { msg: TaskCompletedMessage ->
                    if (msg.taskPosition == StringTable.decode("", "")) {
                        ToastUtils.showToast(StringTable.decode("", ""))
                        lifecycleScope.launch {
                            // The two-second wait gives the toast time to show before this dialog
                            // is dismissed and the reward dialog opens.
                            delay(2000)
                            dismissAllowingStateLoss()
                            showRewardDialog(msg.taskReward)
                        }
                    }
                }
            )

        // The banner load starts on every setupViews call and is scoped to lifecycleScope.
        loadRewardAd()
    }

    private fun loadRewardAd() {
        AdSlotManager.instance.loadAd(
            1041,
            resources.getDimension(R.dimen.reward_dialog_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    // Skips showing when the activity is invalid or the fragment is leaving, so
                    // the ad container is not touched after teardown.
                    if (AppUtils.isActivityInvalid(requireActivity())) return
                    if (isDetached || isRemoving) return
                    ViewHelper.setVisible(binding.adContainer)
                    ad.show(requireActivity(), binding.adContainer, object : AdListener {
                        override fun onAdClicked() {}
                        override fun onAdShown() {}
                        override fun onAdError(error: ApiError) {
                            ViewHelper.setGone(binding.adContainer)
                        }
                        override fun onAdClosed(
                            uuid: String, slotId: Int, platformId: Int, adId: String,
                            price: Long, adActivityTime: Long, requestId: String
                        ) {
                            AdArgs.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            ViewHelper.setGone(binding.adContainer)
                        }
                    })
                }
                // On failure the container visibility is left as the layout set it.
                override fun onAdFailed() { /* no-op */ }
            },
            lifecycleScope
        )
    }

    /** Show reward dialog with given number sent */
    fun showRewardDialog(reward: Int) {
        // The reward count from the message is passed into the new fragment, which is shown on the
        // parent manager under a decoded tag.
        val dialog = RewardFragment.newInstanceWithReward(reward)
        dialog.show(
            parentFragmentManager,
            StringTable.decode("", "")
        )
    }

    /** Start watching ad */
    private fun watchAd() {
        if (adsEnabled) {
            ToastUtils.showToast(StringTable.decode("", ""))
            return
        }
        // Disable the button to prevent duplicate requests
        binding.watchAdButton.isClickable = false
        showAdThen {
            addReward()
        }
    }

    /** Check for dialog state */
    private fun isStateSafe(): Boolean {
        // Returns false when the activity is invalid or the fragment is removing or detached;
        // callers run UI work only when this is true.
        val activity = activity
        if (AppUtils.isActivityInvalid(activity)) {
            return false
        }
        if (isRemoving || isDetached) {
            return false
        }
        return true
    }

    /**
     * Load a rewarded ad and show it; [onComplete] is invoked once the reward is
     * granted, or right away when no ad could be loaded.
     */
    private fun showAdThen(onComplete: () -> Unit) {
        notifyActivityTertiary()
        val adListener = object : AdListener {
            override fun onAdClicked() {}
            override fun onAdShown() {}
            override fun onAdError(error: ApiError) {
                binding.watchAdButton.isClickable = true
            }
            override fun onAdClosed(
                uuid: String, slotId: Int, platformId: Int, adId: String,
                price: Long, adActivityTime: Long, requestId: String
            ) {
                AdArgs.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                // The task is recorded before the state check, so it is stored even when the
                // dialog has already gone and onComplete is skipped.
                val task = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                TaskCenter.recordTaskPosition(StringTable.decode("", ""), task)
                if (isStateSafe()) {
                    onComplete()
                }
            }
        }
        val adLoadListener = object : AdLoadListener {
            override fun onAdLoaded(ad: AdFlyweight) {
                // hideLoading runs after 300 ms in lifecycleScope, so it is cancelled if the
                // lifecycle ends first.
                lifecycleScope.launch {
                    delay(300)
                    hideLoading()
                }
                // The ad is shown only when isStateSafe passes; otherwise the ad is neither shown
                // nor completed, and the button stays unclickable.
                if (isStateSafe()) {
                    ad.show(requireActivity(), binding.adRootLayout, adListener)
                }
            }
            override fun onAdFailed() {
                lifecycleScope.launch {
                    delay(300)
                    hideLoading()
                }
                // On load failure onComplete still runs once the state check passes, so addReward
                // runs without an ad.
                if (isStateSafe()) {
                    onComplete()
                }
            }
        }
        AdSlotManager.instance.loadAd(
            2000,
            listener = adLoadListener,
            scope = lifecycleScope
        )
    }

    /** Add number of point and save */
    private fun addReward() {
        // Example: stored days 3 give count 4, which is saved with today's date, selected in the
        // grid and written into the label.
        val count = SignInPrefs.getSignInDays() + 1
        SignInPrefs.setSignInDays(count)
        SignInPrefs.saveSignInDate()

        adapter.setSelectedDay(count)
        binding.countText.text = StringTable.decode("", "") + count + StringTable.decode("", "")
    }
}
