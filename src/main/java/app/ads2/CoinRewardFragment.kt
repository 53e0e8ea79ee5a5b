/*
 * A full-screen dialog that shows a three-column grid of withdraw items, the coin balance and the
 * ad-gated reward and withdraw flows. The balance comes from the CoinManager.coinCount flow and is
 * divided by TaskCenter's completionRatio for display, while items reach coinAdapter from the
 * withdraw DAO through ItemListCollector. The reward button picks one of four paths from the
 * selected item's state, the daily count and the balance: the withdraw dialog, WithdrawDialog, the
 * reward dialog, or an ad on slot 2000. The withdraw path checks login, shows a LoadingDialog,
 * then a slot 2000 ad whose close runs WalletManager.withdraw. Slot 1020 ads appear on open, after
 * the reward dialog closes and on destroy, and only the one shown on open reopens the reward
 * dialog when it closes.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import animations.createPulseAnimator
import app.base.BaseBindingDialogFragment
import app.base.ActivityCallback as DismissCallback
import app.base.GridSpacingItemDecoration
import app.base.BaseActivity as Host
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getChannel
import com.app.mobile.ui.core.createSplashAd
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import databinding.FragmentCoinRewardBinding as CoinRewardBinding
import databinding.GuideBinding
import eventbus.EventBus
import eventbus.ServiceLocator
import app.events.EventReporter
import guide.GuideComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sound.SoundPlayer
import strings.StringTable
import app.task.reward.LocalTaskCompletedMessage as TaskPosition
import app.task.TaskCenter
import toast.ToastUtils
import userinfo.DeviceInfo
import app.userinfo.LoadingStateListener as StateCallback
import app.util.ToastHelper
import app.util.setGone
import app.util.setVisible
import app.widget.WidgetPinner
import app.base.AppConfigManager
import app.ui.reward.WithdrawDialog
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage as WeChatLoginEvent
import ad.base.AdListener
import ad.base.Validator
import app.error.ApiError
import app.ads.DialogUtil
import app.base.ScopeProvider
import ViewBindings2.GuideTipBinding
import app.dialog.EventReporter as DialogReporter
import eventbus.EventBus as TaskJob
import app.popup.ViewBinding2
import app.task.reward.LocalTaskCompletedMessage as TaskReward
import app.util.FormatUtil
import app.util2.StringDecoder
import com.app.mobile.ui.core.createCoinDialog
import com.app.mobile.ui.core.createCashDialog as createRewardResultDialog
import app.ads2.WalletCloseMessage as ExitEvent
import app.reward.dialog.ReportPayload

/**
 * Acts as the adapter's item listener, since coinAdapter is built with this fragment, and as a
 * loading-state callback.
 */
class CoinRewardFragment : BaseBindingDialogFragment<CoinRewardBinding>(), StateCallback,
    WithdrawItemListener {


    /**
     * Lazy, so requireActivity runs only once the fragment is attached; showGuideView also uses
     * this same instance to find the first four laid-out cells.
     */
    private val layoutManager by lazy { GridLayoutManager(requireActivity(), 3) }
    /**
     * Public because the nested ad and withdraw listeners read selectedIndex and items through
     * their fragment reference.
     */
    val coinAdapter by lazy {
        WalletListAdapter2(
            requireActivity(),
            this
        )
    }
    /**
     * Kept in a field so the tip button's click handler built inside showGuideView can dismiss the
     * guide; null until the first guide is created.
     */
    private var guide: Guide? = null
    private var widgetManager: AppWidgetManager? = null
    override fun getAnalyticsName() = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CoinRewardBinding.inflate(inflater, container, false)

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount() = 0.85f

    override fun setupViews() {

        widgetManager = AppWidgetManager.getInstance(requireActivity())
        // Requests slot 2000 up front, the same slot that the reward button and the withdraw flow
        // load later.
        AdSlotManager.instance.requestAd(2000)
        binding.widgetButton.setOnClickListener {
            // loadConfig may return null, in which case a null widgetConfig is passed on.
            WidgetPinner.requestPinWidget(requireActivity(), AppConfigManager.loadConfig()?.widgetConfig)
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        createPulseAnimator(binding.rewardButton).start()

        // Receives WeChat login results for this fragment's lifecycle from CREATED, on the main
        // dispatcher, and continues the flow that ConfirmDialogListener started.
        ServiceLocator.get(EventBus::class.java).login<WeChatLoginEvent>(
            this,
            WeChatLoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            if (getChannel() == StringTable.decode("", "")) {
                // On this channel a completed login goes straight on to the withdraw flow; the
                // cast requires the host activity to be a BaseActivity, or it throws
                // ClassCastException.
                WeChatLogin.loginWithDialog(requireActivity() as Host, event) { showWithdrawDialog() }
            } else {
                WeChatLogin.handleLoginResult(requireActivity() as Host, event, DialogClickHandler(this@CoinRewardFragment))
            }
        }

        // Each emitted count goes through animateCoins, which holds the text update until the
        // fragment is resumed.
        lifecycleScope.launchWhenCreated {
            CoinManager.coinCount.collect {
                animateCoins(it)
            }
        }
        // Filled synchronously so the label has a value before the first collected emission; e.g.
        // 5000 coins with a completionRatio of 10000 gives "0.5".
        binding.coinCount.text =
            (CoinManager.coinCount.value.toFloat() / TaskCenter.instance.completionRatio).toString()
        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.getDao().observeAll()
                .collect(ItemListCollector(this@CoinRewardFragment))
        }
        binding.recyclerView.adapter = coinAdapter
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimension(R.dimen.spacing).toInt()
        // The span count of 3 must match layoutManager's column count so the spacing lines up with
        // the columns; the same spacing is used both ways.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                spacing, spacing, false
            )
        )
        binding.rewardButton.setOnClickListener {
            // If the selection is out of range, for example while items are still empty, the click
            // does nothing.
            if (coinAdapter.selectedIndex < coinAdapter.items.size) {
                val item = coinAdapter.items[coinAdapter.selectedIndex]
                // A locked or claimed item goes through the daily count check, e.g. a count of 3
                // opens the reward dialog and a count of 5 checks withdraw eligibility.
                if (item.locked || item.claimed) {
                    if (CoinManager.getDailyCount() >= 5) {
                        // Eligible only when walletItem exists, goldFlow is at least its coin
                        // value, remain is above 0 and canWithDraw is true; a null walletItem
                        // makes the let yield null, which is not true, so WithdrawDialog opens
                        // instead.
                        if (CoinManager.walletItem?.let {
                                CoinManager.goldFlow.value >= it.coin && (CoinManager.walletItem?.remain
                                    ?: 0) > 0 && CoinManager.walletItem?.additionalInfo?.canWithDraw == true
                            } == true) {
                            showWithdrawDialog()
                        } else {
                            WithdrawDialog.show(
                                requireActivity().supportFragmentManager,
                                coinAdapter.items[coinAdapter.selectedIndex]
                            )
                        }
                    } else {
                        showRewardDialog()
                    }
                } else {
                    // This is the same test onWithdrawItem uses to hide guideTarget; e.g. 300
                    // coins against requiredCoins 500 fails it and loads a slot 2000 ad handled by
                    // AdCallback.
                    if (CoinManager.coinCount.value >= item.requiredCoins && item.adTag != null) {
                        showWithdrawDialog()
                    } else {
                        notifyActivityTertiary()
                        AdSlotManager.instance.loadAd(
                            2000,
                            listener = AdCallback(this@CoinRewardFragment),
                            scope = lifecycleScope
                        )
                    }
                }
            }
        }
        // Skipped on first launch; otherwise, after one second, it shows a slot 1020 ad with
        // reload=true, so closing that ad opens the reward dialog.
        lifecycleScope.launch {
            if (!CoinManager.isFirstLaunch()) {
                delay(1000L)
                loadAd(true)
            }
        }

        // Each TaskPosition event received from STARTED on shows the guide overlay, and dismissing
        // that overlay opens the reward dialog.
        ServiceLocator.get(EventBus::class.java)
            .login<TaskPosition>(
                this,
                TaskPosition::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _ ->
                lifecycleScope.launch {
                    showGuideView()
                }
            }
    }

    /**
     * Forwards to notifyActivitySecondary, the same call that the error paths make.
     */
    override fun onLoading() {
        notifyActivitySecondary()
    }

    override fun onContent() {
    }

    override fun onEmpty() {
    }

    /**
     * Also shows a toast through ToastHelper after notifying the activity.
     */
    override fun onError() {
        notifyActivitySecondary()
        ToastUtils.showResText("", "", ToastHelper)
    }

    /**
     * Called by the adapter when an item is selected; guideTarget is hidden exactly when the
     * reward button would go straight to withdrawing, and the full refresh redraws the selection
     * state of every cell.
     */
    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        if (CoinManager.coinCount.value >= withdrawItemData.requiredCoins && withdrawItemData.adTag != null) {
            binding.guideTarget.setGone()
        } else {
            binding.guideTarget.setVisible()
        }
        coinAdapter.notifyDataSetChanged()
    }

    /**
     * Each emission launches its own coroutine, so a count that arrives while the fragment is
     * paused is written once it resumes.
     */
    fun animateCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.coinCount.text =
                (coinNum.toFloat() / TaskCenter.instance.completionRatio).toString()
        }
    }


    /**
     * Builds the reward dialog from createSplashAd and passes the wallet item as JSON; if
     * walletItem is null the safe call yields null and toString gives the text "null".
     */
    private fun showRewardDialog() {
        val d = createSplashAd()
        d.arguments = Bundle().apply {
            putString(StringTable.decode("", ""), CoinManager.walletItem?.toJson().toString())
        }
        d.setWalletItemListener(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                // Applies the same eligibility rule as the reward button; otherwise WithdrawDialog
                // opens in the reward dialog's child fragment manager for the currently selected
                // item.
                if (CoinManager.walletItem?.let {
                        CoinManager.goldFlow.value >= it.coin && (CoinManager.walletItem?.remain
                            ?: 0) > 0 && CoinManager.walletItem?.additionalInfo?.canWithDraw == true
                    } == true) {
                    showWithdrawDialog()
                } else {
                    WithdrawDialog.show(d.childFragmentManager, coinAdapter.items[coinAdapter.selectedIndex])
                }
            }
        })
        d.setOnDialogDismissListener(object : DismissCallback {
            override fun onActivity(activity: FragmentActivity) {
                // While the daily count is below 5, closing the dialog shows a slot 1020 ad with
                // reload=false, so closing that ad does not reopen the dialog.
                if (CoinManager.getDailyCount() < 5) {
                    loadAd(false)
                }
            }
        })
        d.show(
            requireActivity().supportFragmentManager,
            StringTable.decode("", "")
        )
    }

    /**
     * Highlights the first four grid cells; findViewByPosition returns null for any position that
     * is not laid out.
     */
    fun showGuideView() {
        EventReporter.trackClickDefault(
            "${getAnalyticsName()}_guide_show"
        )
        SoundPlayer.play(R.raw.guide_sound)
        guide = GuideBuilder().setTargetView(
            layoutManager.findViewByPosition(0),
            layoutManager.findViewByPosition(1),
            layoutManager.findViewByPosition(2),
            layoutManager.findViewByPosition(3)
        )
            .setAlpha(216)
            .setHighTargetCorner(20)
            .A813ccc5cAc(false)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                // Closing the guide leads straight into the reward dialog.
                override fun onDismiss() {
                    EventReporter.trackClickDefault(
                        "${getAnalyticsName()}_guide_onDismiss"
                    )
                    showRewardDialog()
                }
            })
            .addComponent(GuideHandComponent())
            .addComponent(object : GuideComponent {
                override fun getType(): Int {
                    return 4;
                }

                override fun createView(inflater: LayoutInflater): View {
                    val b = GuideBinding.inflate(inflater)
                    b.guideButton.setOnClickListener {
                        EventReporter.trackClickDefault(
                            "${getAnalyticsName()}_guide_click"
                        )
                        // guide is assigned once createGuide returns, so it is set by the time the
                        // button can be clicked.
                        guide?.dismiss()
                    }
                    return b.root
                }

                override fun getXOffset(): Int {
                    return 0;
                }

                override fun getYOffset(): Int {
                    return 30;
                }

                override fun getPriority(): Int {
                    return 32;
                }

            }).createGuide()
        // The overlay is attached inside adContainer, and the guide is then marked as shown
        // through CoinManager.
        guide?.show(requireActivity(), binding.adContainer)
        CoinManager.markGuideShown()
    }

    /**
     * The reload flag becomes RewardAdListener.isOnVideoReward; a failed load does nothing.
     */
    private fun loadAd(reload: Boolean) {
        AdSlotManager.instance.loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // Requests another slot 1020 ad before showing the one just loaded.
                    AdSlotManager.instance.requestAd(1020)
                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        RewardAdListener(reload, this@CoinRewardFragment)
                    )
                }

                override fun onAdFailed() {
                }

            },
            scope = lifecycleScope
        )
    }


    /**
     * A logged-in user gets a LoadingDialog whose dismissal loads the slot 2000 ad that performs
     * the withdraw; a logged-out user gets the authorisation dialog, and the login result comes
     * back through the WeChat subscription set up in setupViews.
     */
    private fun showWithdrawDialog() {
        EventReporter.trackClick(StringTable.decode("", ""))
        if (DeviceInfo.isLoggedIn()) {
            showHintTextIn(StringTable.decode("", ""))
            val callback = object : DismissCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventReporter.trackEvent(
                        StringTable.decode("", "")
                    )

                    AdSlotManager.instance.loadAd(
                        2000,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                // The ad is shown with the activity passed to the dismiss
                                // callback, and its close starts the withdrawal.
                                adFlyweight.show(activity, binding.adContainer, WithdrawAdListener(this@CoinRewardFragment))
                            }

                            override fun onAdFailed() {
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }
            val dialog = LoadingDialog()
            dialog.dismissListener = callback
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
            // Pre-requests slot 2000 while the loading dialog is up, before its dismiss callback
            // loads that slot.
            AdSlotManager.instance.requestAd(2000)
        } else {
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(ConfirmDialogListener(dialog))
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }

    /**
     * Posts an ExitEvent with an empty payload and no delay, then shows a slot 1020 ad whose close
     * does not open the reward dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.get(EventBus::class.java).trackLogout(ExitEvent::class.java.name, ExitEvent(""), 0L)
        loadAd(false)
    }

    // Second guide component added before the clickable tip view
    private class GuideHandComponent : GuideComponent {
        override fun getType(): Int {
            return 4;
        }

        override fun createView(inflater: LayoutInflater): View {
            // Returns a bare View, so this component adds nothing visible of its own.
            return View(inflater.context)
        }

        override fun getXOffset(): Int {
            return 0;
        }

        override fun getYOffset(): Int {
            return 0;
        }

        override fun getPriority(): Int {
            return 32;
        }
    }



    /**
     * A nested class rather than an inner one, so it holds the fragment explicitly; when the ad
     * closes it withdraws the item that is selected at that moment.
     */
    class WithdrawAdListener(private val fragment: CoinRewardFragment) : AdListener {
        override fun onAdClosed(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            Validator.checkArgs(
                "",
                "", uuid, "", "", adId, "", "", requestId
            )
            EventReporter.trackPageDefault(StringDecoder.decode("", ""))
            // The selection is checked again because it may have changed while the ad was playing;
            // if it is out of range, the user gets an error toast instead.
            if (fragment.coinAdapter.selectedIndex < fragment.coinAdapter.items.size) {
                WalletManager.withdraw(
                    fragment.coinAdapter.items[fragment.coinAdapter.selectedIndex],
                    WithdrawResultHandler(fragment)
                )
            } else {
                EventReporter.trackLoginDefault(StringDecoder.decode("", ""))
                fragment.notifyActivitySecondary()
                ToastUtils.showToast(
                    "",
                    "",
                    ToastHelper
                )
            }
        }

        override fun onAdClicked() {}
        override fun onAdShown() {}
        /**
         * A failed ad shows the same kind of error toast as an out-of-range selection.
         */
        override fun onAdError(adError: ApiError) {
            fragment.notifyActivitySecondary()
            ToastUtils.showToast(
                "",
                "",
                ToastHelper
            )
        }

        /**
         * Turns the withdraw result into UI, a result dialog on SUCCESS and an error toast on any
         * other code, and for an enabled item also resets the wallet and posts follow-up events.
         */
        class WithdrawResultHandler(
            private val fragment: CoinRewardFragment
        ) : WithdrawItemErrorListener {
            override fun onWithdrawItemError(
                withdrawErrorCode: WithdrawErrorCode,
                withdrawItemData: AdSlot2
            ) {
                EventReporter.trackLoginDefault(StringDecoder.decode("", ""))
                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                    fragment.notifyActivitySecondary()
                    fragment.requireActivity().let {
                        // The amount is shown as amount divided by completionRatio, e.g. 3000 with
                        // a ratio of 10000 is formatted from 0.3; this ratio is read from
                        // localTaskStore, whereas the balance label uses TaskCenter.instance.
                        createRewardResultDialog(
                            FormatUtil.formatFloat(
                                withdrawItemData.amount / TaskCenter.localTaskStore.completionRatio
                            ).toString()
                        ).show(it.supportFragmentManager, StringDecoder.decode("", ""))
                    }
                    // Reads the selected item again after the asynchronous withdraw; only an
                    // enabled item resets WalletManager, schedules a TaskReward and reports a
                    // ReportPayload.
                    if (fragment.coinAdapter.items[fragment.coinAdapter.selectedIndex].enabled) {
                        WalletManager.reset()
                        TaskReward(
                            "",
                            0
                        ).run {
                            ServiceLocator.get(
                                TaskJob::class.java
                            ).schedule(
                                TaskReward::class.java.name,
                                this,
                                0L
                            )
                        }
                        ReportPayload().let {
                            DialogReporter.reportEvent(
                                "",
                                "",
                                ReportPayload::class.java.name,
                                ServiceLocator.get(
                                    TaskJob::class.java
                                ),
                                ReportPayload::class.java.name,
                                it,
                                0L
                            )
                        }
                    }
                } else {
                    EventReporter.trackLoginDefault(StringDecoder.decode("", ""))
                    fragment.notifyActivitySecondary()
                    ToastUtils.showToast(
                        "",
                        "",
                        ToastHelper
                    )
                }
            }
        }
    }

    /**
     * An inner class so it can reach requireActivity; because of the invoke operator, an instance
     * is called like a function, e.g. CoinDialogLambda(100)().
     */
    inner class CoinDialogLambda(private val coinNum: Int) {
        operator fun invoke() {
            val dialog = createCoinDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            DialogUtil.showDialog(
                "",
                "",
                manager,
                "",
                "",
                dialog,
                manager
            )
        }
    }

    /**
     * Confirm starts the WeChat login, which requires the activity to implement ScopeProvider, and
     * then closes the dialog; cancel only closes it.
     */
    class ConfirmDialogListener(private val fragment: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        override fun onConfirm() {
            EventReporter.trackErrorDefault(StringDecoder.decode("", ""))
            WeChatLogin.startLogin(
                fragment.requireActivity() as ScopeProvider
            )
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * isOnVideoReward is true only for the ad shown on open, so only that ad reopens the reward
     * dialog when it closes; errors are ignored.
     */
    class RewardAdListener(
        private val isOnVideoReward: Boolean,
        private val fragment: CoinRewardFragment
    ) : AdListener {
        override fun onAdClosed(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            Validator.checkArgs(
                "",
                "", uuid, "", "", adId, "", "", requestId
            )
            if (isOnVideoReward) fragment.showRewardDialog()
        }

        override fun onAdClicked() {}
        override fun onAdShown() {}
        override fun onAdError(adError: ApiError) {}
    }

    /**
     * Inflates the GuideTipBinding root as a tip view with a fixed type, height and offsets;
     * unlike GuideComponent, ViewBinding2 exposes xOffset as a property.
     */
    class CoinDialogItem() : ViewBinding2 {
        override val viewType: Int = 2

        override fun createView(inflater: LayoutInflater) = GuideTipBinding.inflate(inflater).let {
            it.root
        }

        override fun getHeight() = 32
        override val xOffset = 0
        override fun getYOffset() = -30
    }
}
