/*
 * Shows a reward dialog with a three-column grid of cash values and a pulsing withdraw button,
 * then hands off to a follow-up withdraw dialog. The companion show checks the wallet first and
 * passes the eligible wallet item and an optional withdraw item to the dialog as JSON string
 * arguments. setupViews parses them back, binds the view model's item and highlight flows to the
 * adapter, and totals matching unclaimed records from the record store. A button press decides
 * withDraw by comparing coin totals and passes this dialog, as the ActionListener, to
 * startLuckyDraw. onAction then chooses the follow-up dialog from withDraw, the wallet item and
 * the withdraw item.
 */
package app.ui.reward

import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.databinding.RewardDialogBinding
import app.dialog2.ActionListener
import app.ads2.CoinManager
import app.ads2.WalletCheckCallback
import app.ads2.WalletItemData
import app.ads2.WithdrawDatabaseHolder
import app.ads2.WithdrawItemData
import app.ads2.toJson
import app.ads2.toWalletItemData
import app.ads2.toWithdrawItemData
import app.ads2.withdrawItemFromTerminal
import app.task.reward.LocalTaskCompletedMessage as MessageEvent
import eventbus.EventBus as EventBusCore
import eventbus.ServiceLocator as EventBusHost
import app.logging.Logging
import app.events.EventReporter as Tracker
import app.util2.StringTable

import com.app.mobile.ui.core.channel
import reward.RewardWithdrawDialog as ChannelWithdrawDialog
import com.app.mobile.ui.core.R

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as both the dialog and the ActionListener handed to startLuckyDraw, so the draw result
 * and the routing in onAction share the fields below.
 */
class WithdrawDialog : BaseBindingDialogFragment<RewardDialogBinding>(), ActionListener {
    /**
     * Parsed from the first argument in setupViews; onAction treats null as having no eligible
     * wallet item.
     */
    private var walletItemData: WalletItemData? = null
    private var withdrawItem: WithdrawItemData? = null
    /**
     * Only grows: each unclaimed record with amount 30 adds 30 * 100 = 3000 on every emission of
     * observeAll.
     */
    private var withdrawCount = 0
    /**
     * Written on each withdraw click and read by onAction to pick the plain follow-up dialog or a
     * record-based one.
     */
    var withDraw = false
    private val adapter by lazy { ValueSelectAdapter(requireContext()) }
    private val viewModel: LuckyDrawViewModel by viewModels()

    /**
     * Lazy, so binding is first touched when the entrance animation ends; it scales the button
     * from 1.0 to 0.9 and back without end until a click cancels it.
     */
    private val pulseAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(
            1.0f,
            0.9f,
        ).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun onAction() {
        // Without a wallet item, or when the coin check failed, a bare WithdrawDialogFragment is
        // shown after 500 ms and this dialog closes.
        if (walletItemData == null || !withDraw) {
            lifecycleScope.launchWhenResumed {
                delay(500)
                WithdrawDialogFragment()
                    .show(requireActivity().supportFragmentManager, StringTable.decrypt("", ""))
                dismissAllowingStateLoss()
            }
            return
        }
        // With no withdraw item from the arguments, the wallet item is stored as a record, then
        // records sharing its flag are looked up and the first one drives the next dialog.
        if (withdrawItem == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                walletItemData?.let {
                    WithdrawDatabaseHolder.recordDao().insert(it.toWithdrawItemData())
                }
                delay(500)
                // A missing additional block or flag leaves items null, so no follow-up dialog is
                // shown and only the dismiss runs.
                val type = walletItemData?.additional?.flag
                val items = if (type != null) {
                    WithdrawDatabaseHolder.recordDao().findByFlag(type)
                } else {
                    null
                }
                // Showing a dialog needs the UI thread and a resumed fragment, so this hops out of
                // the IO coroutine into launchWhenResumed.
                lifecycleScope.launchWhenResumed {
                    if (!items.isNullOrEmpty()) {
                        // The channel result decides between the channel-specific dialog and
                        // WithdrawDialogFragment, each built from the same record.
                        if (channel() == StringTable.decrypt("", "")) {
                            ChannelWithdrawDialog.newInstance(items[0])
                                .show(requireActivity().supportFragmentManager, StringTable.decrypt("", ""))
                        } else {
                            WithdrawDialogFragment.newInstance(items[0])
                                .show(requireActivity().supportFragmentManager, StringTable.decrypt("", ""))
                        }
                    }
                }
                dismissAllowingStateLoss()
            }
            return
        }
        // Both a wallet item and a withdraw item exist, so the argument item goes straight to the
        // next dialog; the not-null assertion relies on the check above.
        lifecycleScope.launchWhenResumed {
            delay(500)
            if (channel() == StringTable.decrypt("", "")) {
                ChannelWithdrawDialog.newInstance(withdrawItem!!)
                    .show(requireActivity().supportFragmentManager, StringTable.decrypt("", ""))
            } else {
                WithdrawDialogFragment.newInstance(withdrawItem!!)
                    .show(requireActivity().supportFragmentManager, StringTable.decrypt("", ""))
            }
            dismissAllowingStateLoss()
        }
    }

    override fun setupViews() {
        // Reads the second argument, the optional withdraw item serialised by show.
        withdrawItem =
            withdrawItemFromTerminal(
                arguments?.getString(StringTable.decrypt("", "")),
            )
        walletItemData = arguments?.getString(StringTable.decrypt("", "")).toWalletItemData()

        binding.recycler.adapter = adapter

        // The same spacing value is used for both gaps of the three-column grid.
        val spacing = resources.getDimension(R.dimen.IIhhhh6335h).toInt()
        binding.recycler.addItemDecoration(GridSpacingItemDecoration(3, spacing, spacing, false))

        // The view model's cash items and highlighted index are collected separately, so a
        // highlight change only updates the selection, not the list.
        lifecycleScope.launchWhenCreated {
            viewModel.cashItems.collect { items ->
                adapter.submitList(items)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.highlightIndex.collect { index ->
                adapter.setSelectedIndex(index)
            }
        }

        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.recordDao()
                .observeAll()
                .collect { it ->
                    for (
                    item in it
                    ) {
                        if (!item.claimed && item.amount == 30) {
                            withdrawCount += item.amount * 100
                        }
                    }
                }
        }
        // The button is disabled and its pulse stopped and reset to full size, so one press starts
        // only one draw.
        binding.withdrawButton.setOnClickListener { view ->
            view.isEnabled = false
            pulseAnimator.cancel()
            binding.withdrawButton.scaleX = 1.0f
            binding.withdrawButton.scaleY = 1.0f
            // Example: wallet coin 500 plus withdrawCount 3000 gives 3500; a balance of 4000 makes
            // withDraw true, a balance of 3500 makes it false.
            val total = (walletItemData?.coin ?: 0) + withdrawCount
            withDraw = total < CoinManager.coinFlow.value
            Logging.log("count=$withdrawCount=====value=${CoinManager.coinFlow.value}=======isWithDraw=$withDraw")
            val wallet = walletItemData
            val enabled = wallet?.additional?.enabled == true
            // Multiplying by 100 and dividing by 10000 amounts to coin / 100 with truncation: coin
            // 500 gives 5 lucky coins, coin 50 gives 0; it is 0 unless the item is enabled and
            // withDraw is true.
            val amount = ((if (enabled && withDraw && wallet != null) wallet.coin else 0) * 100).toFloat()
            val coins = (amount / 10000.0f).toInt()
            Logging.log(
                "Wallet.withdraw ===================== walletItemData = $wallet,LuckyDrawDialog lucky coins = $coins",
            )
            viewModel.startLuckyDraw(coins, this)
            // After the draw starts, the coin balance is refreshed and a completion message is
            // posted on the event bus, keyed by its class name.
            CoinManager.refresh()
            val event = MessageEvent("", 0)
            EventBusHost.get(EventBusCore::class.java)
                .post(MessageEvent::class.java.name, event, 0L)
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        // Swaps the wallet icon and text every 250 ms; the loop ends only when the lifecycle scope
        // is cancelled.
        lifecycleScope.launchWhenCreated {
            while (true) {
                delay(250)
                if (binding.walletIcon.isVisible) {
                    binding.walletIcon.visibility = View.INVISIBLE
                    binding.walletText.visibility = View.VISIBLE
                } else {
                    binding.walletIcon.visibility = View.VISIBLE
                    binding.walletText.visibility = View.INVISIBLE
                }
            }
        }

        // Entrance animation: scale and alpha grow from 0.3 to 1.0 over 300 ms with overshoot, and
        // the pulse starts only after it ends.
        ValueAnimator.ofFloat(
            0.3f,
            1.0f,
        ).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.contentLayout.scaleX = value
                binding.contentLayout.scaleY = value
                binding.contentLayout.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(
                object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        pulseAnimator.start()
                    }

                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                },
            )
        }.start()
    }

    companion object {
        /**
         * Process-wide guard against a second show while a wallet check is pending; both callbacks
         * clear it.
         */
        private var isShowing: Boolean = false

        fun show(
            fragmentManager: FragmentManager,
            fakeNoviceWalletItemData: WithdrawItemData? = null,
        ) {
            Logging.log("0-isShowing:$isShowing")
            if (isShowing) return
            isShowing = true
            GlobalScope.launch {
                Logging.log("1-isShowing:$isShowing")
                Logging.log("3-isShowing:$isShowing")
                CoinManager.checkWallet(
                    object : WalletCheckCallback {
                        override fun onSuccess() {
                            val current = CoinManager.currentWalletItem()
                            val walletItem =
                                if (current != null && current.additional?.enabled == true && current.remain > 0 &&
                                    CoinManager.coinFlow.value >= current.coin
                                ) {
                                    CoinManager.currentWalletItem()
                                } else {
                                    null
                                }
                            val dialog = WithdrawDialog()
                            val bundle = Bundle()
                            // A null item becomes the text null through Kotlin's nullable
                            // toString, and setupViews must parse that form back.
                            bundle.putString(StringTable.decrypt("", ""), (walletItem?.toJson()).toString())
                            bundle.putString(
                                StringTable.decrypt("", ""),
                                (fakeNoviceWalletItemData?.toJson()).toString(),
                            )
                            dialog.arguments = bundle
                            dialog.show(fragmentManager, StringTable.decrypt("", ""))
                            isShowing = false
                        }

                        // On failure no dialog is shown and the guard is cleared so a later call
                        // can retry.
                        override fun onFailed() {
                            Tracker.track("")
                            isShowing = false
                            Logging.log("2-isShowing:$isShowing")
                        }
                    },
                )
            }
        }
    }

    override fun getAnalyticsName(): String = StringTable.decrypt("", "")

    /**
     * Zero dim amount leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int {
        return -1
    }

    override fun getWindowAnimationRes(): Int {
        return -1
    }

    /**
     * Inflates without attaching to the container; the dialog framework adds the view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RewardDialogBinding = RewardDialogBinding.inflate(inflater, container, false)
}
