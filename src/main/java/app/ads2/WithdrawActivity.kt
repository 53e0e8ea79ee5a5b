/*
 * Runs a full-screen wallet page where the user picks a cash-out option from a grid, watches video
 * ads, and has a withdrawal checked and then requested through WalletViewModel2. A tap on an item
 * goes through onWalletItemSelected to viewModel.checkWithdraw, and the result comes back in
 * onWalletWithdrawError. START_WITHDRAW opens a loading dialog; dismissing it loads an ad, and
 * closing that ad calls requestWithdraw through WithdrawAdShowListener. The withdraw button loads
 * a separate ad, and DefaultAdListener turns the closing of that ad into a reward-coin request.
 * The shared flags isAdLoading and isAdPending decide which branch and which dialog run, and new
 * users see guide overlays before any of this.
 */
package app.ads2

import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import app.base.BaseActivity
import app.base.ActivityCallback as DismissCallback
import app.base.GridSpacingItemDecoration
import eventbus.ServiceLocator
import app.databinding.ActivityWithdrawBinding
import app.events.EventReporter
import app.sound.SoundPlayer
import app.screen.ScreenLock
import guide.GuideComponent
import ViewBindings2.GuideTipBinding
import eventbus.EventBus
import app.util.roundFloat
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.createCoinDialog
import app.userinfo.UserInfoCache
import app.userinfo.LoadingStateListener as UserStateListener
import toast.ToastUtils
import app.util.formatFloat
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage as WeChatLoginEvent
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createMainDialog
import com.binioter.guideview.GuideBuilder
import ad.base.AdFlyweight
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.loader.AdSlotManager
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import app.ads.DialogUtil
import app.base.ActivityCallback as OnDialogDismissListener
import app.dialog.CoinRewardDialog
import app.error.ApiError
import app.task.RewardCallback
import app.task.RewardService
import app.util.FormatUtil
import app.util.ToastHelper
import com.app.mobile.ui.core.createTaskPage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.base.ActivityCallback as ActivityAction
import ad.base.ArgChecks
import ad.base.ShowCallback as AdShowListener
import app.error.ApiError as AdError
import ads.loader.AdLoadListener as AdLoadCallback
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import eventbus.EventBus as MessageBus
import toast.ToastStyle

/**
 * Acts as its own click listener, wallet item listener, withdraw result listener and loading-state
 * listener, so the adapter, the view model and the loading source can all call back into this one
 * instance.
 */
class WithdrawActivity : BaseActivity(), View.OnClickListener, WalletItemListener,
    WalletWithdrawErrorListener, UserStateListener {

    /**
     * Read from the intent in initViews. It decides whether guides run on open and which sticky
     * close message onDestroy posts.
     */
    private var isNewUser = false
    /**
     * Inflated once, on first access. The nested collectors and WithdrawAdLoadCallback read it
     * from outside to place text and ads into its views.
     */
    override val binding: ActivityWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels() and also returned by getAnalytics. It is public so
     * WithdrawAdShowListener can call requestWithdraw.
     */
    val viewModel: WalletViewModel2 by viewModels()
    override fun getAnalytics() = viewModel

    /**
     * Receives this activity for both constructor parameters, and this activity implements
     * WalletItemListener.
     */
    private val adapter by lazy {
        WithdrawAdapter(this, this)
    }

    /**
     * When true, onWalletItemSelected skips the ad branch even while isAdLoading is set. For a new
     * user it also selects the wallet-item guide instead of the withdraw-button guide.
     */
    private var showRewardGuide = false

    /**
     * Raises isAdLoading, so the next item tap goes to the ad branch of onWalletItemSelected
     * first.
     */
    override fun onLoading() {
        isAdLoading = true
        dismissPrimaryDialog()
    }

    /**
     * Closes the progress dialog and shows a toast. isAdLoading keeps whatever value it already
     * has.
     */
    override fun onEmpty() {
        dismissPrimaryDialog()
        ToastUtils.showToast("", "", ToastUtils)
    }

    override fun onContent() {
    }

    override fun onError() {
    }

    /**
     * Works in two stages. While isAdLoading is set and no reward guide is active, a tap only
     * loads and shows the ad for id 1030, so the check waits for a later tap. Example: after
     * onLoading, the first tap shows the ad and the second tap reaches checkWithdraw.
     */
    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        if (isAdLoading && !showRewardGuide) {
            // 判断是否加载广告
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            AdManager2.getInstance().loadAd(
                1030,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(
                            this@WithdrawActivity,
                            binding.adContainer,
                            NoOpAdListener()
                        )

                        // The flag is cleared in both callbacks. Without this, every later tap
                        // would keep loading ads and never reach the withdraw check.
                        dismissPrimaryDialog()
                        isAdLoading = false
                    }

                    override fun onAdFailed() {
                        dismissPrimaryDialog()
                        isAdLoading = false
                    }
                },
                scope = lifecycleScope
            )
        } else {
            // Logs the item's coin value, or 0 when the item is null.
            EventReporter.trackClick(
                StringTable.lookup("", ""),
                eventInfo = mapOf(
                    StringTable.lookup(
                        "",
                        ""
                    ) to (walletItemData?.coin ?: 0)
                )
            )
            // Requests id 1030 before the check, ahead of the START_WITHDRAW path that later calls
            // loadAd for the same id.
            AdManager2.getInstance().requestAd(1030)
            // When the user is logged out, the item is not checked. requestLogin starts the login,
            // and its result arrives through the WeChatLoginEvent observer registered in
            // initViews.
            if (UserInfoCache.isLoggedIn()) {
                walletItemData?.run {
                    // Passes this activity, which implements WalletWithdrawErrorListener, as the
                    // listener for the check's outcome.
                    viewModel.checkWithdraw(this, this@WithdrawActivity)
                }
            } else {
                WeChatLogin.requestLogin(this)
            }
        }
    }

    override fun getScreenName(): String = StringTable.lookup(
            "",
            ""
        )

    /**
     * Runs in this order: window setup and intent flags, then guides or the pulse animation, click
     * listeners, the grid, the event and flow subscriptions, and finally ad requests for ids 1020
     * and 1030.
     */
    override fun initViews() {
        ScreenLock.lockScreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A null intent or a missing extra gives false, through the default value and the elvis
        // operator.
        isNewUser = intent?.getBooleanExtra(
            StringTable.lookup(
                "",
                ""
            ), false
        ) ?: false
        showRewardGuide = intent?.getBooleanExtra(
            StringTable.lookup(
                "",
                ""
            ), false
        ) ?: false

        // applyWalletConfig runs only when parseGroup returns a non-null result.
        parseGroup(
            intent?.getStringExtra(
                StringTable.lookup(
                    "",
                    ""
                )
            )
        )?.let {
            viewModel.applyWalletConfig(it)
        }

        // A new user sees a guide after 400 ms. With showRewardGuide, the wallet-item guide and
        // the pulse start together. Otherwise the withdraw guide runs, and it starts the pulse
        // itself when dismissed.
        if (isNewUser) {
            lifecycleScope.launch {
                delay(400L)
                if (showRewardGuide) {
                    // Needs the first grid child to be laid out by the time the delay ends. If it
                    // is not, showAdapterGuide returns without showing any guide.
                    showAdapterGuide()
                    animateWithdrawButton()
                } else {
                    showWithdrawGuide()
                }
            }
        } else {
            animateWithdrawButton()
        }

        binding.closeButton.setOnClickListener(this)
        binding.ruleButton.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        binding.recyclerView.adapter = adapter
        val spacing =
            resources.getDimension(R.dimen.walletItemSpacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(spacing = spacing)
        )

        // 监听微信登录结果
        ServiceLocator.get(EventBus::class.java).observeEvent(
            this,
            WeChatLoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: WeChatLoginEvent ->
            WeChatLogin.handleLoginResult(this@WithdrawActivity, event, this@WithdrawActivity)
        }

        // launchWhenCreated suspends collection while the lifecycle is below CREATED. Each
        // refreshFlow emission redraws every row without replacing the list.
        lifecycleScope.launchWhenCreated {
            WalletManager.refreshFlow.collect {
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launchWhenCreated {
            // Each emitted list replaces the adapter's items.
            viewModel.walletItems.collect {
                adapter.setItems(it)
            }
        }

        // Requests both ids up front. Later, item taps and START_WITHDRAW call loadAd with id
        // 1030.
        AdManager2.getInstance().requestAd(1020)
        AdManager2.getInstance().requestAd(1030)
    }

    override fun orientationMode(): Int = -1

    /**
     * Every branch except SUCCESS and START_WITHDRAW only closes the progress dialog and shows a
     * message. Codes not listed here do nothing.
     */
    override fun onWalletWithdrawError(
        withdrawErrorCode: WithdrawErrorCode,
        walletItemData: WalletItemData
    ) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.FAILED, WithdrawErrorCode.COIN_DISCONTENT -> {
                dismissPrimaryDialog()
                ToastUtils.showToast("", "", ToastUtils)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                dismissPrimaryDialog()
                // The remaining count is needViewCount minus AdViewCounter's total, with null
                // treated as 0. For example, 10 required and 3 watched puts 7 at the start of the
                // message.
                ToastUtils.showText(
                    "" + ((walletItemData.additionalInfo?.needViewCount ?: 0) - AdViewCounter.getAdViewCount()) +
                        "\u6b21\u89c6\u9891\u624d\u53ef\u63d0\u73b0"
                )
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                dismissPrimaryDialog()
                // Uses the same arithmetic for login days: needLoginDays 7 and loginDay.value 5
                // give 2.
                ToastUtils.showText(
                    "" + ((walletItemData.additionalInfo?.needLoginDays ?: 0) - viewModel.loginDay.value) + ""
                )
            }

            WithdrawErrorCode.SUCCESS -> {
                showWithdrawDialog(walletItemData)
            }

            // Shows a progress dialog, then a LoadingDialog. Only when that dialog is dismissed is
            // the ad for id 1030 loaded, and closing the ad sends requestWithdraw for this same
            // item.
            WithdrawErrorCode.START_WITHDRAW -> {
                showPrimary(
                    StringTable.lookup(
                        "",
                        ""
                    )
                )
                LoadingDialog.newInstance().apply {
                    dismissListener = object : DismissCallback {
                        override fun onActivity(activity: FragmentActivity) {
                            AdManager2.getInstance().loadAd(
                                1030,
                                listener = WithdrawAdLoadCallback(
                                    this@WithdrawActivity,
                                    walletItemData
                                ),
                                scope = this@WithdrawActivity.lifecycleScope
                            )
                        }
                    }
                }.show(
                    supportFragmentManager,
                    StringTable.lookup(
                        "",
                        ""
                    )
                )
                // Issued at once, while the loadAd call for the same id waits for the dialog to be
                // dismissed.
                AdManager2.getInstance().requestAd(1030)
            }

            else -> {}
        }
    }

    /**
     * Highlights the withdraw button. On dismiss, it marks the run as guided and clicks the
     * button, which starts the ad flow in onClick, and then starts the pulse.
     */
    private fun showWithdrawGuide() {
        GuideBuilder()
            .setTargetView(binding.withdrawButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.trackClick(
                        StringTable.lookup("", "")
                    )
                    // Must be set before performClick, because DefaultAdListener reads it in every
                    // callback of the ad that the click starts.
                    isAdPending = true
                    binding.withdrawButton.performClick()
                    animateWithdrawButton()
                }
            })
            .addComponent(WithdrawGuideComponent())
            .createGuide()
            .show(this)
    }

    /**
     * The elvis return inside arrayOf ends the method when the grid has no first child or that
     * child has no walletItemContent view.
     */
    private fun showAdapterGuide() {
        val views = arrayOf<View>(binding.recyclerView.getChildAt(0)?.findViewById<View>(R.id.walletItemContent) ?: return)
        GuideBuilder()
            .setTargetView(*views)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .A86cc5ccAc(true)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.trackClick(
                        StringTable.lookup("", "")
                    )
                    // On dismiss, id 1030 is requested and a logged-out user is sent to login. The
                    // item itself is not selected here.
                    AdManager2.getInstance().requestAd(1030)
                    if (!UserInfoCache.isLoggedIn()) {
                        WeChatLogin.requestLogin(this@WithdrawActivity)
                    }
                }
            })
            .addComponent(WalletItemGuideComponent())
            .createGuide()
            .show(this)
    }

    /**
     * Public so DefaultAdListener can read and reset it. True means the running ad belongs to the
     * guided withdraw flow, which changes tracking and the dialog shown after the reward.
     */
    var isAdPending = false
    /**
     * Set by onLoading and cleared by either ad callback in onWalletItemSelected.
     */
    private var isAdLoading = false

    /**
     * Pulses the button scale 1→0.8→1→0.8→1 over 1500 ms with linear timing, which is four
     * segments of 375 ms each. Each call creates a new animator that restarts itself, so each call
     * adds its own loop.
     */
    private fun animateWithdrawButton() {
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
        }

        animator.addUpdateListener {
            // Applies the same value to both axes, so the button keeps its proportions.
            binding.withdrawButton.scaleX = animator.animatedValue as Float
            binding.withdrawButton.scaleY = animator.animatedValue as Float
        }

        // 动画结束后重新开始
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}

            // The restart goes through lifecycleScope, so the loop stops once that scope is
            // cancelled on destroy.
            override fun onAnimationEnd(p0: Animator) {
                lifecycleScope.launch {
                    animator.start()
                }
            }
        })

        animator.start()
    }

    // the coin dialog of a reward video, as the other wallet pages show it
    fun showCoinDialog(coinNum: Int) {
        val dialog = createCoinDialog(coinNum)
        DialogUtil.showDialog("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
    }

    /**
     * Closes the progress dialog, shows a toast and plays a sound. It then calls
     * resetItemAndGetNext with the item's flag, which is null when additionalInfo is null, before
     * opening the cash dialog.
     */
    private fun showWithdrawDialog(walletItemData: WalletItemData) {
        dismissPrimaryDialog()
        ToastUtils.showToast("", "", ToastUtils)

        SoundPlayer.play(R.raw.withdrawSuccess)

        adapter.resetItemAndGetNext(walletItemData.additionalInfo?.flag)
        // The amount is coin divided by 10000 and then passed through roundFloat(1). For example,
        // 12345 coins gives 1.2345 before rounding.
        val dialog = createCashDialog((walletItemData.coin / 10000.0f).roundFloat(1).toString())
        dialog.setOnDialogDismissListener(object : DismissCallback {
            override fun onActivity(activity: FragmentActivity) {

            }

        })
        dialog.show(
            supportFragmentManager,
            StringTable.lookup("", "")
        )
    }

    /**
     * Dispatches by comparing the tapped view with the binding's buttons; any other view does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            finish()
        } else if (v == binding.backButton) {
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            // The back button does not finish the activity; it opens DismissDialogFragment
            // instead.
            val dialog = DismissDialogFragment()
            dialog.show(supportFragmentManager, StringTable.lookup("", ""))
        } else if (v == binding.ruleButton) {
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            startActivity(Intent(this, WithdrawalActivity::class.java))
        } else if (binding.withdrawButton == v) {
            // Shows a progress dialog, then loads id 2000, and DefaultAdListener handles the shown
            // ad. On failure isAdPending resets, so a guided run does not carry over to the next
            // ad.
            showPrimary(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            AdManager2.getInstance().loadAd(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        // Closes the progress dialog before the ad is shown.
                        dismissPrimaryDialog()
                        adFlyweight.show(
                            this@WithdrawActivity,
                            binding.adContainer,
                            DefaultAdListener(this@WithdrawActivity)
                        )
                    }

                    override fun onAdFailed() {
                        dismissPrimaryDialog()
                        ToastUtils.showToast("", "", ToastUtils)
                        isAdPending = false
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    /**
     * Posts after super.onDestroy, as a sticky message with delay 0L. New users get
     * GuideWalletCloseMessage; everyone else gets WalletCloseMessage.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isNewUser) {
            ServiceLocator.get(EventBus::class.java)
                .postSticky(GuideWalletCloseMessage::class.java.name, GuideWalletCloseMessage(""), 0L)
        } else {
            ServiceLocator.get(EventBus::class.java)
                .postSticky(WalletCloseMessage::class.java.name, WalletCloseMessage(""), 0L)
        }
    }

    /**
     * Writes the raw coin count, plus a converted amount: value divided by 10000, then
     * roundFloat(2), formatted into a resource string. For example, 25000 gives 2.5.
     */
    class CoinCountCollector(private val activity: WithdrawActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            activity.binding.coinCountText.text=value.toString()
            val rewardPrice = value / 10000F
            val format = activity.getString(R.string.Cvvv2453vCv, rewardPrice.roundFloat(2).toString())
            activity.binding.rewardText.text=format
        }
    }

    /**
     * Ignores a null list. Otherwise it sorts the items in ascending order by the integer after
     * the last delimiter in each flag, then passes the sorted list with true.
     */
    class ItemListCollector(private val activity: WithdrawActivity) : FlowCollector<List<WalletItemData>?> {
        override suspend fun emit(value: List<WalletItemData>?) {
            value?.also {
                activity.adapter.setItems(
                    it.sortedWith(object : Comparator<WalletItemData> {
                        override fun compare(a: WalletItemData?, b: WalletItemData?): Int {
                            // A null item, additionalInfo or flag gives null, which compareValues
                            // sorts first. A last piece that is not an integer makes toInt throw
                            // NumberFormatException. Pieces "10" and "3" sort numerically, so 3
                            // comes before 10.
                            val valueA = a?.additionalInfo?.flag?.split(StringTable.Decoder.decode("",""))?.last()?.toInt()
                            val valueB = b?.additionalInfo?.flag?.split(StringTable.Decoder.decode("",""))?.last()?.toInt()
                            return compareValues(valueA, valueB)
                        }
                    }),
                    true
                )
            }
        }
    }
    /**
     * Handles the ad started by the withdraw button. The reward step runs only after the ad is
     * closed.
     */
    class DefaultAdListener(private val activity: WithdrawActivity) : AdShowListener{
        /**
         * Tracks events only during guided runs.
         */
        override fun onAdClicked() { if(activity.isAdPending) EventReporter.track(StringTable.Decoder.decode("","")) }
        override fun onAdShown() {
            if(activity.isAdPending) EventReporter.track(StringTable.Decoder.decode("",""))
            // After the ad is shown, requests id 1040 with a pixel value taken from a dimension
            // resource and 0.
            AdSlotManager.instance.requestAd(1040, activity.resources.getDimension(R.dimen.F721fFff1ff).toInt(), 0)
        }

        /**
         * Clears the pending flag and the loading view, so the next click starts fresh.
         */
        override fun onAdError(adError: ApiError) {
            activity.isAdPending = false
            activity.hideLoading()
            ToastUtils.showToast("", "", ToastHelper)
        }

        /**
         * Checks the arguments, shows a progress dialog and asks RewardService for the reward.
         * Only onRewardCoins counts a watched ad.
         */
        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            activity.showPrimary(StringTable.Decoder.decode("",""))
            RewardService.loadRewardAd(uuid, StringTable.Decoder.decode("",""), slotId, platformId, adId, price, adActivityTime, object  : RewardCallback{
                // An error only hides the loading view and clears the flag; no dialog is shown and
                // the ad count stays the same.
                override fun onError(code: Int, message: String) { activity.hideLoading(); activity.isAdPending = false
                }
                override fun onRewardCoins(rewardCoinNumber: Long) {
                    activity.hideLoading()
                    // Guided runs get the coin dialog; other runs get the task page. toInt keeps
                    // only the low 32 bits of the Long.
                    if(activity.isAdPending) { activity.showCoinDialog(rewardCoinNumber.toInt()) }
                    else{
                        val taskPage = createTaskPage(rewardCoinNumber.toInt(), StringTable.Decoder.decode("",""))
                        val manager = activity.supportFragmentManager
                        DialogUtil.showDialog("", "", manager, "", "", taskPage, manager)
                    }
                    // This counter feeds the remaining-count message in VIEW_COUNT_DISCONTENT.
                    AdViewCounter.incrementAdViewCount()
                    activity.isAdPending = false
                }
            }, activity.lifecycleScope)
        }
    }

    /**
     * Used for the ad shown before selection in onWalletItemSelected. It ignores every event
     * except close, which requests id 1030 again.
     */
    class NoOpAdListener : AdShowListener{
        override fun onAdClicked() {}
        override fun onAdShown() {}
        override fun onAdError(adError: ApiError) {}

        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            AdSlotManager.instance.requestAd(1030)
        }

    }
}

// The guide tips of the new user's first visit: above the withdraw button, and above the first wallet option
class WithdrawGuideComponent : GuideComponent {
    override fun createView(inflater: LayoutInflater): View {
        val binding = GuideTipBinding.inflate(inflater)
        binding.tipText.text = StringTable.lookup("", "")
        return binding.tipLayout
    }

    /**
     * Uses type 4, offsets 0 and 10, and priority 4, the same values as WalletItemGuideComponent.
     */
    override fun getType() = 4
    override fun getXOffset() = 0
    override fun getYOffset() = 10
    override fun getPriority() = 4
}

/**
 * Builds the same tip layout as WithdrawGuideComponent and differs only in the looked-up text.
 */
class WalletItemGuideComponent : GuideComponent {
    override fun createView(inflater: LayoutInflater): View {
        val binding = GuideTipBinding.inflate(inflater)
        binding.tipText.text = StringTable.lookup("", "")
        return binding.tipLayout
    }

    override fun getType() = 4
    override fun getXOffset() = 0
    override fun getYOffset() = 10
    override fun getPriority() = 4
}

/**
 * Returns a lambda that reads the activity's default factory only when invoked. The same holds for
 * the store producer below.
 */
fun viewModelFactoryProducer(activity: ComponentActivity): () -> ViewModelProvider.Factory = {
    activity.defaultViewModelProviderFactory
}

fun viewModelStoreProducer(activity: ComponentActivity): () -> ViewModelStore = {
    activity.viewModelStore
}

// Uses the supplied extras when present, otherwise the activity's defaults.
fun viewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

/**
 * Returns a suspend block shaped for CoroutineScope.launch. It waits 500 ms, then starts the
 * animator; cancelling the scope during the wait means the animator never starts.
 */
fun delayedStart(animator: ValueAnimator): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    animator.start()
}

/**
 * Handles the load step of START_WITHDRAW. It shows the ad in adLayout, not adContainer, and
 * passes the item on to WithdrawAdShowListener.
 */
class WithdrawAdLoadCallback(
    val activity: WithdrawActivity,
    val item: WalletItemData
) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        val activity = activity
        val layout = activity.binding.adLayout
        adFlyweight.show(activity, layout, WithdrawAdShowListener(this.activity, item))
    }

    /**
     * On a failed load, it hides the loading view and shows a toast, so no withdrawal is
     * requested.
     */
    override fun onAdFailed() {
        activity.hideLoading()
        ToastUtils.show("", "", ToastStyle.DEFAULT)
    }
}

/**
 * The withdrawal is requested only when the ad is closed. An ad error shows a toast and leaves the
 * item unrequested.
 */
class WithdrawAdShowListener(
    val activity: WithdrawActivity,
    val item: WalletItemData
) : AdShowListener {

    override fun onAdClicked() {}

    override fun onAdShown() {}

    override fun onAdError(adError: AdError) {
        activity.hideLoading()
        ToastUtils.show("", "", ToastStyle.DEFAULT)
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
        // Passes the activity again as the listener, so the result of the request can come back
        // through onWalletWithdrawError.
        activity.viewModel.requestWithdraw(item, activity)
    }
}

/**
 * When invoked, posts a WithdrawMessage carrying the item's coin count, keyed by the message class
 * name, with delay 0L.
 */
class WithdrawMessageAction(val item: WalletItemData) : ActivityAction {

    override fun onActivity(activity: FragmentActivity) {
        val message = WithdrawMessage(item.coin)
        val bus = ServiceLocator.instance.get(MessageBus::class.java)
        val name = WithdrawMessage::class.java.name
        bus.post(name, message, 0L)
    }
}
