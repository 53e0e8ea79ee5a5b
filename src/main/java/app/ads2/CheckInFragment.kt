/*
 * Runs a full-screen, non-cancelable wallet dialog. It shows the coin balance converted to cash, a
 * watch-ad progress bar counted against five, a grid of withdraw options, and buttons that start
 * reward ads. setupViews wires the clicks, sends the balance flow to CounterTextCollector and the
 * withdraw table flow to SlotListCollector, starts looping animators, and subscribes to login and
 * task-reward events on the event bus. Each ad button passes its own listener object to
 * AdSlotManager, and those listeners call back into the fragment's binding, adapter and
 * updateProgress. The boost button stays disabled while TaskCenter.zeroTime equals the start time
 * truncated to the hour plus one day, which BoostListener sets after a reward.
 */
package app.ads2

import eventbus.ServiceLocator
import eventbus.EventBus
import ad.base.ArgChecks
import app.util2.StringTable as Strings
import ads.fullscreen.WebActivity
import ads.loader.AdSlotManager
import toast.ToastUtils
import app.base.ActivityCallback
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.events.EventReporter
import app.task.TaskCenter
import app.task.reward.LocalTaskCompletedMessage as TaskRewardEvent
import app.ui.reward.WithdrawDialog
import app.userinfo.DeviceInfo
import app.userinfo.LoadingStateListener as PageStateListener
import app.util.MILLIS_PER_DAY
import app.util.ToastHelper
import app.util.setGone
import app.util.setVisible
import app.util.truncateToHour
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createSplashAd
import com.app.mobile.ui.core.createCashDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.base.AdEventCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import server.task.ServerTaskParams
import app.dialog.EventReporter as EventPoster
import app.util.AppContext
import app.error.ApiError
import eventbus.EventBus as EventStore
import eventbus.ServiceLocator as EventStoreProvider
import app.time.TimeTracker
import app.util.AdRuntime
import app.util2.StringTable
import app.databinding.CheckInFragmentBinding
import app.screen.ScreenLock

/**
 * Implements WithdrawItemListener so the adapter and SlotListCollector can push a selected option
 * into onWithdrawItem, and PageStateListener so loading and error states reach the hosting
 * activity through notifyActivitySecondary.
 */
class CheckInFragment : BaseBindingDialogFragment<CheckInFragmentBinding>(), WithdrawItemListener,
    PageStateListener {

    /**
     * Lazy, so requireContext is only called once the fragment is attached; the fragment is passed
     * in as the adapter's selection listener.
     */
    val adapter: WalletV2Adapter by lazy { WalletV2Adapter(requireContext(), this) }

    /**
     * Read from the bundle written by create; falls back to false when the fragment has no
     * arguments at all.
     */
    val isNovice: Boolean by lazy {
        arguments?.getBoolean(Strings.get("", "")) ?: false
    }

    val viewModel: WalletViewModel by viewModels()
    /**
     * Filled at the end of setupViews with the three local loops plus bounceAnimator, so
     * onDestroyView can cancel every one of them; empty until then.
     */
    private var animators = emptyList<Animator>()


    /**
     * Built with the fragment but started or ended only by the boost-state checks; each 1300 ms
     * cycle scales the boost button 1.0 to 1.1 and back, restarting forever since -1 is an
     * infinite repeat count.
     */
    private val bounceAnimator: ValueAnimator =
        ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
            duration = 1300
            interpolator = BounceInterpolator()
            addUpdateListener(::pulseBoostButton)
            repeatMode = ValueAnimator.RESTART
            repeatCount = -1
        }

    /**
     * The logged-in path shows a hint, opens a LoadingDialog and requests slot 2000 straight away;
     * once that dialog is dismissed, its callback loads the same slot with AdShowCallback, whose
     * reward withdraws the selected option. Users who are not logged in are sent to WeChat login,
     * and its result comes back through the WechatLoginMessage subscription made in setupViews.
     */
    private fun claimReward() {
        EventReporter.trackError(Strings.get("", ""))
        if (DeviceInfo.UserInfo.isLoggedIn()) {
            showHintTextIn(Strings.get("", ""))

            val ac = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventReporter.trackClick(Strings.get("", ""))
                    AdSlotManager.instance.loadAd(2000, 0, 0,
                        AdShowCallback(this@CheckInFragment), lifecycleScope)
                }
            }

            val loading = LoadingDialog()
            loading.dismissListener = ac
            loading.show(childFragmentManager, Strings.get("", ""))
            // The request starts fetching while the loading dialog is on screen, before the
            // dismiss callback asks for the same slot and arguments.
            AdSlotManager.instance.requestAd(2000, 0, 0)
        } else {
            EventReporter.trackError(Strings.get("", ""))
            WeChatLogin.startLogin(requireActivity() as BaseActivity)
        }
    }


    /**
     * Posts a WalletCloseMessage keyed by its class name after every dismissal, so subscribers to
     * that name learn the wallet closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ServiceLocator.get(EventBus::class.java).post(
            WalletCloseMessage::class.java.name,
            WalletCloseMessage(""), 0L
        )
    }


    override fun onLoading() {
        notifyActivitySecondary()
    }

    override fun getAnalyticsName(): String {
        return Strings.get("", "")
    }

    /**
     * Clears the activity state the same way as onLoading, then shows an error toast.
     */
    override fun onError() {
        notifyActivitySecondary()
        ToastUtils.showError("", "", ToastHelper)
    }

    override fun onEmpty() {

    }

    override fun onContent() {

    }

    /**
     * No dim together with match-parent width and height makes the dialog cover the window without
     * darkening what is behind it.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        getDialog()?.getWindow()?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Neither an outside touch nor back closes the dialog; it closes only through code such as
        // CloseAction or onCalendarClick.
        setCancelableOutside(false)
        setCancelable(false)

        binding.ruleButton.setOnClickListener(::onRuleClick)
        binding.calendarButton.setOnClickListener(::onCalendarClick)

        // Bound to this fragment's lifecycle from CREATED and delivered on Main.immediate; each
        // login message is handed to WeChatLogin.handleLoginResult with this fragment.
        ServiceLocator.get(EventBus::class.java).bindLifecycle<WechatLoginMessage>(this,
                WechatLoginMessage::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { message ->
            WeChatLogin.handleLoginResult(
                requireActivity() as BaseActivity,
                message,
                this@CheckInFragment,
            )
        }

        // Setup wallet balance
        lifecycleScope.launchWhenCreated {
            // Every balance emission goes through CounterTextCollector, which counts the text up
            // or down to the new value.
            WalletManager.coinBalance.collect(CounterTextCollector(this@CheckInFragment))
        }
        // Writes the converted balance at once. Because this text parses as a float, the collector
        // animates from it on its first emission instead of setting it; for example, a value of
        // 500 with a ratio of 100 shows 5.0.
        binding.balanceText.setText((WalletManager.coinBalance.value.toFloat() / TaskCenter.instance.localTaskStore.completionRatio).toString())

        val watchCount = WalletManager.watchCount
        // Integer percent of five watches: 3 watches give 3 * 100 / 5 = 60, and counts above five
        // give more than 100.
        binding.progressBar.progress = watchCount * 100 / 5

        val countBetweenTexts = getString(R.string.watch_ad_progress, watchCount, 5)
        binding.progressText.setText(countBetweenTexts)

        val completionRatio = getString(R.string.watch_ad_target, 5)
        binding.tipText.setText(completionRatio)
        lifecycleScope.launchWhenCreated {
            // The withdraw table is observed from the database; each emission is sorted, put in
            // the adapter and used to refresh the claim button.
            WithdrawDatabaseHolder.getDao().observeAll().collect(SlotListCollector(this@CheckInFragment))
        }
        binding.recyclerView.apply {
            adapter = this@CheckInFragment.adapter
            // Three-column grid using the grid_spacing dimension for both spacing arguments.
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    this@CheckInFragment.resources.getDimension(R.dimen.grid_spacing).toInt(),
                    this@CheckInFragment.resources.getDimension(R.dimen.grid_spacing).toInt(), false
                )
            )
        }

        binding.boostButton.setOnClickListener(::onBoostClick)


        // The claim button breathes between scale 1.0 and 0.9, reversing every 350 ms forever.
        val animator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {

            addUpdateListener(::pulseClaimButton)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
            duration = 350
        }
        animator.start()

        // The coin icon scales from 1.0 down to 0 and back every 350 ms.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0f).apply {

            addUpdateListener(::pulseCoinIcon)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
            duration = 350
        }
        pulseAnimator.start()

        // With a single value, the gift icon moves toward an offset of 50 on both axes and back
        // every 350 ms.
        val translateAnimator = ValueAnimator.ofFloat(50f).apply {

            addUpdateListener(::onTranslateAnimation)
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
            duration = 350
        }
        translateAnimator.start()
        // bounceAnimator is included so onDestroyView cancels it along with the loops created
        // here.
        animators = listOf(animator, pulseAnimator, translateAnimator, bounceAnimator)

        // The same comparison appears in updateProgress and onCalendarClick: equal means the boost
        // reward has already set zeroTime to this period's end.
        if (TaskCenter.instance.zeroTime == TimeTracker.instance.startTime.truncateToHour()
                .plus(MILLIS_PER_DAY)
        ) {
            binding.boostButton.setImageResource(R.drawable.boost_button_disabled)
            binding.boostButton.isEnabled = false
            bounceAnimator.end()
        } else {
            binding.boostButton.setImageResource(R.drawable.boost_button_enabled)
            binding.boostButton.isEnabled = true
            bounceAnimator.start()
        }

        binding.watchAdButton.setOnClickListener(::onWatchAdClick)
        binding.claimButton.setOnClickListener(::onClaimButtonClick)

        // Delivered from STARTED; the 500 ms wait, plus updateProgress's own 100 ms, gives the
        // task store time to update before the bar is read again.
        ServiceLocator.get(EventBus::class.java)
            .bindLifecycle<TaskRewardEvent>(
                this@CheckInFragment,
                TaskRewardEvent::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false,
            ) {
                lifecycleScope.launch {
                    delay(500)
                    updateProgress()
                }

            }

    }

    /**
     * Boost loads slot 2000 with BoostListener, whose reward disables the button for the period.
     */
    private fun onBoostClick(view: View) {
        notifyActivityTertiary()
        AdSlotManager.instance.loadAd(2000, 0, 0, BoostListener(this), lifecycleScope)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): CheckInFragmentBinding = CheckInFragmentBinding.inflate(
        layoutInflater, container, false
    )

    private fun onRuleClick(view: View) {
        WebActivity.start(requireContext(), Strings.get("", ""))
    }

    private fun pulseCoinIcon(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.coinIcon.scaleX = scale
        binding.coinIcon.scaleY = scale
    }

    /**
     * Once boost is used, the calendar button simply closes the wallet. Otherwise it shows an
     * AdPromptDialog on the activity's fragment manager with a true flag, and when that dialog
     * closes, CloseAction closes this one too.
     */
    private fun onCalendarClick(view: View) {
        if (TaskCenter.instance.zeroTime == TimeTracker.instance.startTime.truncateToHour()
                .plus(MILLIS_PER_DAY)
        ) {
            dismissAllowingStateLoss()
        } else {
            val adPromptDialog = AdPromptDialog()
            adPromptDialog.setArguments(Bundle().apply {
                putBoolean(Strings.get("", ""), true)
            })
            adPromptDialog.dismissListener = CloseAction(this@CheckInFragment)
            requireActivity().supportFragmentManager.let { fragmentManager ->
                adPromptDialog.show(
                    fragmentManager, Strings.get("", "")
                )
            }
        }
    }

    /**
     * A plain watch-ad run: AdLoader shows the ad, and on close records the task position and
     * posts a ReportAction.
     */
    private fun onWatchAdClick(view: View) {
        notifyActivityTertiary()
        AdSlotManager.instance.loadAd(2000, 0, 0, AdLoader(this@CheckInFragment), lifecycleScope)
    }

    private fun onTranslateAnimation(animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        binding.giftIcon.translationX = offset
        binding.giftIcon.translationY = offset
    }

    private fun pulseBoostButton(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.boostButton.scaleX = scale
        binding.boostButton.scaleY = scale
    }

    /**
     * Does nothing when selectedPosition is past the list. For a claimed or locked option with
     * fewer than five watches, it opens the createSplashAd dialog. With five or more, it calls
     * claimReward only when a wallet is selected, coinCount covers wallet.coin, remain is above
     * zero and canWithDraw is true; every other case opens WithdrawDialog. An option that is
     * neither claimed nor locked is claimed when the balance covers coinRequired and it has an
     * icon; otherwise a RetryAdLoader ad runs.
     */
    private fun onClaimButtonClick(view: View) {
        if (adapter.selectedPosition < adapter.items.size) {
            val entity = adapter.items[adapter.selectedPosition]
            if (entity.claimed || entity.locked) {
                if (WalletManager.watchCount >= 5) {
                    val wallet = WalletManager.selectedWallet()
                    if (wallet == null || WalletManager.coinCount.value.toInt() < wallet.coin) {
                        WithdrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                    } else if ((WalletManager.selectedWallet()?.remain ?: 0) <= 0) {
                        WithdrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                    } else if (WalletManager.selectedWallet()?.additionalInfo?.canWithDraw == true) {
                        claimReward()
                    } else {
                        WithdrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
                    }
                } else {
                    createSplashAd().apply {
                        setArguments(Bundle().apply {
                            putString(Strings.get("", ""),
                                WalletManager.selectedWallet()?.debugToString().toString())
                        })
                        // WalletItemSelector decides between claiming and WithdrawDialog once the
                        // dialog reports a choice.
                        presenter = WalletItemSelector(this@CheckInFragment)
                    }.show(childFragmentManager, Strings.get("", ""))
                }
            } else if (WalletManager.coinBalance.value.toInt() >= entity.coinRequired && entity.icon != null) {
                claimReward()
            } else {
                notifyActivityTertiary()
                AdSlotManager.instance.loadAd(2000, 0, 0,
                    RetryAdLoader(this@CheckInFragment), lifecycleScope)
            }
        }
    }

    /**
     * Uses the same affordability rule as the claim path: a balance of at least coinRequired and a
     * non-null icon hide the tag and show the active claim image. The redraw lets the grid show
     * the new selection.
     */
    override fun onWithdrawItem(withdrawItemData: AdSlot2) {
        if (WalletManager.coinBalance.value.toInt() >= withdrawItemData.coinRequired && withdrawItemData.icon != null) {
            binding.tagView.setGone()
            binding.claimButton.setImageResource(R.drawable.claim_button_active)
        } else {
            binding.claimButton.setImageResource(R.drawable.claim_button_inactive)
            binding.tagView.setVisible()
        }

        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the lock is applied again after the user
        // returns.
        ScreenLock.lockScreen(requireActivity(), true)
    }

    // the endless loops go with the view
    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
    }

    private fun pulseClaimButton(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.claimButton.scaleX = scale
        binding.claimButton.scaleY = scale
    }

    companion object {
        /**
         * Stores isNovice under the same key the isNovice property reads back.
         */
        fun create(isNovice: Boolean = false): CheckInFragment {
            val fragment = CheckInFragment()
            val bundle = Bundle()
            bundle.putBoolean(Strings.get("", ""), isNovice)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Used by the watch-ad button; shows the loaded ad in adContainer only while the fragment
     * still has an activity.
     */
    class AdLoader(val fragment: CheckInFragment) : AdLoadListener {

        /**
         * Only the close event carries the ad's identifiers; clicks and shows do nothing, and
         * errors show a toast.
         */
        class AdLoaderCallback(val fragment: CheckInFragment) : AdEventCallback {
            override fun onAdClicked() {
            }

            override fun onAdShown() {
            }

            override fun onAdError(adError: ApiError) {
                ToastUtils.showToast("", "", AppContext)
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
                ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                
                fragment.notifyActivityPrimary()
                
                fragment.showHintTextIn(StringTable.getString("", ""))
                
                // ServerTaskParams is built from the closed ad's uuid, slot, platform, ad id,
                // price and activity time; requestId goes only to checkArgs.
                TaskCenter.recordTaskPosition(
                    taskPosition = StringTable.getString("", ""),
                    serverTaskParams = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                
                val event = ReportAction()
                val store = EventStoreProvider.get(EventStore::class.java)
                val name = ReportAction::class.java.name
                // The ReportAction class name is passed both as the event name and as the store
                // key, together with the bus instance.
                EventPoster.reportEvent("", "", name, store, name, event, 0L)
            }
        }

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // Runs before the attach check, so the activity state is cleared even when the ad
            // cannot be shown.
            fragment.notifyActivityPrimary()
            
            if (fragment.activity != null) {
                adFlyweight.show(
                    fragment.requireActivity(),
                    fragment.binding.adContainer,
                    AdLoaderCallback(fragment)
                )
            }
        }

        /**
         * A failed load shows a toast and clears the activity state, so the loading indicator does
         * not stay up.
         */
        override fun onAdFailed() {
            ToastUtils.showToast("", "", AppContext)
            fragment.notifyActivityPrimary()
        }
    }

    /**
     * Used by the claim button when the selected option is not yet affordable; on close it records
     * the same task position flow as AdLoader.
     */
    class RetryAdLoader(val fragment: CheckInFragment) : AdLoadListener {

        class RetryAdLoaderCallback(val fragment: CheckInFragment) : AdEventCallback {
            override fun onAdClicked() {
            }

            override fun onAdShown() {
            }

            override fun onAdError(adError: ApiError) {
                ToastUtils.showToast("", "", AppContext)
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
                ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                
                fragment.notifyActivityPrimary()
                
                fragment.showHintTextIn(StringTable.getString("", ""))
                
                TaskCenter.recordTaskPosition(
                    taskPosition = StringTable.getString("", ""),
                    serverTaskParams = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                
                val event = ReportAction()
                val store = EventStoreProvider.get(EventStore::class.java)
                val name = ReportAction::class.java.name
                EventPoster.reportEvent("", "", name, store, name, event, 0L)
            }
        }

        /**
         * Unlike AdLoader, this calls requireActivity without first checking that the fragment is
         * attached.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            fragment.notifyActivityPrimary()
            
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                RetryAdLoaderCallback(fragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.showToast("", "", AppContext)
            fragment.notifyActivityPrimary()
        }
    }

    /**
     * Given to AdPromptDialog as its dismiss listener, so closing that prompt also closes this
     * wallet dialog, even after state save.
     */
    class CloseAction(val fragment: CheckInFragment) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            fragment.dismissAllowingStateLoss()
        }
    }
    /**
     * Claims only when the current wallet item exists, the balance covers its coin, remain is
     * above zero and canWithDraw is true. For example, coin 300, balance 500, remain 2 and
     * canWithDraw true claim, while a null item falls to WithdrawDialog.
     */
    class WalletItemSelector(val fragment: CheckInFragment) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val walletService = WalletManager

            val showWithdraw = walletService.currentWalletItem()?.run {
                walletService.coinBalance.value >= coin && this.remain > 0
                        && additionalInfo?.canWithDraw == true
            } ?: false
            if (showWithdraw) {
                fragment.claimReward()
                return
            }
            // Indexes the adapter directly, so selectedPosition must be inside items when this
            // runs.
            WithdrawDialog.show(
                fragment.childFragmentManager,
                fragment.adapter.items[fragment.adapter.selectedPosition]
            )
        }
    }

    // A reward video in the dialog's ad container; what its reward brings is the subclass's
    abstract class RewardVideoListener(val fragment: CheckInFragment) : AdLoadListener {
        /**
         * Called only from onAdClosed, after checkArgs, so a subclass acts only once an ad has
         * been shown and closed.
         */
        abstract fun onRewarded()

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // Runs before the attach check, so the activity state is cleared even when nothing can
            // be shown.
            fragment.notifyActivityPrimary()
            if (fragment.activity == null) return
            adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, object : AdEventCallback {
                override fun onAdClicked() {
                }

                override fun onAdShown() {
                }

                override fun onAdError(adError: ApiError) {
                    ToastUtils.showToast("", "", AppContext)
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
                    ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                    onRewarded()
                }
            })
        }

        /**
         * A failed load shows a toast and clears the activity state, without calling onRewarded.
         */
        override fun onAdFailed() {
            ToastUtils.showToast("", "", AppContext)
            fragment.notifyActivityPrimary()
        }
    }

    // Claim: a reward video, then the withdraw of the selected option
    class AdShowCallback(fragment: CheckInFragment) : RewardVideoListener(fragment) {
        override fun onRewarded() {
            // getOrNull makes a selection left stale by a list change end quietly instead of
            // throwing.
            val item = fragment.adapter.items.getOrNull(fragment.adapter.selectedPosition) ?: return
            WalletManager.withdraw(item) { code, withdrawItemData ->
                if (code == WithdrawErrorCode.SUCCESS) {
                    // On SUCCESS, the cash dialog shows the withdrawn amount divided by
                    // completionRatio, the same conversion the balance text uses; any other code
                    // shows a toast.
                    createCashDialog(
                        (withdrawItemData.amount / TaskCenter.localTaskStore.completionRatio).toString()
                    ).show(fragment.childFragmentManager, StringTable.getString("", ""))
                } else {
                    ToastUtils.showToast("", "", AppContext)
                }
            }
        }
    }

    // Boost: a reward video once a day; the button stays off until the next day's zero time
    class BoostListener(fragment: CheckInFragment) : RewardVideoListener(fragment) {
        override fun onRewarded() {
            // Stores exactly the value that setupViews, onCalendarClick and updateProgress compare
            // against, so the following refresh disables the button and ends the bounce.
            TaskCenter.zeroTime = TimeTracker.instance.startTime.truncateToHour() + MILLIS_PER_DAY
            fragment.updateProgress()
        }
    }

    // The balance in cash: set at once the first time, then counted to the new value in 400 ms
    class CounterTextCollector(val fragment: CheckInFragment) : FlowCollector<Int> {
        /**
         * When the balance text does not parse as a float, the target is written directly.
         * Otherwise a 400 ms animator counts from the shown number to the target, writing each
         * frame as text.
         */
        override suspend fun emit(value: Int) {
            val text = fragment.binding.balanceText
            val target = value / TaskCenter.localTaskStore.completionRatio
            val shown = text.text.toString().toFloatOrNull()
            if (shown == null) {
                text.text = target.toString()
                return
            }
            ValueAnimator.ofFloat(shown, target).setDuration(400L).apply {
                addUpdateListener { text.text = (it.animatedValue as Float).toString() }
            }.start()
        }
    }

    // The withdraw options of the table in their order; the selected one sets the claim button
    class SlotListCollector(val fragment: CheckInFragment) : FlowCollector<List<AdSlot2>> {
        override suspend fun emit(value: List<AdSlot2>) {
            // Sorted with ItemComparator before reaching the adapter, so selectedPosition indexes
            // the sorted order. An empty or shorter list skips the claim-button refresh.
            val items = value.sortedWith(ItemComparator())
            fragment.adapter.setItems(items)
            items.getOrNull(fragment.adapter.selectedPosition)?.let { fragment.onWithdrawItem(it) }
        }
    }

    /**
     * Waits 100 ms, then redraws the bar from WalletManager.getDailyCount(); for example, 2 gives
     * 100 * 2 / 5 = 40. It then repeats the boost-state check from setupViews.
     */
    fun updateProgress() {
        lifecycleScope.launch {
            delay(100)
            val progress = WalletManager.getDailyCount()
            binding.progressBar.setProgress(100 * progress / 5)
            binding.progressText.setText(getString(R.string.AccAc5cc877, progress, 5))
            binding.tipText.setText(getString(R.string.CvvvC688vv2, 5))

            val currentTime = TaskCenter.zeroTime
            val targetTime = TimeTracker.startTime.truncateToHour() + MILLIS_PER_DAY
            // Equal means boost was taken this period: the disabled image is shown, clicks are off
            // and the bounce stops at its end value; otherwise the button is enabled and bouncing.
            if (currentTime == targetTime) {
                binding.boostButton.setImageResource(R.drawable.Fpp9Fpp0p)
                binding.boostButton.isEnabled = false
                bounceAnimator.end()
            } else {
                binding.boostButton.setImageResource(R.drawable.FppF760p0pp)
                binding.boostButton.isEnabled = true
                bounceAnimator.start()
            }
        }
    }
}
