/*
 * Shows a check-in dialog whose button loads and plays a rewarded ad, and only the ad's reward
 * callback records the check-in and opens a reward dialog. A click shows the progress bar and
 * hands rewardAdLoadListener to AdManager2 in the view lifecycle scope; the listener shows the ad
 * in adContainer and hides the progress bar on load failure or reward. Two coroutines in the view
 * lifecycle scope collect the view model's coin balance and item list, animating the balance and
 * selecting the lowest-order item. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package app.ads2

import account.UserAccount
import ad.AdFlyweight
import ad.AdReporter
import ad.AdShowListener
import adcore.AdError
import ads.loader.AdLoadListener
import ads.loader.AdManager2
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.AAds2FragmentCheckinBinding
import dialog.DialogActionListener
import ext.CoinConverter
import ext.JobLauncher
import format.StringFormatter
import kotlinx.coroutines.launch
import eventbus.EventBus as JobScheduler
import eventbus.ServiceLocator
import strings.StringTable
import time.ServerClock
import toast.ToastUtils
import app.util.TimeUtils
import toast.ToastStyle

class CheckInFragment : DialogFragment(R.layout.a_ads2_fragment_checkin) {

    private val viewModel by viewModels<CheckInViewModel>()
    private var _binding: AAds2FragmentCheckinBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { CheckInAdapter() }
    private val shakeAnimator = AnimatorSet()

    /**
     * Set through onWithdrawItem; each items emission that is not empty resets it to the item with
     * the smallest order.
     */
    var selectedItem: ItemData2? = null
        private set

    /**
     * One shared listener serves every click, so each load on the reward slot ends in the same
     * success and failure handling.
     */
    private val rewardAdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            hideLoading()
            adFlyweight.show(requireActivity(), binding.adContainer, object : AdShowListener {
                override fun onAdShow() {}

                override fun onAdClose() {}

                override fun onAdShowFailed(adError: AdError) {
                    ToastUtils.show("", "", ToastStyle.DEFAULT)
                }

                // Reached only once the ad grants its reward; here the check-in is stored, the job
                // is launched, the button is locked and the reward dialog is shown, in that order.
                override fun onReward(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                    hideLoading()
                    // the next check-in opens one day after the start of today
                    UserAccount.setNextCheckInTime(TimeUtils.startOfDay(ServerClock.currentTimeMillis()) + 86400000)
                    val job = CheckInJob()
                    val scheduler = ServiceLocator.get(JobScheduler::class.java)
                    val name = CheckInJob::class.java.name
                    // The job's class name is passed as both name arguments to JobLauncher.
                    JobLauncher.launch("", "", name, scheduler, name, job, 0L)
                    binding.checkInButton.setImageResource(R.drawable.ic_check_in_done)
                    // The button remains enabled during loading, so locking it here stops further
                    // clicks from loading another reward ad after check-in.
                    binding.checkInButton.isEnabled = false
                    shakeAnimator.end()
                    val dialog = CheckInRewardDialog()
                    dialog.actionListener = object : DialogActionListener {
                        override fun onAction(activity: FragmentActivity) {
                            // Loads in the reward dialog's lifecycle scope, so the load follows
                            // that dialog, while the ad is still shown in this fragment's
                            // adContainer.
                            AdManager2.instance.load(1020, listener = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                    adFlyweight.show(dialog.requireActivity(), binding.adContainer, null)
                                }

                                override fun onAdLoadFailed() {}
                            }, scope = dialog.lifecycleScope)
                        }
                    }
                    dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
                }
            })
        }

        // Hiding the progress bar lets the user click again, since the button was never disabled.
        override fun onAdLoadFailed() {
            ToastUtils.show("", "", ToastStyle.DEFAULT)
            hideLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AAds2FragmentCheckinBinding.bind(view)
        binding.rvItems.adapter = adapter
        binding.checkInButton.setOnClickListener {
            showLoading()
            AdManager2.instance.load(
                viewModel.rewardAdSlotId,
                listener = rewardAdLoadListener,
                scope = viewLifecycleOwner.lifecycleScope
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.coins.collect { coins ->
                if (binding.tvBalance.text.isEmpty()) {
                    binding.tvBalance.text = (coins / UserAccount.coinConfig().coinsPerUnit()).toString()
                } else {
                    val view = binding.tvBalance
                    val current = view.text.toString()
                    // The shown text is stripped of a marker before toFloat, which throws if
                    // anything non-numeric remains.
                    val from = if (current.contains(StringTable.decode("", ""))) {
                        current.replace(StringTable.decode("", ""), StringTable.decode("", ""))
                    } else {
                        current
                    }
                    // count up from the shown value to the new cash amount
                    val animator = ValueAnimator.ofFloat(from.toFloat(), CoinConverter.toCash(UserAccount, coins))
                        .setDuration(400L)
                    // The pattern is built from a fixed prefix and a decoded part and is reused
                    // for every animation frame.
                    val format = StringFormatter.concat("%1\$01.", StringTable.decode("", ""), "")
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener { view.text = String.format(format, it.animatedValue) }
                    animator.start()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collect { items ->
                val sorted = items.sortedBy { it.order }
                adapter.setItems(sorted, true)
                if (sorted.isNotEmpty()) {
                    onWithdrawItem(sorted.first())
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held by this fragment.
        _binding = null
        super.onDestroyView()
    }

    fun onWithdrawItem(item: ItemData2) {
        selectedItem = item
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }
}
