/*
 * Presents a full-screen dialog that shows the user's coin balance and a grid of withdrawal tiers,
 * and routes the claim button into rewarded ads, consent and login dialogs, or withdraw dialogs.
 * setupViews wires everything up: coin balance emissions go to the animated count text, DAO list
 * emissions are sorted into the adapter, window focus drives the status bar colour, and event bus
 * observers handle login results and task completions. The claim decision depends on shared state
 * held by WalletManager and on adapter.selectedPosition. The nested listener classes receive ad
 * load, show and withdraw results and call back into the fragment through its notifyActivity
 * methods, showHintTextIn and the adapter.
 */
package app.ads2

import eventbus.EventBus
import ad.base.AdFlyweight
import app.ads2.AdRewardCallback
import ads.fullscreen.WebActivity
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback as ActivityReadyCallback
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import eventbus.EventBus as EventBusCore
import eventbus.ServiceLocator
import toast.ToastUtils
import app.util.setGone
import app.util.setVisible
import app.util.windowFocusFlow
import app.databinding.FragmentRewardBinding
import com.app.mobile.ui.core.createAdController
import app.events.EventReporter
import app.sound.SoundPlayer
import app.task.TaskCenter
import app.task.reward.LocalTaskCompletedMessage as TaskRewardItem
import app.ui.reward.WithdrawDialog
import app.userinfo.StateView
import app.userinfo.UserInfoCache
import app.util.ToastHelper
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import com.app.mobile.ui.core.RegionConfig as CommonConfig
import com.app.mobile.ui.core.createSplashAd
import com.app.mobile.ui.core.getPageKey
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseActivity as ScreenProvider
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.launch.LauncherHelper
import app.task.reward.TaskCompletedMessage
import app.userinfo.LoadingStateListener as StateListener
import format.StringFormatter
import app.util.StatusBarUtils
import strings.StringDecoder
import toast.ToastStyle
import com.app.mobile.ui.core.getCurrentTag
import kotlinx.coroutines.flow.FlowCollector
import ad.base.AdListener
import ad.base.ArgChecker
import app.screen.ScreenUtils
import app.error.ApiError
import eventbus.EventBus as Job
import app.util.AdRuntime
import server.task.AdRecord
import ads.loader.AdLoadListener as AdLoadCallback
import app.ads2.StringLookup.lookup
import app.task.reward.LocalTaskCompletedMessage as TaskReward
import app.util.FormatUtil
import com.app.mobile.ui.core.createCoinDialog

class CoinRewardFragment2 : BaseBindingDialogFragment<FragmentRewardBinding>(), WithdrawItemListener,
    StateView {
    /**
     * Created on first access through createAdController; loadAd dismisses it when its slot fails
     * to load.
     */
    val adDialog: BaseBindingDialogFragment<*> by lazy { createAdController() }
    /**
     * Set at the start of setupViews; requestWidgetPin does nothing while this is still null.
     */
    private var mAppWidgetManager: AppWidgetManager? = null
    /**
     * Match-parent width and height with zero dim make the dialog cover the screen without
     * darkening the window behind it.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    /**
     * Runs once the binding exists. The widget manager and the slot 2000 prefetch come first so
     * that later clicks can use them.
     */
    override fun setupViews() {
        mAppWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Collection stops with lifecycleScope. If adContainer or its focus flow is null, the
        // status bar is never recoloured.
        lifecycleScope.launch {
            binding.adContainer?.let { container ->
                container.windowFocusFlow()?.collect(StatusBarColorCollector())
            }
        }
        // Prefetches slot 2000, the slot that the claim path, showRewardAd and showRewardAdOnce
        // load later.
        AdSlotManager.instance.requestAd(2000)
        binding.apply {
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }

            rulesButton.setOnClickListener {
                WebActivity.start(requireActivity(), StringTable.decode("", ""))
            }

            historyButton.setOnClickListener {
                startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
            }
            // Login 事件
            ServiceLocator.get(EventBusCore::class.java).observeEvent(
                this@CoinRewardFragment2,
                WechatLoginMessage::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { message: WechatLoginMessage ->
                WeChatLogin.handleLoginResult(
                    requireActivity() as BaseActivity, message, ActivityCallbacks())
            }
            // Each balance emission is animated by a new AnimatedCountCollector; collection is
            // suspended while the lifecycle is below CREATED.
            lifecycleScope.launchWhenCreated {
                WalletManager.coinBalanceFlow.collect(AnimatedCountCollector())
            }
            // Sets the starting text as balance divided by completionRatio, so a balance of 3000
            // with a ratio of 10000 shows "0.3". The collector above then animates from this text.
            balanceText.text = (WalletManager.coinBalanceFlow.value.toFloat() / TaskCenter.instance
                .completionRatio).toString()
            lifecycleScope.launchWhenCreated {
                // Each list emission from the DAO is sorted by priority and submitted by
                // ItemListCollector, which may also select the first tier.
                WithdrawDatabaseHolder.getDao().observeAll().collect(ItemListCollector())
            }
        }

        // 列表 初始化
        binding.recycler.adapter = adapter
        // Two-column grid that uses the same spacing dimension both horizontally and vertically.
        binding.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2, resources.getDimension(R.dimen.grid_spacing).toInt(),
                resources.getDimension(R.dimen.grid_spacing).toInt(), false
            )
        )

        // Decision tree for the claim button. A position of -1 means no tier is selected, and that
        // case only shows a toast.
        binding.claimCoinButton.setOnClickListener {
            // 真正领取奖励的位置
            if (adapter.selectedPosition != -1) {
                // Inside this apply, unqualified calls resolve against WalletManager first and
                // then against the fragment.
                WalletManager.apply {
                    // When consent is needed, a sound plays and an EmpowerFragment opens.
                    // Confirming it shows the reward ad.
                    if (needsEmpower()) {
                        SoundPlayer.play(R.raw.sound_empower)
                        // 没有登录弹出登录后的展示授权窗口
                        EmpowerFragment().apply {
                            setEmpowerListener(object : EmpowerFragment.ConfirmListener {
                                override fun onConfirm() {
                                    showRewardAd()
                                }

                                // this@apply names the innermost apply receiver, the
                                // EmpowerFragment, so cancel closes only that dialog.
                                override fun cancel() = this@apply.dismissAllowingStateLoss()
                            })
                            show(
                                this@CoinRewardFragment2.requireActivity().supportFragmentManager,
                                StringTable.decode("", "")
                            )
                        }
                        // Marked as soon as the dialog is shown, before the user confirms or
                        // cancels.
                        markEmpowerShown()
                    } else {
                        // 如果已经登录
                        if (adapter.selectedPosition < adapter.items.size) {
                            val currentReward = adapter.items[adapter.selectedPosition]
                            // Claimed or locked tiers go through the daily count check; other
                            // tiers go through the balance check below.
                            if (currentReward.claimed || currentReward.locked) {
                                val viewCount = getDailyCount()
                                // With fewer than 5 daily views the withdraw sheet opens instead.
                                // For example, a count of 3 calls showWithdrawSheet.
                                if (viewCount >= 5) {
                                    // 金币不够、余量为 0 或者不能提现时弹出提现窗口
                                    if (WalletManager.coinCountFlow.value < (getSelectedWalletItem()?.coin
                                            ?: 0) || (getSelectedWalletItem()?.remain
                                            ?: 0) <= 0 || !(getSelectedWalletItem()?.additionalInfo?.canWithDraw == true)
                                    ) {
                                        // Any failing condition opens the withdraw dialog. A null
                                        // coin or remain counts as 0, so a null remain counts as
                                        // exhausted, and a null canWithDraw counts as false.
                                        // Example: coinCount 800 against a coin of 1000 opens this
                                        // dialog.
                                        WithdrawDialog.show(
                                            requireActivity().supportFragmentManager,
                                            adapter.items[adapter.selectedPosition]
                                        )
                                    } else {
                                        // Reached only when coins cover the tier, remain is
                                        // positive and withdrawal is allowed.
                                        showRewardAd()
                                    }
                                } else {
                                    showWithdrawSheet()
                                }
                            } else {
                                // This is the exact complement of the disabled-looking state in
                                // onWithdrawItem: enough balance and a non-null lockReason lead to
                                // the reward ad.
                                if (WalletManager.coinBalanceFlow.value.toInt() >= currentReward.requiredCoin && currentReward.lockReason != null) {
                                    showRewardAd()
                                } else {
                                    // 加载广告
                                    notifyActivityTertiary()
                                    // Tertiary is called before the load and Primary on both load
                                    // and failure, so the two calls stay paired whatever the
                                    // outcome.
                                    AdSlotManager.instance.loadAd(
                                        2000,
                                        listener = object : AdLoadListener {
                                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                                notifyActivityPrimary()
                                                // The callback gets the fragment and activity so
                                                // that, once shown, it can prefetch slot 1040 sized
                                                // to the screen.
                                                adFlyweight.show(requireActivity(), binding.adContainer,
                                                    AdLoadCallback(this@CoinRewardFragment2, requireActivity()))
                                            }

                                            override fun onAdFailed() {
                                                notifyActivityPrimary()
                                            }
                                        }, scope = lifecycleScope
                                    )
                                }
                            }
                        }
                    }
                }

            } else {
                // No tier is selected.
                ToastHelper.show("", "", ToastUtils)
            }
        }
        // The sheet opens once, and clearing the flag sends later openings to the delayed ad
        // instead.
        if (WalletManager.pendingFirstShow) {
            showWithdrawSheet()
            WalletManager.pendingFirstShow = false
        } else {
            lifecycleScope.launch {
                // The delay and the load are cancelled if lifecycleScope ends within the 2000 ms.
                delay(2000)
                loadAd(false)
            }
        }
        updateBalanceView()
        // Task completion events are handled only while at least STARTED, each in its own
        // coroutine, because handleTaskCompleted may animate.
        ServiceLocator.get(EventBusCore::class.java).observeEvent(
            this@CoinRewardFragment2,
            TaskRewardItem::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { item: TaskRewardItem ->
            lifecycleScope.launch {
                handleTaskCompleted(item)
            }
        }

    }

    /**
     * The fragment is passed as the WithdrawItemListener, so selecting a tier calls
     * onWithdrawItem.
     */
    val adapter: WalletListAdapter by lazy {
        WalletListAdapter(requireActivity(), this)
    }

    /**
     * Pinning APIs exist only from API 26. The request is recorded only when the launcher reports
     * pinning support.
     */
    @RequiresApi(26)
    fun requestWidgetPin() {
        val widgetComponentName =
            ComponentName(requireActivity(), AdWidgetProvider::class.java)
        // 向桌面添加一个组件
        mAppWidgetManager?.let {
            if (it.isRequestPinAppWidgetSupported) {
                AppWidgetManager.getInstance(requireActivity())
                    .requestPinAppWidget(widgetComponentName, null, null)
                WalletManager.markWidgetRequested()
            }
        }
    }

    /**
     * Reuses the same count animation as balance updates, running it once the fragment is resumed.
     */
    private fun animateCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            AnimatedCountCollector().emit(coinNum)
        }
    }

    /**
     * The progress row appears only for one page key. For example, a daily count of 3 shows the
     * bar at 3 of 7 and the text "3".
     */
    fun updateBalanceView() {
        if (getPageKey() == StringTable.decode("", "")) {
            binding.progressGroup.setVisible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserInfoCache.getDailyCount()
            binding.progressText.text = UserInfoCache.getDailyCount().toString()
            // The claim button inside the progress row runs LevelDialogAction with this fragment.
            binding.claimButton.setOnClickListener {
                LevelDialogAction(this@CoinRewardFragment2).run()
            }
        } else {
            binding.progressGroup.setGone()
        }
    }

    /**
     * Plays the sound and marks the sheet as shown only when a withdrawal is available. The sheet
     * itself opens either way.
     */
    fun showWithdrawSheet() {
        WalletManager.apply {
            if (isWithdrawAvailable()) {
                SoundPlayer.play(R.raw.sound_withdraw)
                markWithdrawShown()
            }
            val dialog = createSplashAd()
            dialog.arguments = Bundle().apply {
                // The selected item is passed as JSON text. When no item is selected, or toJson
                // returns null, the text is "null".
                putString(StringTable.decode("", ""), getSelectedWalletItem()?.toJson().toString())
            }
            // Applies the same three checks as the claim button, but hosts WithdrawDialog in the
            // sheet's child manager and falls back to item 0 when nothing is selected.
            dialog.presenter = object : WalletItemListener {
                override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                    if (WalletManager.coinCountFlow.value < (getSelectedWalletItem()?.coin
                            ?: 0) || (getSelectedWalletItem()?.remain
                            ?: 0) <= 0 || !(getSelectedWalletItem()?.additionalInfo?.canWithDraw == true)
                    ) {
                        WithdrawDialog.show(
                            dialog.childFragmentManager,
                            adapter.items[if (adapter.selectedPosition != -1) adapter.selectedPosition else 0]
                        )
                    } else {
                        showRewardAd()
                    }
                }
            }
            // The fragment is passed along so that the launcher can act on it when the sheet
            // closes.
            dialog.dismissListener = RewardDialogLauncher(dialog, this@CoinRewardFragment2)
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }

    /**
     * Picks the slot before loading. In the matched region, pending coins switch the slot to 1022,
     * and pending coins are collected there whether or not any were pending.
     */
    private fun loadAd(isLocal: Boolean) {
        // 根据条件在申请前获取不同的广告类型
        var slotId = 1020
        if (CommonConfig.getRegionCode() == StringTable.decode("", "")) {
            if (WalletManager.hasPendingCoins()) {
                slotId = 1022
            }
            WalletManager.collectPendingCoins()
        }
        AdSlotManager.instance.loadAd(
            slotId,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // After a successful load, slot 1020 is prefetched again for the next call.
                    AdSlotManager.instance.requestAd(1020)
                    adFlyweight.show(
                        requireActivity(), binding.adContainer,
                        AdRewardCallback(this@CoinRewardFragment2, isLocal)
                    )
                }

                override fun onAdFailed() {
                    // On failure only adDialog is dismissed; no toast is shown.
                    adDialog.dismissAllowingStateLoss()
                }
            }, scope = lifecycleScope
        )
    }

    /**
     * Tertiary before the load; AdShowListener calls Primary on both load and failure.
     */
    fun showRewardAdOnce() {
        EventReporter.trackClick(StringTable.decode("", ""))
        notifyActivityTertiary()
        AdSlotManager.instance.loadAd(
            2000,
            listener = AdShowListener(this@CoinRewardFragment2), scope = lifecycleScope
        )
    }

    /**
     * onLoading and onError both call Secondary; onError also shows a toast. onContent and onEmpty
     * do nothing.
     */
    override fun onLoading() {
        notifyActivitySecondary()
    }

    override fun onContent() {

    }

    override fun onEmpty() {

    }

    override fun onError() {
        notifyActivitySecondary()
        ToastHelper.show("", "", ToastUtils)
    }

    /**
     * Greys out the reward when balance is below requiredCoin or lockReason is null. The shortfall
     * is shown divided by 100: requiredCoin 3000 against a balance of 1800 shows 12.0.
     */
    override fun onWithdrawItem(withdrawItemData: AdSlot2) {
        if (WalletManager.coinBalanceFlow.value < withdrawItemData.requiredCoin || withdrawItemData.lockReason == null) {
            binding.coinIcon.setImageResource(R.drawable.ic_withdraw_disabled)
            binding.rewardText
                .setTextColor(
                    Color.parseColor(StringTable.decode("", ""))
                )
            binding.rewardText.text =
                "" + (withdrawItemData.requiredCoin - WalletManager.coinBalanceFlow.value) / 100f + ""
        } else {
            binding.coinIcon.setImageResource(R.drawable.ic_withdraw_enabled)
            binding.rewardText
                .text = StringTable.decode("", "")
            binding.rewardText.setTextColor(Color.parseColor(StringTable.decode("", "")))
        }
        // Refreshes the whole grid so the selection state is redrawn.
        adapter.notifyDataSetChanged()
        binding.coinGroup.setVisible()
        binding.claimCoinButton.setImageResource(R.drawable.ic_claim_button)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRewardBinding {
        // attachToParent is false because the base dialog attaches the root view itself.
        return FragmentRewardBinding.inflate(inflater, container, false)
    }

    /**
     * Logged-in users get a hint and a LoadingDialog whose dismissListener starts the slot 2000
     * load. Meanwhile slot 2000 is prefetched, so the ad may already be cached when the load
     * begins.
     */
    private fun showRewardAd() {
        EventReporter.trackClick(StringTable.decode("", ""))
        if (UserInfoCache.isLoggedIn()) {
            showHintTextIn(StringTable.decode("", ""))
            val readyCallback = object : ActivityReadyCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventReporter.trackEvent(StringTable.decode("", ""))
                    AdSlotManager.instance.loadAd(
                        2000,
                        listener = WithdrawAdLoader(this@CoinRewardFragment2), scope = lifecycleScope
                    )
                }
            }
            val loadingDialog = LoadingDialog()
            loadingDialog.dismissListener = readyCallback
            loadingDialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
            AdSlotManager.instance.requestAd(2000)
        } else {
            // Logged-out users see the consent dialog, which either logs in or offers an ad
            // option.
            EmpowerFragment().apply {
                setEmpowerListener(ConsentDialogCallbacks(this@apply))
                show(
                    this@CoinRewardFragment2.requireActivity().supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        }

    }


    /**
     * 处理任务完成事件
     * @param event 任务完成消息
     */
    private fun handleTaskCompleted(event: TaskCompletedMessage) {
        // Only events whose position matches the decoded key animate the balance; all other events
        // are ignored.
        if (event.taskPosition == StringDecoder.decode("", "")) {
            animateCoinReward(event.taskReward)
        }
    }

    /**
     * 状态栏颜色收集器
     * 收到 true 时设置状态栏颜色
     */
    private inner class StatusBarColorCollector : FlowCollector<Boolean> {

        override suspend fun emit(theme: Boolean) {

            // False leaves the current status bar colour unchanged.
            applyStatusBarColor(theme)
        }

        /**
         * 应用状态栏颜色
         * @param value 是否设置颜色
         */
        private fun applyStatusBarColor(value: Boolean) {
            if (value) StatusBarUtils.setStatusBarColor(
                this@CoinRewardFragment2.requireActivity(),
                Color.parseColor(StringDecoder.decode("", "")), false
            )
        }
    }

    /**
     * 状态监听器
     * 处理加载、空状态和重试回调
     */
    private inner class ActivityCallbacks : StateListener {
        /**
         * Loading and error results both show a toast, open the launcher and refresh the wallet;
         * empty and content results are ignored.
         */
        override fun onEmpty() {}
        override fun onLoading() {
            navigateToLogin()
        }

        override fun onError() {
            navigateToLogin()
        }

        override fun onContent() {}

        /**
         * 提示并打开目标页面
         */
        private fun navigateToLogin() {
            // The toast comes first, then the launcher opens, then WalletManager refreshes.
            ToastUtils.show("", "", ToastStyle)
            LauncherHelper.startLauncher(
                this@CoinRewardFragment2.requireActivity(),
                StringDecoder.decode("", "")
            )
            WalletManager.refreshWallet()
        }
    }

    /**
     * 计数收集器
     * 计数值变化时以动画更新文本
     */
    private inner class AnimatedCountCollector : FlowCollector<Int> {

        override suspend fun emit(value: Int) {

            animateCount(value)
        }

        /**
         * 执行计数动画
         * @param value 目标计数
         */
        private fun animateCount(value: Int) {
            // On the first emission the text is empty, so the value divided by completionRatio is
            // written directly with no animation.
            val currentCountText = binding.countText.text
            if (currentCountText.isEmpty()) {
                binding.countText.setText(
                    (value / TaskCenter.instance.localTaskStore.completionRatio).toString()
                )
            } else {
                val textView: AppCompatTextView = binding.countText
                var startText = textView.text.toString()
                // A marker substring is replaced before parsing so that the text can be read as a
                // float.
                if (startText.contains(StringDecoder.decode("", ""))) startText =
                    startText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                val startValue = startText.toFloat()
                // The end value comes from computeProgress rather than from the divide used above.
                val endValue =
                    DialogUtils.computeProgress(TaskCenter.instance, value.toFloat())

                // 400 ms, accelerating, with TextUpdateListener writing each frame through the
                // pattern.
                val animator =
                    ValueAnimator.ofFloat(startValue, endValue.toFloat()).setDuration(400L)

                val pattern = StringFormatter.format(
                    "%1\$01.", StringDecoder.decode("", ""), ""
                )

                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(TextUpdateListener(textView, pattern))
                animator.start()
            }
        }
    }

    /**
     * 列表收集器
     * 列表变化时排序并提交
     */
    private inner class ItemListCollector : FlowCollector<List<AdSlot2>> {

        override suspend fun emit(value: List<AdSlot2>) {

            applySortedItems(value)
        }

        /**
         * 应用排序后的列表
         * @param value 列表
         */
        private fun applySortedItems(value: List<AdSlot2>) {
            // Sorted by ascending priority before submission, so the first item is the one with
            // the lowest priority.
            val sortedList = value.sortedWith(PriorityComparator())
            adapter.submitList(sortedList, true)
            // With a default selection, the lowest-priority tier drives the claim area. The
            // refresh is skipped when the current tag matches.
            if (WalletManager.hasDefaultSelection()) {
                if (sortedList.isNotEmpty()) {
                    this@CoinRewardFragment2.onWithdrawItem(sortedList.first())
                }
                if (getCurrentTag() != StringDecoder.decode("", "")) {
                    WalletManager.refresh()
                }
            }
        }

        /**
         * 优先级比较器
         */
        private inner class PriorityComparator : Comparator<AdSlot2> {
            /**
             * compareValues orders nulls first if priority is nullable.
             */
            override fun compare(a: AdSlot2, b: AdSlot2) =
                compareValues(a.priority, b.priority)
        }
    }

    /**
     * 对话框选项监听器
     */
    private inner class DialogActionListener(private val dialogFragmentCoin: AdDialogFragment) :
        AdDialogFragment.OptListener {
        /**
         * Opt logs in through WeChat; cancel loads the slot 1020 or 1022 ad with isLocal false.
         * Both paths then dismiss the dialog.
         */
        override fun onOpt() {
            WeChatLogin.login(dialogFragmentCoin.requireActivity() as ScreenProvider)
            dialogFragmentCoin.dismissAllowingStateLoss()
        }

        override fun cancel() {
            loadAd(false)
            dialogFragmentCoin.dismissAllowingStateLoss()
        }
    }

    /**
     * 对话框回调监听器
     */
    private inner class ConsentDialogCallbacks(private val dialogFragmentCash: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        /**
         * Confirm traces the event, logs in through WeChat and then dismisses; the login uses the
         * activity before the dismiss.
         */
        override fun onConfirm() {
            EventReporter.trace_error(StringDecoder.decode("", ""))
            WeChatLogin.login(dialogFragmentCash.requireActivity() as ScreenProvider)
            dialogFragmentCash.dismissAllowingStateLoss()
        }

        /**
         * Cancel closes the consent dialog and opens AdDialogFragment type 1, whose options
         * DialogActionListener handles.
         */
        override fun cancel() {
            dialogFragmentCash.dismissAllowingStateLoss()
            val dialogFragment =
                AdDialogFragment().newInstance(1)
            dialogFragment.setOptListener(DialogActionListener(dialogFragment))
            dialogFragment.show(
                dialogFragmentCash.requireActivity().supportFragmentManager,
                StringDecoder.decode("", "")
            )
        }
    }

    class AdLoadCallback(
        private val coinRewardFragment: CoinRewardFragment2,
        private val activity: FragmentActivity
    ) : AdListener {

        override fun onAdClicked() {
        }

        /**
         * Once shown, prefetches slot 1040 with screen width by a dimension height.
         */
        override fun onAdShown() {
            val instance = AdSlotManager.instance
            instance.requestAd(
                1040,
                ScreenUtils.getScreenWidth(activity),
                coinRewardFragment.resources.getDimension(R.dimen.EyyyyEy3167).toInt()
            )
        }

        override fun onAdError(adError: ApiError) {
            // On error, Primary balances the Tertiary call made before the load, and a toast is
            // shown.
            coinRewardFragment.notifyActivityPrimary()
            ToastUtils.showToast("", "", AdRuntime.ToastHelper)
        }

        /**
         * On close, the arguments are checked, a hint is shown, an AdRecord from the close data is
         * stored under a task position, and an EventReportJob is scheduled with no delay.
         */
        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ArgChecker.checkArgs(
                "", "", uuid, "", "", adId, "", "", requestId
            )

            coinRewardFragment.showHintTextIn(StringTable.lookup("", ""))

            // Store ad task position
            TaskCenter.recordTaskPosition(
                StringTable.lookup("", ""),
                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )

            // Report event
            val eventReportJob = EventReportJob()
            ServiceLocator.get(EventBus::class.java).schedule(
                EventReportJob::class.java.name,
                eventReportJob,
                0L
            )
        }

    }

    class WithdrawAdLoader(
        private val fragment: CoinRewardFragment2
    ) : AdLoadListener {
        /**
         * Both outcomes are tracked. A loaded ad is shown with RewardAdListener; a failure calls
         * Secondary and shows a toast.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackClick(lookup("", ""))
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                RewardAdListener(fragment)
            )
        }

        override fun onAdFailed() {
            EventReporter.trackClick(lookup("", ""))
            fragment.notifyActivitySecondary()
            ToastUtils.show("", "", ToastHelper)
        }
    }

    class AdShowListener(private val fragment: CoinRewardFragment2) : AdLoadListener {

        /**
         * Primary is called before the ad is shown or the toast appears, on both paths.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            fragment.notifyActivityPrimary()
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.adContainer,
                RewardAdCallback(fragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.showToast("", "", ToastHelper)
            fragment.notifyActivityPrimary()
        }
    }

    class WithdrawResultListener(private val coinRewardFragment: CoinRewardFragment2) :
        WithdrawItemErrorListener {

        override fun onWithdrawItemError(
            withdrawErrorCode: WithdrawErrorCode,
            withdrawItemData: AdSlot2
        ) {
            // Tracked before the result is checked, so every result is logged once here; failures
            // are logged a second time below.
            EventReporter.trackLogin(StringTable.lookup("", ""))

            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                coinRewardFragment.notifyActivitySecondary()

                // The activity null check keeps requireActivity from running on a detached
                // fragment. The coin dialog shows amount divided by completionRatio rounded to one
                // decimal, so 3000 with a ratio of 10000 shows 0.3.
                if (coinRewardFragment.activity != null) {
                    // Calculate money
                    val taskStore = TaskCenter.localTaskStore
                    val completionRatio = taskStore.completionRatio
                    val money = withdrawItemData.amount / completionRatio
                    val withdrawValue = FormatUtil.roundFloat(money, 1)
                    val ac = createCoinDialog(withdrawValue.toString())
                    ac.show(coinRewardFragment.requireActivity().supportFragmentManager, StringTable.lookup("", ""))
                }

                // -1 means no selection, and item 0 is used then.
                var selectedPos: Int = coinRewardFragment.adapter.getSelectedPosition()
                if (selectedPos == -1) {
                    selectedPos = 0
                }
                val adSlot = coinRewardFragment.adapter.items.get(selectedPos)
                // Only enabled tiers reset WalletManager and schedule a blank TaskReward and an
                // EventReportJob with zero delay.
                if (adSlot.enabled) {
                    WalletManager.reset()

                    val taskReward = TaskReward("", 0)
                    ServiceLocator.get(EventBus::class.java).schedule(
                        TaskReward::class.java.name,
                        taskReward,
                        0
                    )

                    val job = EventReportJob()
                    ServiceLocator.get(EventBus::class.java).schedule(
                        EventReportJob::class.java.name,
                        job,
                        0L
                    )
                }
            } else {
                // Failed to withdraw
                EventReporter.trackLogin(StringTable.lookup("", ""))

                // On failure, Secondary is called and a toast is shown; the wallet is not reset.
                coinRewardFragment.notifyActivitySecondary()
                ToastUtils.showToast(
                    "",
                    "",
                    AdRuntime.ToastHelper
                )
            }
        }

    }
}
