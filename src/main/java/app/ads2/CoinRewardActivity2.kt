/*
 * Shows the user's coin balance and a grid of withdraw options, and routes each tap on the
 * withdraw button to a guide, login, confirm, reward-ad or withdraw-sheet dialog based on
 * CoinManager and UserInfo state. initViews wires everything up: it collects the coin flow and the
 * withdraw-item database flow, listens on the event bus for login results and task-completion
 * messages, and then either opens the withdraw sheet on first launch or loads a banner ad after
 * two seconds. Ads go through AdManager.instance: requestAd is called on a slot before loadAd
 * later hands an AdFlyweight to a listener, and the nested callbacks act when that ad is shown,
 * fails or closes. The nested listeners keep a reference to the activity or their dialog, and they
 * share the adapter selection, the CoinManager flows and the single loadingDialog.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.AdFlyweight
import ads.fullscreen.WebActivity
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback as ActivityListener
import base.BaseBindingActivity
import app.base.GridSpacingItemDecoration
import com.app.mobile.ui.core.R
import app.util.AppContext
import app.util.setGone as gone
import app.util.setVisible as visible
import databinding.ActivityCoinRewardBinding
import app.util.StatusBarUtils
import eventbus.EventBusProvider
import eventbus.EventCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads2.LoadingDialog
import app.sound.SoundPlayer
import app.launch.SplashViewModel
import strings.StringTable
import app.task.TaskCenter
import app.task.reward.LocalTaskCompletedMessage as TaskPosition
import toast.ToastUtils as Toaster
import app.events.EventReporter as TrackKit
import userinfo.UserInfo
import app.userinfo.LoadingStateListener as UserStateListener
import app.ui.reward.WithdrawDialog
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import ad.base.ShowCallback as AdCallback
import ads.loader.AdSlotManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ads.DialogUtil
import toast.ToastUtils
import app.base.BaseActivity
import app.base.ActivityCallback as OnActivityCallback
import app.dialog.AdCounterDialogFragment
import app.dialog.EventReporter
import app.dialog.RewardDialog
import app.error.ApiError
import app.screen.ScreenUtils as ScreenUtil
import eventbus.EventBus as ReportService
import eventbus.ServiceLocator
import app.util.ToastHelper
import com.app.mobile.ui.core.createTaskPage
import server.task.TaskRecord
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.format.StringFormatter
import app.util2.StringTableLookup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Also receives withdraw-item changes through onWithdrawItem and user loading-state changes
 * through the UserStateListener overrides.
 */
class CoinRewardActivity2 : BaseBindingActivity(), WithdrawItemListener, UserStateListener {

    val viewModel: SplashViewModel by viewModels()
    override fun getAnalytics() = viewModel
    /**
     * Inflated on first access. The synchronized lazy keeps one instance even if it is touched
     * from more than one thread.
     */
    override val binding: ActivityCoinRewardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityCoinRewardBinding.inflate(layoutInflater)
    }
    /**
     * One shared dialog that the banner path dismisses in onAdFailed and in
     * AdLoadCallback.onAdShown. dismissAllowingStateLoss lets that happen even after the activity
     * state is saved.
     */
    val loadingDialog by lazy { LoadingDialog() }
    val coinAdapter by lazy { WalletListAdapter(this, this) }

    /**
     * Null until initViews runs. It is only read to check pin support in requestPinWidget.
     */
    var appWidgetManager: AppWidgetManager? = null
    // cleared when the sign-in offer is closed
    var isLoading = false

    override fun initViews() {
        StatusBarUtils.setStatusBarTransparent(this, true)
        // The status bar is transparent, so the top margin adds the status bar height to the base
        // dimension. For example, a base of 16 px and a 24 px bar give the close button a 40 px
        // top margin, while the left margin stays at the base value.
        val params = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.Ao757o0ooAo).toInt()
        val statusBarHeight = StatusBarUtils.statusBarHeight(this)
        params.setMargins(margin, (resources.getDimension(R.dimen.Ao757o0ooAo) + statusBarHeight).toInt(), 0, 0)
        appWidgetManager = AppWidgetManager.getInstance(this)
        // Requests slot 2000 early. The withdraw, confirm and reward-ad paths all later load from
        // this same slot.
        AdManager.instance.requestAd(2000)
        binding.closeButton.setOnClickListener { finish() }
        binding.rewardButton.setOnClickListener {
            WebActivity.start(this, StringTable.decode("", ""))
        }
        binding.widgetButton.setOnClickListener {
            Intent(this, WithdrawalActivity::class.java).apply {
                startActivity(this)
            }
        }
        // Login results are handled on the main thread while the activity is at least CREATED. The
        // outcome is passed on to an AdCloseListener bound to this activity.
        EventBusProvider.get(EventCenter::class.java).observe(
                this, WechatLoginMessage::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false
        ) { message: WechatLoginMessage ->
            WeChatLogin.handleLoginResult(this, message, AdCloseListener(this))
        }
        // Every emitted coin value goes to animateCoinsOnResume, which holds the text write until
        // the activity is resumed.
        lifecycleScope.launchWhenCreated {
            CoinManager.coinFlow.collect { animateCoinsOnResume(it) }
        }
        // Fills in the balance right away, before the flow collector runs. For example, 250 coins
        // with a ratio of 100 shows "2.5". This is float division, so a zero ratio gives Infinity
        // or NaN text instead of throwing.
        binding.coinCount.text = (CoinManager.coinFlow.value.toFloat() / TaskCenter.localTaskStore.completionRatio).toString()
        lifecycleScope.launchWhenCreated {
            // Each change to the withdraw table is sorted and pushed into the adapter by
            // ItemListCollector.
            WithdrawDatabaseHolder.getDao().observeAll().collect(ItemListCollector(this@CoinRewardActivity2))
        }
        binding.coinRecycler.adapter = coinAdapter
        val spacing = resources.getDimension(R.dimen.A7jjj591jjA).toInt()
        // Two-column grid, with the same spacing used horizontally and vertically.
        binding.coinRecycler.addItemDecoration(GridSpacingItemDecoration(2, spacing, spacing, false))
        binding.withdrawButton.setOnClickListener {
            // A selected position of -1 means nothing is selected, which drops to the toast in the
            // else branch.
            if (coinAdapter.getSelectedPosition() != -1) {
                // The guide takes priority over everything else and is shown only once, because
                // markGuideShown clears the condition for later taps.
                if (CoinManager.needShowGuide()) {
                    SoundPlayer.play(R.raw.AAv2vvvv899)
                    val empowerDialog = EmpowerFragment()
                    empowerDialog.setEmpowerListener(ConfirmDialogListener(empowerDialog, this))
                    empowerDialog.show(supportFragmentManager, StringTable.decode("", ""))
                    CoinManager.markGuideShown()
                } else if (coinAdapter.getSelectedPosition() < coinAdapter.items.size) {
                    val item = coinAdapter.items[coinAdapter.getSelectedPosition()]
                    if (!item.needsTask && !item.needsCheckIn) {
                        // Plain items go to confirm only when the balance covers requiredCoin and
                        // extra is set. Otherwise the user watches a slot-2000 ad handled by
                        // AdShowListener. For example, 300 coins against a requirement of 500
                        // takes the ad path.
                        if (CoinManager.coinFlow.value >= item.requiredCoin && item.extra != null) {
                            showConfirmDialog()
                        } else {
                            showLoading()
                            AdManager.instance.loadAd(2000, listener = AdShowListener(this), scope = lifecycleScope)
                        }
                    } else if (CoinManager.dailyCount() >= 5) {
                        // Items that are ready to cash out go straight to the confirm flow
                        if (CoinManager.currentWalletItem()?.let { CoinManager.goldFlow.value >= it.coin } == true
                                && (CoinManager.currentWalletItem()?.remain ?: 0) > 0
                                && CoinManager.currentWalletItem()?.additional?.canWithDraw == true) {
                            // The three checks read CoinManager.currentWalletItem(), not the
                            // tapped item: gold must be at least its coin, remain must be above 0
                            // (null counts as 0), and canWithDraw must be true. For example, gold
                            // 300, coin 200 and remain 1 confirm, while remain 0 opens
                            // WithdrawDialog for the tapped item instead.
                            showConfirmDialog()
                        } else {
                            WithdrawDialog.show(supportFragmentManager, item)
                        }
                    } else {
                        // With fewer than 5 daily counts, task or check-in items open the withdraw
                        // sheet instead.
                        showWithdrawSheet()
                    }
                }
            } else {
                Toaster.show("", "", AppContext)
            }
        }
        // The first launch opens the sheet once and clears the flag. Later launches load the
        // banner after 2000 ms in lifecycleScope, so the delay is cancelled if the activity is
        // destroyed first.
        if (CoinManager.firstLaunch) {
            showWithdrawSheet()
            CoinManager.firstLaunch = false
        } else {
            lifecycleScope.launch {
                delay(2000)
                loadAd(false)
            }
        }
        setupProgress()
        // Each local task completion received while the activity is at least STARTED redraws the
        // progress row.
        EventBusProvider.get(EventCenter::class.java).observe(
                this, TaskPosition::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false
        ) { task: TaskPosition ->
            lifecycleScope.launch { setupProgress() }
        }
    }

    /**
     * Shows the daily count out of 7. For example, a count of 3 fills 3/7 of the bar and shows
     * "3". The button re-runs this method on the main thread through the process-wide scope, so
     * the row is redrawn with the latest count.
     */
    fun setupProgress() {
        if (CoinManager.isProgressEnabled()) {
            binding.progressGroup.visible()
            binding.progressBar.max = 7
            binding.progressBar.progress = UserInfo.dailyCount()
            binding.progressText.text = UserInfo.dailyCount().toString()
            binding.progressButton.setOnClickListener {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) { setupProgress() }
                }
            }
        } else {
            binding.progressGroup.gone()
        }
    }

    /**
     * The sound and markWithdrawShown run only while CoinManager reports withdraw as available.
     * The sheet still opens either way.
     */
    fun showWithdrawSheet() {
        if (CoinManager.isWithdrawAvailable()) {
            SoundPlayer.play(R.raw.A5ccccA150c)
            CoinManager.markWithdrawShown()
        }
        val sheet = RewardCashDialog()
        sheet.arguments = Bundle().apply {
            val key = StringTable.decode("", "")
            val currentItem = CoinManager.currentWalletItem()
            // The current wallet item goes in as a JSON string. With no current item, Kotlin's
            // nullable toString puts the literal text "null" under the key.
            putString(key, currentItem?.let { it.toJsonItem() }.toString())
        }
        // Uses the same three-part check as the withdraw button. If it fails, WithdrawDialog opens
        // on the sheet's child manager with the selected item, or item 0 when nothing is selected,
        // so the adapter needs at least one item here.
        sheet.presenter = object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItem?) {
                if (CoinManager.currentWalletItem()?.let { CoinManager.goldFlow.value >= it.coin } == true
                        && (CoinManager.currentWalletItem()?.remain ?: 0) > 0
                        && CoinManager.currentWalletItem()?.additional?.canWithDraw == true) {
                    showConfirmDialog()
                    return
                }
                WithdrawDialog.show(sheet.childFragmentManager,
                        coinAdapter.items[if (coinAdapter.getSelectedPosition() != -1) coinAdapter.getSelectedPosition() else 0])
            }
        }
        // When the sheet closes with fewer than 5 daily counts, an ad offer opens.
        // DialogActionCallback handles its accept and cancel actions.
        sheet.dismissListener = object : ActivityListener {
            override fun onActivity(activity: FragmentActivity) {
                if (CoinManager.dailyCount() < 5) {
                    val adDialog = AdDialogFragment().newInstance(2)
                    adDialog.setOptListener(DialogActionCallback(this@CoinRewardActivity2, adDialog))
                    adDialog.show(supportFragmentManager, StringTable.decode("", ""))
                }
            }
        }
        sheet.show(supportFragmentManager, StringTable.decode("", ""))
    }

    /**
     * Loads a slot-1020 ad into adContainer and requests the slot again once an ad arrives.
     * autoLoad decides whether closing that ad opens the withdraw sheet. A failed load only
     * dismisses the shared loading dialog.
     */
    fun loadAd(autoLoad: Boolean) {
        AdManager.instance.loadAd(1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        AdManager.instance.requestAd(1020)
                        adFlyweight.show(this@CoinRewardActivity2, binding.adContainer, AdLoadCallback(autoLoad))
                    }

                    override fun onAdFailed() {
                        loadingDialog.dismissAllowingStateLoss()
                    }
                }, scope = lifecycleScope)
    }

    /**
     * Loading stays visible until the slot-2000 ad either arrives or fails. The reward itself is
     * granted in AdRewardCallback.onAdClosed.
     */
    fun showRewardAd() {
        TrackKit.trackClick(StringTable.decode("", ""))
        showLoading()
        AdManager.instance.loadAd(2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        hideLoading()
                        adFlyweight.show(this@CoinRewardActivity2, binding.adContainer, AdRewardCallback(this@CoinRewardActivity2))
                    }

                    override fun onAdFailed() {
                        hideLoading()
                        Toaster.show("", "", AppContext)
                    }
                }, scope = lifecycleScope)
    }

    /**
     * A logged-in user sees a hint and a tip dialog, and slot 2000 is requested right after that
     * dialog is shown. Dismissing the dialog then loads from slot 2000 into AdViewListener. A
     * logged-out user gets the sign-in prompt instead, with a listener that has no activity
     * argument.
     */
    fun showConfirmDialog() {
        TrackKit.trackClick(StringTable.decode("", ""))
        if (UserInfo.isLoggedIn()) {
            showHint(StringTable.decode("", ""))
            val listener = object : ActivityListener {
                override fun onActivity(activity: FragmentActivity) {
                    TrackKit.trackEvent(StringTable.decode("", ""))
                    AdManager.instance.loadAd(2000, listener = AdViewListener(this@CoinRewardActivity2), scope = lifecycleScope)
                }
            }
            val tipDialog = LoadingDialog()
            tipDialog.dismissListener = listener
            tipDialog.show(supportFragmentManager, StringTable.decode("", ""))
            AdManager.instance.requestAd(2000)
        } else {
            val empowerDialog = EmpowerFragment()
            empowerDialog.setEmpowerListener(ConfirmDialogListener(empowerDialog))
            empowerDialog.show(supportFragmentManager, StringTable.decode("", ""))
        }
    }

    fun onItemsChanged() {
    }

    fun onUserStateChanged() {
    }

    /**
     * Reaching the loading state closes any loading dialog this screen opened.
     */
    override fun onLoading() {
        hideLoading()
    }

    /**
     * An empty result also closes the loading dialog and shows a toast.
     */
    override fun onEmpty() {
        hideLoading()
        Toaster.show("", "", AppContext)
    }

    override fun onError() {
    }

    override fun onContent() {
    }

    /**
     * If the balance covers the item and extra is set, the ready icon and text are shown.
     * Otherwise the shortfall is shown in units of 100 coins: required 500 and balance 320 give
     * (500 - 320) / 100f = 1.8. The subtraction is done in integers before the float division.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        val coinFlow = CoinManager.coinFlow
        if (coinFlow.value >= withdrawItemData.requiredCoin && withdrawItemData.extra != null) {
            binding.coinIcon.setImageResource(R.drawable.H0kk686kkkH)
            binding.coinText.text = StringTable.decode("", "")
            binding.coinText.setTextColor(Color.parseColor(StringTable.decode("", "")))
        } else {
            binding.coinIcon.setImageResource(R.drawable.GrrrGr343r5)
            binding.coinText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            binding.coinText.text = "" + (withdrawItemData.requiredCoin - coinFlow.value) / 100f + ""
        }
        coinAdapter.notifyDataSetChanged()
        binding.withdrawTip.visible()
        binding.withdrawButton.setImageResource(R.drawable.Ehhh732hhE5)
    }

    /**
     * Each emission launches a coroutine that waits for RESUMED. Values emitted while the screen
     * is paused are therefore written once it resumes, in launch order.
     */
    fun animateCoinsOnResume(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinCount.text = (coinNum.toFloat() / TaskCenter.localTaskStore.completionRatio).toString()
        }
    }

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    /**
     * Pinning needs API 26, and it is attempted only when the launcher supports it.
     * CoinManager.onWidgetRequested is called whenever the request is made, and the boolean result
     * of requestPinAppWidget is not checked.
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val provider = ComponentName(this, AdWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            AppWidgetManager.getInstance(this).requestPinAppWidget(provider, null, null)
            CoinManager.onWidgetRequested()
        }
    }

    /**
     * The close message is posted after super.onBackPressed, with a delay of 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val message = WalletCloseMessage("")
        EventBusProvider.get(EventCenter::class.java).post(WalletCloseMessage::class.java.name, message, 0L)
    }


    /**
     * Builds a task page for the given coin count and shows it through DialogUtil on this
     * activity's fragment manager.
     */
    private fun showCoinDialog(coinNum: Int) {
        val dialog = createTaskPage(coinNum)
        val manager = supportFragmentManager
        DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
    }

    /**
     * Each invoke returns a new RewardDialog.
     */
    object DialogFactory : () -> RewardDialog {
        override fun invoke(): RewardDialog {
            return RewardDialog()
        }
    }

    /**
     * A daily count of 7 or more, the same maximum the progress bar uses, opens WithdrawDialog for
     * logged-in users or the sign-in prompt otherwise. Below 7, the ad counter dialog opens, and
     * its dismissal may ask to pin the widget.
     */
    private fun showWalletOrAdDialog() {
        if (UserInfo.getDailyCount() >= 7) {
            if (UserInfo.isLoggedIn()) {
                val dialog = WithdrawDialog()
                dialog.show(
                    supportFragmentManager,
                    app.ads2.StringLookup.get("", "")
                )
            } else {
                val dialog = EmpowerFragment()
                val callback = DialogConfirmCallback(dialog)
                dialog.setEmpowerListener(callback)
                dialog.show(supportFragmentManager, app.ads2.StringLookup.get("", ""))
            }
        } else {
            val dialog = AdCounterDialogFragment()
            dialog.dismissListener = ActivityCallback()
            dialog.show(supportFragmentManager, app.ads2.StringLookup.get("", ""))
        }
    }

    /**
     * Used only for the banner slot. Showing the ad closes the shared loading dialog, and closing
     * the ad opens the withdraw sheet only when showWallet is true.
     */
    inner class AdLoadCallback(private val showWallet: Boolean) : AdCallback {
        override fun onAdClicked() {
        }

        override fun onAdShown() {
            loadingDialog.dismissAllowingStateLoss()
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
            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (showWallet) {
                showWithdrawSheet()
            }
        }
    }

    /**
     * Confirm reports an event, then starts login on the hosting activity. requireActivity throws
     * if the dialog is detached, and the cast needs a BaseActivity host. Both buttons dismiss the
     * dialog.
     */
    class DialogConfirmCallback(private val dialog: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        override fun onConfirm() {
            app.events.EventReporter.trackError(
                app.ads2.StringLookup.get(
                    "",
                    ""
                )
            )
            val activity = dialog.requireActivity() as app.base.BaseActivity
            WeChatLogin.login(activity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Accepting plays the reward ad. Cancelling refreshes the wallet and redraws progress. Both
     * dismiss the ad offer afterwards.
     */
    inner class DialogActionCallback(
        private val activity: CoinRewardActivity2,
        private val dialog: AdDialogFragment
    ) : AdDialogFragment.OptListener {
        override fun onOpt() {
            activity.showRewardAd()
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            WalletManager.refreshWallet()
            activity.setupProgress()
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class AdRewardCallback(private val rewardActivity: CoinRewardActivity2) :
        AdCallback {
        override fun onAdClicked() {
        }

        /**
         * Once the reward ad is on screen, slot 1040 is requested at screen width by a fixed
         * dimension height.
         */
        override fun onAdShown() {
            AdSlotManager.instance.requestAd(
                1040,
                ScreenUtil.getScreenWidth(rewardActivity),
                rewardActivity.resources.getDimension(R.dimen.EyyyyEy3167).toInt()
            )
        }

        /**
         * On error the loading dialog is closed and a toast is shown. Nothing is recorded as a
         * task.
         */
        override fun onAdError(adError: ApiError) {
            hideLoading()
            ToastUtils.show("", "", ToastHelper)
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
            // The reward is applied only when the ad closes. The close details (uuid, slot,
            // platform, ad id, price and time) are stored as a TaskRecord, and then the close is
            // reported through a ReportListener registered by its class name.
            rewardActivity.showPrimary(app.ads2.StringLookup.get("", ""))
            TaskCenter.recordTaskPosition(
                app.ads2.StringLookup.get("", ""),
                TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val listener = ReportListener()
            val service = ServiceLocator.get(ReportService::class.java)
            val name = ReportListener::class.java.name
            EventReporter.reportEvent("", "", name, service, name, listener, 0L)
        }
    }

    /**
     * Runs when the ad counter dialog closes. The widget is requested only while WalletManager is
     * not enabled.
     */
    inner class ActivityCallback : OnActivityCallback {
        @RequiresApi(26)
        override fun onActivity(activity: FragmentActivity) {
            if (!WalletManager.isEnabled()) {
                requestPinWidget()
            }
        }
    }

    /**
     * Inflates a new coin-reward binding on each call, separate from the activity's own lazy
     * binding.
     */
    class ViewBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            val inflater = activity.layoutInflater
            return ActivityCoinRewardBinding.inflate(inflater)
        }
    }

    class CounterCollector (private val coinRewardActivity2: CoinRewardActivity2): FlowCollector<Int>{
        override suspend fun emit(value: Int) {
            animateCountTo(value)
        }

        /**
         * An empty label is set directly without animation. Otherwise the current text, after one
         * lookup string is replaced, is parsed as the start value; non-numeric text makes toFloat
         * throw. The label then counts up or down to the converted target over 400 ms,
         * accelerating.
         */
        private suspend fun animateCountTo(targetCount: Int) {
            val previousText = coinRewardActivity2.binding.coinCount.text.toString()

            val startValue =
                if (previousText.isEmpty()) {
                    coinRewardActivity2.binding.coinCount.text = (targetCount / TaskCenter.instance.localTaskStore.completionRatio).toString()
                    return
                } else if (previousText.contains(StringTableLookup.get("", ""))) {
                    previousText.replace(StringTableLookup.get("", ""), StringTableLookup.get("", "")).toFloat()
                } else previousText.toFloat()
            val target = DialogUtils.countToAmount(TaskCenter.instance, targetCount)
            val counter = ValueAnimator.ofFloat(startValue, target).apply {
                duration = 400
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    TextUpdateListener(
                        coinRewardActivity2.binding.coinCount,
                        StringFormatter.format("%1$01.", StringTableLookup.get("", ""), "")
                    )
                )
            }

            counter.start()
        }
    }

    class ItemListCollector (private val coinRewardActivity2: CoinRewardActivity2) : FlowCollector<List<AdSlot2>> {
        override suspend fun emit(value: List<AdSlot2>) {
            onItemsLoaded(value)
        }

        /**
         * Items are ordered by SortByPriorityComparator before the adapter gets them. While
         * WalletManager is enabled, the first item drives the withdraw tip and the wallet state is
         * reset, so that step runs once per enable.
         */
        private suspend fun onItemsLoaded(value: List<AdSlot2>) {
            val sorted = value.sortedWith(SortByPriorityComparator())
            coinRewardActivity2.coinAdapter.setItems(sorted, true)
            if (WalletManager.isEnabled()) {
                if (sorted.isNotEmpty())
                    coinRewardActivity2.onWithdrawItem(sorted.first())
                WalletManager.reset()
            }
        }
    }
}
