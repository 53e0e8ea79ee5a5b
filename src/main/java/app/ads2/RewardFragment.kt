/*
 * Shows a full-screen wallet dialog with the coin balance, a two-column grid of reward items and a
 * withdraw button, and opens ads and login prompts around them. setupViews wires the clicks and
 * starts collectors for the coin flow, the item database and two event-bus messages. It also
 * schedules an entry ad on slot 1020 after a one- or two-second delay. A withdraw tap either asks
 * for WeChat login or shows a wallet or withdraw dialog, or it runs claimReward. claimReward shows
 * a LoadingDialog whose dismissal plays a slot-2000 ad; closing that ad calls
 * WalletManager.withdraw, and WithdrawResultHandler shows the coin dialog. The adapter's selection
 * and position and the CoinManager flags are the state these steps share.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.AdFlyweight
import ads.fullscreen.WebActivity
import ads.loader.AdLoadListener
import ads.loader.AdManager2
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.ActivityCallback as DismissCallback
import app.base.GridSpacingItemDecoration
import app.databinding.ActivityCoinBinding
import app.ads2.LoadingDialog
import eventbus.EventBus as EventBusHelper
import eventbus.EventBusProvider
import app.events.EventReporter
import app.sound.SoundPlayer as PlayerHelper
import app.task.TaskManager
import app.task.reward.LocalTaskCompletedMessage as TaskPosition
import app.ui.reward.WithdrawDialog
import app.userinfo.LoadingStateListener as PageStateListener
import app.userinfo.UserInfoCache
import app.util.AdRuntime
import app.util.ToastHelper
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createSplashAd as createWalletDialog
import com.app.mobile.ui.core.getChannel
import com.app.mobile.ui.core.getLoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ActivityCallback as ActivityAction
import app.base.ScopeProvider
import app.dialog.EventReporter as DialogEvents
import app.error.ApiError as AdErrors
import eventbus.EventBus as PopupService
import eventbus.ServiceLocator
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import toast.ToastStyle as DefaultToastStyle
import app.ads2.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import server.task.TaskRecord
import ad.base.AdListener
import app.error.ApiError
import eventbus.EventBus as EventBusCore
import app.task.reward.LocalTaskCompletedMessage as MessageEvent
import app.ads2.RewardReportJob as AdWithdrawEvent
import app.ads2.AdSlot2 as RewardItem
import app.ads2.AdSlot2
import app.ads2.EmpowerFragment as ConfirmDialog
import app.ads2.EmpowerFragment
import app.util.setGone
import app.util.setVisible
import app.util.roundFloat
import com.app.mobile.ui.core.createCoinDialog

/**
 * Serves as the item listener for its own adapter through onWithdrawItem, and as the page-state
 * listener through onLoading, onError, onEmpty and onContent.
 */
class RewardFragment : BaseBindingDialogFragment<ActivityCoinBinding>() , WithdrawItemListener,
    PageStateListener {

    /**
     * Shown by the entry sequence in setupViews before an entry ad is loaded, and dismissed in
     * onAdFailed of showRewardAd and loadAndShowAd; claimReward builds its own separate
     * LoadingDialog.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    /**
     * Lazy because it needs requireContext(); it is first touched in setupViews, once the fragment
     * is attached.
     */
    private val adapter by lazy {
        WalletListAdapter3(
            requireContext(),
            this
        )
    }

    /**
     * Dismissing with state loss allowed avoids an exception when state is already saved;
     * onDismiss then posts WalletCloseMessage.
     */
    private fun onCloseClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    /**
     * Opens WebActivity with a page string read from StringTable.
     */
    private fun onShareClick(view: View) {
        WebActivity.start(
            requireContext(),
            StringTable.decode("", "")
        )
    }

    /**
     * Opens the withdrawal history screen as a separate activity on top of the host.
     */
    private fun onHistoryClick(view: View) {
        startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
    }

    /**
     * Runs in the process lifecycle scope on the IO dispatcher, so ShowAdDialogLambda keeps
     * running even after this fragment is destroyed; the click is wired only in the check-in
     * branch of setupViews.
     */
    private fun onSyncClick(view: View) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            ShowAdDialogLambda(this@RewardFragment)()
        }
    }

    /**
     * Picks one of four paths for a withdraw tap: the empower dialog, the threshold claim or a
     * withdraw dialog for completed or locked items, a direct claim, or a rewarded ad.
     */
    private fun onRewardClick(view: View) {
        val grader = CoinManager
        // The empower (login) prompt takes priority over everything else, and that tap ends after
        // onEmpowerDialogShown records that it was shown.
        if (grader.shouldShowEmpowerDialog()) {
            PlayerHelper.play(R.raw.AAv2vvvv899)
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(ConfirmDialogListener(dialog))
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))

            grader.onEmpowerDialogShown()
            return
        }

        // Guards the list read below; with an empty list, selectedPosition 0 is not less than size
        // 0, so the tap does nothing.
        val index = adapter.selectedPosition
        if (index >= adapter.items.size) {
            return
        }

        val current = adapter.items[index]
        if (current.isCompleted || current.isLocked) {
            // Five or more completed tasks allow a direct claim when goldFlow has reached the
            // current wallet item's coin value. For example, gold 300 against coin 200 with remain
            // 1 and enabled status claims; otherwise WithdrawDialog opens for the selected item.
            if (grader.completedTaskCount() >= 5) {
                val reachedProgress = grader.currentWalletItem()?.let {
                    grader.goldFlow.value.toInt() >= it.coin
                } == true
                if (reachedProgress && (grader.currentWalletItem()?.remain ?: 0) > 0
                    && grader.currentWalletItem()?.status?.enabled == true
                ) {
                    claimReward()
                    return
                }
                WithdrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
            } else {
                // Below five completed tasks, the wallet dialog is shown, and dismissing it loads
                // another ad.
                showWithdrawDialog()
            }
            return
        }

        // Uses the coins flow, not goldFlow. With coins 80 and coinCost 100, this goes to the else
        // branch: it shows a loading state and plays a slot-2000 ad, whose close is handled by
        // AdRewardListener.
        if (grader.coins.value.toInt() >= current.coinCost && current.rewardInfo != null) {
            claimReward()
        } else {
            notifyActivityTertiary()
            // Slot 2000 was already requested in setupViews, so this load can be served from that
            // request.
            AdManager2.getInstance().loadAd(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    notifyActivitySecondary()
                    adFlyweight.show(requireActivity(), binding.layout, AdRewardListener(this@RewardFragment))
                }

                override fun onAdFailed() {
                    notifyActivitySecondary()
                }
            }, scope = lifecycleScope)
        }
    }

    /**
     * Both loading and error states call notifyActivitySecondary; onError also shows a toast.
     */
    override fun onLoading() {
        this.notifyActivitySecondary()
    }

    override fun onError() {
        this.notifyActivitySecondary()
        ToastUtils.showText("", "", ToastHelper)
    }

    /**
     * Hides the tip when the balance covers the item and it carries rewardInfo. For example, coins
     * 150 with coinCost 100 hides it, and coins 50 shows it. The whole grid is then rebound.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        if (CoinManager.coins.value.toInt() >= withdrawItemData.coinCost && withdrawItemData.rewardInfo != null) {
            binding.tipView.setGone()
        } else {
            binding.tipView.setVisible()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onEmpty() {
    }

    override fun onContent() {
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * A zero dim amount and MATCH_PARENT in both directions make the dialog cover the screen
     * without darkening what is behind it.
     */
    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    var adShown = false
    /**
     * Stays null until setupViews assigns it; requestPinWidget reads it to test pin support.
     */
    var appWidgetManager: AppWidgetManager? = null

    /**
     * 请求固定小组件
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val widget = ComponentName(requireActivity(), AdWidgetProvider::class.java)
        // Pinning needs API 26 and a launcher that supports it; while the field is null, the safe
        // call makes the comparison false and nothing is requested.
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
            appWidgetManager.requestPinAppWidget(widget, null, null)
            // Recorded right after the pin request is sent.
            CoinManager.markWidgetRequested()
        }
    }

    override fun setupViews() {
        // Each time the layout's window gains focus, this waits one second and shows the slot-1020
        // ad if entry has not yet been marked. If binding.layout is null, nothing is collected.
        lifecycleScope.launch {
            binding.layout?.let { AdRuntime.windowFocusFlow(it) }?.collect {
                if (it) {
                    delay(1000)
                    if (!CoinManager.hasEntered()) {
                        showRewardAd(true)
                    }

                }
            }
        }
        appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Sets the dialog window type to an ordinary application window.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        // Preloads slot 2000 so that the later loadAd(2000) calls in onRewardClick and claimReward
        // can use it.
        AdManager2.getInstance().requestAd(2000)
        binding.closeView.setOnClickListener(this::onCloseClick)
        binding.shareView.setOnClickListener(this::onShareClick)
        binding.historyView.setOnClickListener(this::onHistoryClick)
        // The check-in bar exists only for one channel from StringTable. Its progress is out of 7
        // days; for example, 3 check-in days fill 3 of 7 steps and show "3".
        if (getChannel()
            == StringTable.decode("", "")
        ) {
            binding.checkInGroup.setVisible()
            binding.checkInProgress.max = 7
            binding.checkInProgress.progress = UserInfoCache.getCheckInDays()
            binding.checkInDays.text = UserInfoCache.getCheckInDays().toString()
            binding.syncView.setOnClickListener(this::onSyncClick)
        } else {
            binding.checkInGroup.setGone()
        }

        val eventBusProvider = EventBusProvider
        // Observes WeChat login results from CREATED onward on the main thread.
        eventBusProvider.get(EventBusHelper::class.java).observeEvent(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { message: WechatLoginMessage ->
            if (
                getLoginType()
                == StringTable.decode("", "")
            ) {
                // With this login type, a successful login goes straight into claimReward, so the
                // claim that prompted the login goes on.
                WeChatLogin.handleLogin(
                    requireActivity() as BaseActivity,
                    message
                ) { claimReward() }
            } else {
                WeChatLogin.handleLogin(
                    requireActivity() as BaseActivity,
                    message,
                    null
                )
            }
        }

        // 当前金币显示
        lifecycleScope.launchWhenCreated {
            // Displays raw coins divided by completionRatio. For example, 5000 coins with a ratio
            // of 10000 shows "0.5".
            CoinManager.coins.collect {
                binding.coinText.text = it.toFloat().div(
                    TaskCenter.localTaskStore.completionRatio
                ).toString()
            }
        }
        // Sets the text once right away so it is filled before the collector above first runs.
        binding.coinText.text =
            CoinManager.coins.value.toFloat().div(
                TaskCenter.localTaskStore.completionRatio
            ).toString()

        lifecycleScope.launchWhenCreated {
            // Every database change replaces the grid contents through RewardItemsCollector.
            WithdrawDatabaseHolder.getDao().observeAll().collect(RewardItemsCollector(this@RewardFragment))
        }
        binding.walletList.adapter = adapter
        // The same pixel offset is used for both spacing arguments of the two-column grid
        // decoration.
        val itemOffset: Int = resources.getDimension(R.dimen.A7jjj591jjA).toInt()
        binding.walletList.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                itemOffset,
                itemOffset,
                false
            )
        )
        binding.withdrawButton.setOnClickListener(this::onRewardClick)
        //进入后执行
        lifecycleScope.launch {
            // First entry waits one second and plays the slot-1020 ad with dismissOnClose true.
            // markEntered is reached only in the else branch, so the window-focus collector above
            // may also try to show an ad.
            if (!CoinManager.hasEntered()) {
                delay(1000)
                loadAndShowAd(true)
            } else {
                // The two nested tests read the same login type against two StringTable entries.
                // One path calls showRewardAd and the other calls loadAndShowAd, both after the
                // loading dialog and a one-second wait. The outer else waits two seconds and skips
                // the loading dialog.
                if (getLoginType()
                    != StringTable.decode("", "")
                ) {
                    if (getLoginType()
                        == StringTable.decode("", "")
                    ) {
                        loadingDialog.show(
                            requireActivity().supportFragmentManager,
                            StringTable.decode("", "")
                        )
                        delay(1000)
                        showRewardAd(true)
                    } else {
                        loadingDialog.show(
                            requireActivity().supportFragmentManager,
                            StringTable.decode("", "")
                        )
                        delay(1000)
                        loadAndShowAd(true)
                    }
                } else {
                    delay(2000)
                    loadAndShowAd(false)
                }
                // Marked after the entry ad has been requested, so later openings take this
                // branch.
                CoinManager.markEntered()
            }
        }

        // Observes local task-completed messages from STARTED onward, and starts a coroutine
        // running taskCompletedBlock for each message.
        eventBusProvider.get(EventBusHelper::class.java).observeEvent(
            this,
            TaskPosition::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { message: TaskPosition ->
            this.lifecycleScope.launch()
            {
                taskCompletedBlock(message).invoke(this)

            }

        }

    }

    /**
     * launchWhenResumed holds the coin dialog back until the fragment is resumed, so a reward that
     * arrives while paused is shown later.
     */
    private fun playCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            ShowCoinDialogLambda(coinNum, this@RewardFragment)()
        }
    }

    /**
     * Loads slot 1020 and asks for another 1020 ad as soon as one arrives, before showing it.
     * Closing goes to FallbackAdListener with the given flag. requireActivity() throws if the
     * fragment has been detached by then.
     */
    private fun showRewardAd(dismissOnClose: Boolean) {
        AdManager2.getInstance().loadAd(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager2.getInstance().requestAd(1020)
                val activity = requireActivity()
                adFlyweight.show(activity, binding.layout, FallbackAdListener(this@RewardFragment, dismissOnClose))
            }

            override fun onAdFailed() {
                // A failed load only dismisses the loading dialog, which ends the loading state
                // without an ad.
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun showWithdrawDialog() {
        // The withdraw sound plays once, as far as CoinManager's flag allows, and is then marked
        // played.
        if (CoinManager.shouldPlayWithdrawSound()) {
            PlayerHelper.play(R.raw.A5ccccA150c)
            CoinManager.markWithdrawSoundPlayed()
        }
        val dialog = createWalletDialog()
        val bundle = Bundle()
        // Puts the current wallet item as JSON into the dialog's arguments; with no current item,
        // the null from let turns into the string "null".
        bundle.putString(
            StringTable.decode("", ""),
            CoinManager.currentWalletItem()?.let { it.toJsonItem() }.toString()
        )
        dialog.arguments = bundle
        dialog.setWalletItemListener(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                val manager = CoinManager
                // Uses the same gold-against-coin test as onRewardClick. WithdrawDialog is opened
                // in the wallet dialog's own child fragment manager, so it stacks above that
                // dialog.
                val reachedProgress = manager.currentWalletItem()?.let {
                    manager.goldFlow.value.toInt() >= it.coin
                } == true
                if (reachedProgress && (manager.currentWalletItem()?.remain ?: 0) > 0
                    && manager.currentWalletItem()?.status?.enabled == true
                ) {
                    claimReward()
                    return
                }
                WithdrawDialog.show(dialog.childFragmentManager, adapter.items[adapter.selectedPosition])
            }
        })
        dialog.setOnDialogDismissListener(object : DismissCallback {
            override fun onActivity(activity: FragmentActivity) {
                // After the wallet dialog closes, another slot-1020 ad plays only while fewer than
                // five tasks are completed.
                if (CoinManager.completedTaskCount() < 5) {
                    loadAndShowAd(false)
                }
            }
        })
        dialog.show(
            requireActivity().supportFragmentManager, StringTable.decode("", "")
        )
    }

    /**
     * Same as showRewardAd except for the close listener. It also skips showing if the fragment
     * has no activity when the ad arrives, although the refill request has already been sent.
     */
    private fun loadAndShowAd(dismissOnClose: Boolean) {
        AdManager2.getInstance().loadAd(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager2.getInstance().requestAd(1020)
                val activity = activity
                if (activity != null) {
                    adFlyweight.show(activity, binding.layout, RewardAdCloseListener(this@RewardFragment, dismissOnClose))
                }
            }

            override fun onAdFailed() {
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    /**
     * Logged-in users see a toast and a LoadingDialog. When it is dismissed, a slot-2000 ad is
     * loaded, and closing that ad withdraws the selected item. Users who are not logged in get the
     * empower prompt instead, and the WeChat login observer can call claimReward again.
     */
    private fun claimReward() {
        EventReporter.report(StringTable.decode("", ""))
        if (UserInfoCache.isLoggedIn()) {
            ToastHelper.showText(StringTable.decode("", ""))
            val dismissCallback = object : DismissCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventReporter.reportResult(StringTable.decode("", ""))
                    AdManager2.getInstance().loadAd(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            notifyActivitySecondary()
                            // AdSlotCallback is an inner class, so a new RewardAdLoadListener is
                            // created only to supply its outer instance.
                            adFlyweight.show(requireActivity(), binding.layout, RewardAdLoadListener().AdSlotCallback())
                        }

                        override fun onAdFailed() {
                            notifyActivitySecondary()
                        }
                    }, scope = this@RewardFragment.lifecycleScope)
                }
            }
            val dialog = LoadingDialog()
            dialog.dismissListener = dismissCallback
            dialog.show(this.childFragmentManager, StringTable.decode("", ""))
            // Requested after the dialog is shown, so the ad can be loading while the dialog is
            // visible.
            AdManager2.getInstance().requestAd(2000)
        } else {
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(ConfirmDialogListener(dialog))
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityCoinBinding {
        // Inflated without attaching to the container, since the dialog base class places the view
        // itself.
        return ActivityCoinBinding.inflate(inflater, container, false)
    }

    companion object Factory {
        /**
         * Keeps the novice flag in the fragment arguments so it survives re-creation of the
         * fragment.
         */
        fun create(isNovice: Boolean = false): RewardFragment {
            val fragment = RewardFragment()
            val bundle = Bundle()
            bundle.putBoolean(
                StringTable.decode("", ""),
                isNovice
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after super.onDismiss on every dismissal, whether by the close button or by any
        // other path, with no delay.
        val event = WalletCloseMessage("")
        EventBusProvider.get(EventBusHelper::class.java)
            .postEvent(WalletCloseMessage::class.java.name, event, 0L)
    }


    class ResultFlagCollector(
        val rewardFragment: RewardFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                // Only true values set the activity result to -1 (RESULT_OK); false values are
                // ignored.
                rewardFragment.requireActivity().setResult(-1)
            }
        }
    }

    class RewardItemsCollector(
        val rewardFragment: RewardFragment
    ) : FlowCollector<List<RewardItem>> {
        override suspend fun emit(value: List<RewardItem>) {
            // Sorts ascending by sortOrder; for example, orders 3, 1, 2 become 1, 2, 3. The first
            // item then sets the tip visibility, and an empty list leaves the tip as it was.
            val sorted = value.sortedBy { it.sortOrder }
            rewardFragment.adapter.setItems(sorted, true)
            if (sorted.isNotEmpty()) {
                rewardFragment.onWithdrawItem(sorted.first())
            }
        }
    }

    class LoginDialogListener(
        val dialog: ConfirmDialog
    ) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            EventReporter.report(StringLookup.lookup("", ""))
            // The cast throws if the host activity is not a ScopeProvider.
            WeChatLogin.login(dialog.requireActivity() as ScopeProvider)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class AdReadyListener(
        val rewardFragment: RewardFragment
    ) : AdLoadListener {
        /**
         * Clears the loading state and then shows the ad with AdRewardListener; a failure shows a
         * toast and also clears the loading state.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            rewardFragment.notifyActivityPrimary()
            adFlyweight.show(
                rewardFragment.requireActivity(),
                rewardFragment.binding.layout,
                AdRewardListener(rewardFragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.showText("", "", DefaultToastStyle)
            rewardFragment.notifyActivityPrimary()
        }
    }

    class AdRewardListener(
        val rewardFragment: RewardFragment
    ) : AdListener {
        override fun onAdClicked() {
            // do nothing
        }

        override fun onAdShown() {
            // do nothing
        }

        override fun onAdError(adError: ApiError) {
            ToastUtils.showText("", "", DefaultToastStyle)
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
            // Closing checks the close arguments, clears the loading state, shows a hint, records
            // a TaskRecord built from the close data and reports a RewardReportCallback through
            // the service-locator event bus.
            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            rewardFragment.notifyActivityPrimary()
            rewardFragment.showHintTextIn(StringLookup.lookup("", ""))

            // requestId goes into checkArgs only, not into the TaskRecord.
            val task = TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            TaskCenter.recordTaskPosition(StringLookup.lookup("", ""), task)

            val confirmDialog = RewardReportCallback()
            val eventBus = ServiceLocator.get(PopupService::class.java)
            val name = RewardReportCallback::class.java.name
            DialogEvents.reportEvent("", "", name, eventBus, name, confirmDialog, 0L)
        }
    }

    // Handles a completed-task message only when its type matches the expected one
    private fun taskCompletedBlock(taskCompletedMessage: TaskCompletedMessage): suspend CoroutineScope.() -> Unit = {
        if (taskCompletedMessage.taskPosition == StringLookup.lookup("", "")) {
            // The block is returned rather than run, so the caller launches it in lifecycleScope;
            // playCoinAnimation then waits until the fragment is resumed.
            playCoinAnimation(taskCompletedMessage.taskReward)
        }
    }

    class ActionLoginDialogListener(
        val dialog: ConfirmDialog
    ) : ConfirmDialog.ConfirmListener {
        /**
         * Behaves the same as LoginDialogListener, including the ScopeProvider cast.
         */
        override fun onConfirm() {
            EventReporter.report(StringLookup.lookup("", ""))
            WeChatLogin.login(dialog.requireActivity() as ScopeProvider)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class PinWidgetAction(
        val rewardFragment: RewardFragment
    ) : ActivityAction {
        @RequiresApi(26)
        override fun onActivity(activity: FragmentActivity) {
            // Asks to pin the widget only while WalletManager reports that it is not enabled; this
            // needs API 26.
            if (!WalletManager.isEnabled()) {
                rewardFragment.requestPinWidget()
            }
        }
    }


    /**
     * 广告加载结果的监听
     */
    inner class RewardAdLoadListener : ads.loader.AdLoadListener {

        /**
         * Traces the load and shows the ad, and AdSlotCallback starts the withdrawal when the ad
         * is closed.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.firePageTrace(StringTable.decode("", ""))
            adFlyweight.show(
                requireActivity(),
                binding.layout,
                AdSlotCallback()
            )
        }

        /**
         * A failed load traces the failure, clears the loading state and shows a toast.
         */
        override fun onAdFailed() {
            EventReporter.firePageTrace(StringTable.decode("", ""))
            notifyActivitySecondary()
            ToastUtils.showToast("", "", ToastHelper)
        }


        /**
         * 广告展示过程的回调监听，竞价成功后发起提现
         */
        inner class AdSlotCallback() : AdListener {

            override fun onAdClicked() {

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
                EventReporter.fireBidTrace(StringTable.decode("", ""))
                // Withdraws the adapter item at position, not selectedPosition; if it is out of
                // range, only a trace, the cleared loading state and a toast follow.
                if (adapter.position < adapter.items.size) {
                    val walletItem = adapter.items[adapter.position]
                    WalletManager.withdraw(
                        walletItem,
                        WithdrawResultHandler()
                    )
                } else {
                    EventReporter.fireActionTrace(StringTable.decode("", ""))
                    notifyActivitySecondary()
                    ToastUtils.showToast("", "", ToastHelper)
                }
            }

            override fun onAdShown() {

            }

            /**
             * A display error ends the flow with the loading state cleared and a toast, and no
             * withdrawal.
             */
            override fun onAdError(adError: ApiError) {
                notifyActivitySecondary()
                ToastUtils.showToast("", "", ToastHelper)
            }

            /**
             * 提现结果的回调
             */
            inner class WithdrawResultHandler : WithdrawItemErrorListener {
                override fun onWithdrawItemError(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: AdSlot2
                ) {
                    EventReporter.fireActionTrace(StringTable.decode("", ""))
                    // On SUCCESS, the coin dialog shows the amount divided by completionRatio and
                    // passed through roundFloat(1); for example, 3000 / 10000 gives 0.3. This is
                    // skipped if the fragment has no activity.
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        notifyActivitySecondary()
                        activity?.let { ac ->
                            val amount =
                                (withdrawItemData.amount / TaskCenter.localTaskStore.completionRatio).roundFloat(1).toString()
                            val newDialog = amount.createCoinDialog()
                            newDialog.show(ac.supportFragmentManager, StringTable.decode("", ""))
                        }

                        // Items that need an ad also refresh WalletManager and post an empty local
                        // task-completed message and a RewardReportJob event.
                        if (adapter.items[adapter.position].needAd) {
                            WalletManager.refresh()
                            val messageEvent = MessageEvent("", 0)
                            EventBusProvider.get(EventBusCore::class.java)
                                .postEvent(MessageEvent::class.java.name, messageEvent, 0L)
                            val withdrawEvent = AdWithdrawEvent()
                            EventBusProvider.get(EventBusCore::class.java)
                                .postEvent(AdWithdrawEvent::class.java.name, withdrawEvent, 0L)
                        }
                    } else {
                        // Any other result code is treated as a failure: a trace, the cleared
                        // loading state and a toast.
                        EventReporter.fireActionTrace(StringTable.decode("", ""))
                        notifyActivitySecondary()
                        ToastUtils.showToast("", "", ToastHelper)
                    }
                }
            }
        }
    }

    /**
     * 确认弹窗的按钮监听
     */
    class ConfirmDialogListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {

        override fun onConfirm() {
            //监听到用户点击了微信登录,跳转微信登录
            EventReporter.fireClickTrace(StringTable.decode("", ""))
            // The cast throws if the host is not a BaseActivity; onRewardClick and claimReward
            // both use this listener.
            val activity = dialog.requireActivity() as BaseActivity
            WeChatLogin.login(activity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            //监听到用户点击了取消按钮
            dialog.dismissAllowingStateLoss()
        }
    }
}
