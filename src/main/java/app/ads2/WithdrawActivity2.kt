/*
 * Drives a withdrawal screen: it shows the coin balance, a three-column grid of withdraw options,
 * a flipping message ticker and a refresh button, and routes every withdrawal through a rewarded
 * ad. The activity collects several flows: the coin flow for the balance, the items state for the
 * ticker, and the DAO's item list for the grid, where the first item by priority also sets the
 * withdraw button image. Each button click loads ad slot 2000 or 1020 through one of the nested
 * listener classes. Those listeners then call back into the activity to hide spinners, withdraw
 * the selected adapter item, store the refresh cooldown in TaskCenter, or open follow-up dialogs.
 */
package app.ads2

import ViewBindings2.ViewBindingFactory
import ads.fullscreen.WebActivity
import ads.loader.AdSlotManager
import app.events.EventReporter
import toast.ToastUtils
import app.base.ActivityCallback
import app.base.BaseBindingActivity
import app.base.GridSpacingItemDecoration
import app.task.TaskCenter
import app.ui.reward.WithdrawDialog
import app.userinfo.LoadingStateListener as StateListener
import app.userinfo.DeviceInfo.UserInfoStore
import app.util.AdRuntime.TimeUtils
import app.util.AdRuntime.ToastHelper
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import app.time.TimeTracker as TimeProvider
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createSplashAd
import eventbus.ServiceLocator as AppScopeViewModels
import eventbus.EventBus as EventBusStore
import app.util.StatusBarUtils
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import ad.base.AdFlyweight
import ad.base.AdShowCallback
import ads.loader.AdLoadListener
import android.view.animation.AccelerateInterpolator
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.error.ApiError
import app.text.StringFormatter
import app.util.AdRuntime
import app.util2.StringDecoder
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.FlowCollector
import ad.base.ArgChecks as AdArgChecker
import ad.base.ShowCallback as AdListener
import android.animation.Animator
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.app.mobile.ui.core.createWithdrawDialog
import app.util.AppContext as AppGlobals
import app.util.roundFloat
import app.util.truncateToHour
import eventbus.EventBusCore
import eventbus.EventBus as EventChannel
import app.task.reward.LocalTaskCompletedMessage as BusEvent
import app.time.TimeTracker
import app.util2.StringTable

class WithdrawActivity2 : BaseBindingActivity(), WithdrawItemListener, StateListener {
    /**
     * The binding is created once, on first access, and guarded by a lock; every view used below
     * and by the nested listeners comes from it.
     */
    override val binding: ViewBindingFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewBindingFactory.inflate(layoutInflater)
    }
    val viewModel: WalletViewModel by viewModels()
    /**
     * The wallet view model doubles as the analytics source the base activity asks for.
     */
    override fun getAnalytics() = viewModel
    /**
     * Created lazily so that both listener arguments refer to this fully built activity; the
     * nested classes read its items and selectedPosition to decide what to withdraw.
     */
    private val adapter: WalletV2Adapter by lazy {
        WalletV2Adapter(this, this)
    }

    /**
     * A loading callback does nothing but hide the spinner and show the refresh button again,
     * through the same path as an error.
     */
    override fun onLoading() {
        hideLoadingState()
    }
    override fun onError() {
        hideLoadingState()
        ToastUtils.show("", "", ToastHelper)
    }
    /**
     * Picks the withdraw button image from one item: the "ready" image only when the current coin
     * count reaches requiredCoins and extra is present. For example, 300 coins against
     * requiredCoins 500 gives the other image, and so does an item with a null extra.
     */
    override fun onWithdrawItem(withdrawItemData: AdSlot2) {
        if (WalletManager.coinFlow.value.toInt() >= withdrawItemData.requiredCoins && withdrawItemData.extra != null) {
            binding.withdrawButton.setImageResource(R.drawable.Fu777uuF7uu)
        } else {
            binding.withdrawButton.setImageResource(R.drawable.Fu774u7uuuF)
        }
        // Redraws the whole grid so cells that depend on the coin count or the selection are
        // rebound.
        adapter.notifyDataSetChanged()
    }
    override fun onEmpty() {
    }
    /**
     * The screen name comes from the string table rather than a literal.
     */
    override fun getScreenName(): String {
        return StringTable.Lookup.get("","")
    }

    /**
     * Wires the whole screen; the flows collected here keep feeding the views for as long as the
     * lifecycle scope lives.
     */
    override fun initViews() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
        // With no dim and a full-screen layout, the window covers the whole display even though it
        // is hosted like a dialog.
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Pushes the title bar down by the status bar height, because the white status bar is
        // drawn over the content.
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
        binding.titleBar.title = getString(R.string.Dzzz122zzD2)
        binding.titleBar.setup()
        binding.historyButton.setOnClickListener {
            EventReporter.trackError(
                StringTable.Lookup.get("", "")
            )
            startActivity(Intent(this@WithdrawActivity2, WithdrawalActivity::class.java))
        }
        binding.redeemButton.setOnClickListener {
            WebActivity.start(
                this, StringTable.Lookup.get("", "")
            )
        }

        // The ticker is only collected while resumed, so emissions arriving in the background wait
        // until the page is visible again.
        lifecycleScope.launchWhenResumed {
            viewModel.itemsState.collect(MessageTickerCollector(this@WithdrawActivity2))
        }
        // A WeChat login started by showWithdrawDialog comes back here as an event, observed from
        // CREATED on the main dispatcher, and is handed to WeChatLogin with this activity as the
        // state listener.
        AppScopeViewModels.getViewModel(EventBusStore::class.java).observeEvent(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { message: WechatLoginMessage ->
            WeChatLogin.handleLoginResult(this, message, this)
        }


        // Every coin change rewrites the balance as coins divided by the completion ratio, e.g.
        // 5000 coins with a ratio of 1000 show 5.
        lifecycleScope.launchWhenCreated {
            WalletManager.coinFlow.collect { coinCount ->
                binding.balanceText.text = "${coinCount / TaskCenter.instance.localTaskStore.completionRatio}"
            }
        }
        // Sets the balance at once from the flow's current value as a float division, so the text
        // is filled before the collector above first runs.
        binding.balanceText.text = (WalletManager.coinFlow.value.toFloat() / TaskCenter.instance.localTaskStore.completionRatio).toString()


        // Each DAO emission re-sorts and resubmits the grid and refreshes the withdraw button
        // through RankingCollector.
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.getDao().observeAll().collect(RankingCollector(this@WithdrawActivity2))
        }
        binding.recyclerView.adapter = adapter
        // Three columns with equal horizontal and vertical spacing; with includeEdge false, no
        // spacing is added on the outer edges.
        val spanCount = 3
        val spacing = resources.getDimension(R.dimen.A146tt1ttAt).toInt()
        val includeEdge = false
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, includeEdge))
        // The refresh button shows the hint dialog, then loads slot 2000; AdLoadCallback stores
        // the cooldown once the ad is closed.
        binding.refreshButton.setOnClickListener {
            showHintDialog()
            AdSlotManager.instance.loadAd(2000, listener = AdLoadCallback(this), scope = lifecycleScope)
        }

        // Pulses the withdraw button between full size and 90 percent, 350 ms each way, without
        // end.
        val heartbeatAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.withdrawButton.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        heartbeatAnimator.start()

        // Shrinks fadeView to nothing and grows it back, with the same 350 ms endless reverse
        // cycle.
        val heartbeatAnimatorp = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.fadeView.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        heartbeatAnimatorp.start()

        // Moves translateView diagonally by the same amount on both axes, reversing endlessly.
        val moveAnimator = ValueAnimator.ofFloat(50.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.translateView.apply {
                    translationX = value
                    translationY = value
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        moveAnimator.start()
        // Keeps every endless animator, including the refresh bounce, so onDestroy can cancel them
        // all.
        animators = listOf(heartbeatAnimator, heartbeatAnimatorp, moveAnimator, bounceAnimator)


            // Refresh stays disabled while the stored zero time is one day after the current truncated time
            if(TaskCenter.instance.zeroTime==TimeUtils.truncateToHour(
                    TimeProvider.currentTime())+TimeUnit.HOURS.toMillis(24)){
                // Equality rather than a range check means the button stays disabled only while
                // truncateToHour of the current time returns the value it had when zeroTime was
                // stored; any other value enables it and starts the bounce.
                binding.refreshButton.setImageResource(R.drawable.Fpp9Fpp0p)
                binding.refreshButton.isEnabled=false
                bounceAnimator.end()
            }else{
                binding.refreshButton.setImageResource(R.drawable.FppF760p0pp)
                binding.refreshButton.isEnabled=true
                bounceAnimator.start()
            }
        // The withdraw click branches three ways: task-gated items, ordinary affordable items, and
        // ordinary items that still need an ad.
        binding.withdrawButton.setOnClickListener {
            // Guards against a selection past the end of the list, such as an empty grid, before
            // any indexing.
            if (adapter.selectedPosition >= adapter.items.size) return@setOnClickListener
            // Items that need a task or are locked follow the daily-count path instead of the
            // plain coin check.
            if (adapter.items[adapter.selectedPosition].needsTask || adapter.items[adapter.selectedPosition].locked) {
                val streak = WalletManager.dailyCount()
                // Five or more counted by dailyCount lets the user withdraw directly, or else see
                // the item's withdraw dialog; below five, the splash-ad dialog is shown first.
                if (streak >= 5) {
                    val selectedWalletItem = WalletManager.getSelectedWalletItem()
                    // All three conditions must hold: a balance that covers the item's coin cost,
                    // at least one remaining, and a server flag allowing withdrawal; a missing
                    // item or a null remain counts as unavailable.
                    if (selectedWalletItem != null && WalletManager.balanceFlow.value.toInt() >= selectedWalletItem.coin
                        && (WalletManager.getSelectedWalletItem()?.remain ?: 0) > 0
                        && WalletManager.getSelectedWalletItem()?.additionalInfo?.canWithDraw == true) {
                        showWithdrawDialog()
                    } else {
                        WithdrawDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                    }
                } else {
                    // The dialog gets the selected item as JSON; with no selected item, the
                    // nullable toString yields the text "null" instead.
                    val dialog =   createSplashAd()
                    val itemData = WalletManager.getSelectedWalletItem()
                    dialog.arguments = Bundle().apply {
                        putString(StringTable.Lookup.get("",""), (itemData?.let {
                            it.toJsonItem()
                        }).toString())
                    }
                    // Once the user picks in that dialog, WalletItemClickListener runs the same
                    // availability check again.
                    dialog.setWalletItemListener(WalletItemClickListener(this@WithdrawActivity2))
                    dialog.show(supportFragmentManager, StringTable.Lookup.get("",""))
                }
            } else {
                // Ordinary items need enough coins and a non-null extra, which is the same test
                // onWithdrawItem uses for the button image.
                if (WalletManager.coinFlow.value.toInt() >= adapter.items[adapter.selectedPosition].requiredCoins
                    && adapter.items[adapter.selectedPosition].extra != null) {
                    showWithdrawDialog()
                } else {
                    // Otherwise an ad on slot 2000 is offered; AdShowListener records the task
                    // position when it closes.
                    showHintDialog()
                    AdSlotManager.instance.loadAd(2000, listener = AdShowListener(this), scope = lifecycleScope)
                }
            }
        }
    }

    /**
     * Returns -1 for the base class's orientation setting; its effect is decided there.
     */
    override fun orientationMode(): Int {
        return -1
    }

    /**
     * Stays empty until initViews fills it, so destroying the page earlier cancels nothing.
     */
    private var animators = emptyList<Animator>()

    /**
     * Grows the refresh button to 110 percent and back over 1.3 s with a bounce, restarting
     * endlessly until it is ended when the refresh is used up.
     */
    private val bounceAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            binding.refreshButton.scaleX = scale
            binding.refreshButton.scaleY = scale
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }


    override fun onContent() {
    }

    /**
     * Withdrawal needs a logged-in user; otherwise WeChat login starts and its result comes back
     * through the event observed in initViews.
     */
    private fun showWithdrawDialog() {
        if (UserInfoStore.isLoggedIn()) {
            showPrimary(StringTable.Lookup.get("",""))
            // The retry ad load is deferred until the loading dialog is dismissed, so the ad is
            // not shown on top of it.
            val callBack=object :ActivityCallback{
                override fun onActivity(activity: FragmentActivity) {
                    AdSlotManager.instance.loadAd(2000, listener = RetryLoadCallback(this@WithdrawActivity2), scope = this@WithdrawActivity2.lifecycleScope)
                }
            }
            LoadingDialog.newInstance().apply {
                dismissListener=callBack
            }.show(supportFragmentManager, StringTable.Lookup.get("",""))
            // Requests slot 2000 right away, while the dialog is up, so the later loadAd on
            // dismissal can use the result.
            AdSlotManager.instance.requestAd(2000)
        } else {
            WeChatLogin.login(this@WithdrawActivity2)
        }
    }
    /**
     * Back is intercepted: super is not called, so the page stays open and a prompt dialog is
     * shown with a boolean flag set to true.
     */
    override fun onBackPressed() {
        val dialog = AdPromptDialog().apply {
            arguments = Bundle().apply {
                putBoolean(StringTable.Lookup.get("",""), true)
            }
        }
        dialog.show(supportFragmentManager, StringTable.Lookup.get("",""))
    }
    override fun onDestroy() {
        super.onDestroy()
        // the endless loops go with the page
        animators.forEach { it.cancel() }
        // Announces the close on the app-wide event bus with no delay, so observers elsewhere
        // learn the wallet page is gone.
        val message = WalletCloseMessage("")
        AppScopeViewModels.getViewModel(EventBusStore::class.java)
            .postEvent(WalletCloseMessage::class.java.name, message, 0L)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handles a pick in the splash-ad dialog opened by the withdraw click.
     */
    class WalletItemClickListener(
        private val activity: WithdrawActivity2
    ) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            // Withdraw directly when the current item is affordable, still available and allowed
            val item = WalletManager.instance.currentItem()
            if (item != null && WalletManager.availableCoins.value >= item.coin
                && (WalletManager.instance.currentItem()?.remain ?: 0) > 0
                && WalletManager.instance.currentItem()?.additionalInfo?.canWithDraw == true) {
                activity.showWithdrawDialog()
                return
            }

            // When the direct check fails, the dialog is shown for the adapter's selected item;
            // this path indexes without the range check the withdraw click makes.
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val record = activity.adapter.items[activity.adapter.selectedPosition]
            WithdrawDialog.show(fragmentManager, record)
        }
    }

    /**
     * Used for the plain-item ad on slot 2000; the ad is shown inside the activity's root layout.
     */
    class AdShowListener(private val activity: WithdrawActivity2) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            adFlyweight.show(
                activity,
                activity.binding.layout,
                object : AdShowCallback {
                    override fun onAdClicked() {}
                    override fun onAdShown() {}
                    override fun onAdError(adError: ApiError) {
                        ToastUtils.showToast("", "", AdRuntime.ToastHelper)
                    }
                    // When the ad closes, its ids, price and activity time are bundled into
                    // ServerTaskParams and passed to recordTaskPosition, after the loading state
                    // is cleared and a message is shown.
                    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        activity.hideLoading()
                        activity.showPrimary(StringDecoder.decode("", ""))
                        TaskCenter.recordTaskPosition(
                            StringDecoder.decode("", ""),
                            server.task.ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                        )
                    }
                }
            )
        }

        /**
         * A failed load shows a toast and clears loading, so the button can be tried again.
         */
        override fun onAdFailed() {
            ToastUtils.showToast("", "", AdRuntime.ToastHelper)
            activity.hideLoading()
        }
    }

    /**
     * Dismiss listener for the promo dialog that follows the refresh ad.
     */
    class ActivityAdLauncher(
        private val activity: WithdrawActivity2,
        private val dialogFragment: PromoDialogFragment
    ) : ActivityCallback {
        /**
         * The qualified activity is the stored WithdrawActivity2, not the FragmentActivity
         * parameter, and the load is tied to the dialog's scope; slot 1020 is shown with no
         * callback, and a failure is ignored.
         */
        override fun onActivity(activity: FragmentActivity) {
            AdSlotManager.instance.loadAd(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(
                            this@ActivityAdLauncher.activity,
                            this@ActivityAdLauncher.activity.binding.layout,
                            null
                        )
                    }
                    override fun onAdFailed() {}
                },
                scope = dialogFragment.lifecycleScope
            )
        }
    }

    /**
     * Rebuilds the flipper on every emission with a fresh adapter.
     */
    class MessageTickerCollector(private val activity: WithdrawActivity2) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            val animatorAdapter = app.util2.TextFlipAdapter(activity)
            // Each string is formatted with a random whole number from 10 to 30 inclusive, chosen
            // again for each item on every emission.
            val items = value.map { item ->
                activity.getString(
                    R.string.D0Dp743pppp,
                    (10..30).random(), item
                )
            }.also(animatorAdapter::setItems)

            // Replacing the adapter and restarting keeps the ticker in step with the latest list.
            activity.binding.messageFlipper.adapter = animatorAdapter
            activity.binding.messageFlipper.startFlipping()
        }
    }

    /**
     * Animates balance changes; the first value is written directly because there is no old number
     * to animate from.
     */
    class CounterCollector(private val activity: WithdrawActivity2) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // An empty text means nothing has been shown yet, so the value divided by the
            // completion ratio is written with no animation.
            if (activity.binding.balanceText.text.isEmpty()) {
                activity.binding.balanceText.text = (value / TaskCenter.localTaskStore.completionRatio).toString()
                return
            }

            activity.binding.balanceText.apply {
                // The current text must parse as a float, because it becomes the animation's start
                // value.
                val oldValue = text.toString().toFloat()
                val newValue = DialogUtils.countToAmount(TaskCenter, value)

                // Counts from the displayed amount to countToAmount's result over 400 ms, speeding
                // up toward the end; TextUpdateListener writes each frame using the formatted
                // pattern.
                val animator = ValueAnimator.ofFloat(oldValue, newValue).setDuration(400)
                val pct = StringFormatter.format(
                    "%1\$01.",
                    StringDecoder.decode("", ""), ""
                )

                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(TextUpdateListener(this, pct))
                animator.start()
            }
        }
    }

    /**
     * Feeds the grid from the DAO: it sorts, submits, then treats the first item as the current
     * one.
     */
    class RankingCollector(private val activity: WithdrawActivity2) : FlowCollector<List<AdSlot2>> {
        override suspend fun emit(value: List<AdSlot2>) {
            // sortedWith returns a new list, so the DAO's emission is left untouched; an empty
            // list still clears the grid, but the button image is then left unchanged.
            value.sortedWith(ItemValueComparator()).also {
                activity.adapter.submitList(it, true)
            }.takeIf(List<AdSlot2>::isNotEmpty)?.first()?.also {
                activity.onWithdrawItem(it)
            }
        }
    }

    /**
     * Ascending by priority, so the lowest priority value comes first and drives the withdraw
     * button image.
     */
    class ItemValueComparator : Comparator<AdSlot2> {
        override fun compare(a: AdSlot2, b: AdSlot2): Int = compareValues(a.priority, b.priority)
    }


    /**
     * Ends any loading display and brings the refresh button back.
     */
    fun hideLoadingState() {
        binding.loadingSpinner.visibility = View.GONE
        binding.refreshButton.visibility = View.VISIBLE
    }

    /**
     * Only hides the spinner; unlike hideLoadingState, it leaves the refresh button's visibility
     * as it is.
     */
    fun createListeners() {
        binding.loadingSpinner.visibility = View.GONE
    }


    /**
     * Handles the refresh ad: after a full view, the refresh is locked until the truncated time
     * changes, and a promo dialog follows.
     */
    class AdLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class AdShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            override fun onAdClicked() {

            }

            override fun onAdShown() {

            }

            override fun onAdError(adError: ApiError) {
                ToastHelper.show("", "", AppGlobals.context)
            }

            /**
             * Closing the ad stores zeroTime as the truncated time plus 86,400,000 ms, the exact
             * value the initViews check compares against on the next visit.
             */
            override fun onAdClosed(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                activity.hideLoading()
                // next reset one day after the truncated current time
                TaskCenter.zeroTime =
                    TimeTracker.currentTime().truncateToHour().plus(24L * 60L * 60L * 1000L)
                // Mirrors the disabled branch of initViews, so the page looks the same without
                // being reopened.
                activity.binding.refreshButton.setImageResource(R.drawable.Fpp9Fpp0p)
                activity.binding.refreshButton.isEnabled = false
                activity.bounceAnimator.end()
                // The promo's dismissal chains a second ad on slot 1020 through
                // ActivityAdLauncher.
                val promoDialogFragment = PromoDialogFragment()
                promoDialogFragment.dismissListener = ActivityAdLauncher(activity, promoDialogFragment)
                promoDialogFragment.show(
                    activity.supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        }

        /**
         * Clears loading before the ad takes over the layout.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            adFlyweight.show(activity, activity.binding.layout, AdShowCallback(activity))
        }

        override fun onAdFailed() {
            ToastHelper.show("", "", AppGlobals.context)
            activity.hideLoading()
        }
    }

    /**
     * Handles the ad shown after the loading dialog; closing it is what actually triggers the
     * withdrawal.
     */
    class RetryLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class RetryShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            class WithdrawResultHandler(
                private val activity: WithdrawActivity2
            ) : WithdrawItemErrorListener {

                /**
                 * SUCCESS shows the amount as amount divided by the completion ratio passed
                 * through roundFloat(1); every other code only clears the spinner and shows a
                 * toast.
                 */
                override fun onWithdrawItemError(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: AdSlot2
                ) {
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        activity.createListeners()
                        // The dialog receives the amount as text, e.g. 300 over a ratio of 100
                        // gives the value of roundFloat(1) on 3.
                        val dialog = createWithdrawDialog(
                            (withdrawItemData.amount
                                    / TaskCenter.localTaskStore.completionRatio)
                                .roundFloat(1).toString()
                        )
                        dialog.show(
                            activity.supportFragmentManager,
                            StringTable.decode("", "")
                        )

                        // Checks the adapter's current selection rather than withdrawItemData;
                        // only an enabled item refreshes the wallet and posts a local task
                        // completion event with no delay.
                        if (activity.adapter.items[activity.adapter.selectedPosition].enabled) {
                            WalletManager.refreshWallet()
                            val event = BusEvent("", 0)
                            val channel = AppScopeViewModels.getService(EventChannel::class.java)
                            channel.postDelayed(BusEvent::class.java.name, event, 0L)
                        }
                    } else {
                        activity.createListeners()
                        ToastHelper.show("", "", AppGlobals.context)
                    }
                }

            }

            override fun onAdClicked() {

            }

            override fun onAdShown() {

            }

            override fun onAdError(adError: ApiError) {
                activity.createListeners()
                ToastHelper.show("", "", AppGlobals.context)
            }

            /**
             * The selection is read again at close time, because the grid may have changed while
             * the ad was on screen.
             */
            override fun onAdClosed(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

                // An out-of-range selection, such as a list emptied meanwhile, gives up with a
                // toast instead of withdrawing.
                if (activity.adapter.selectedPosition < activity.adapter.items.size) {
                    WalletManager.withdraw(
                        activity.adapter.items[activity.adapter.selectedPosition],
                        WithdrawResultHandler(activity)
                    )
                } else {
                    activity.createListeners()
                    ToastHelper.show("", "", AppGlobals.context)
                }
            }
        }

        /**
         * Loading is not cleared here; the spinner stays until the withdrawal result or an error
         * arrives.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            adFlyweight.show(
                activity,
                activity.binding.layout,
                RetryShowCallback(activity)
            )
        }

        /**
         * A failed load ends the attempt with the spinner hidden and a toast.
         */
        override fun onAdFailed() {
            activity.createListeners()
            ToastHelper.show("", "", AppGlobals.context)
        }
    }
}
