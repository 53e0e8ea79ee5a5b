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
import app.wxlogin.ChannelSettings.BaseChannelUtil
import app.wxlogin.WechatLoginMessage
import clock.TimeProvider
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
import app.ads2.ConnectivityState
import app.text.StringFormatter
import app.util.AdRuntime
import app.util2.StringDecoder
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.FlowCollector
import ad.base.ArgChecks as AdArgChecker
import adcore.AdDisplay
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
import common.formatAmount
import app.util.truncateToHour
import databinding.ActivityWithdrawBinding
import eventbus.EventBusCore
import eventbus.EventBus as EventChannel
import events.BusEvent
import app.time.TimeTracker
import util.StringTable

class WithdrawActivity2 : BaseBindingActivity(), WithdrawItemListener, StateListener {
    override val binding: ViewBindingFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewBindingFactory.inflate(layoutInflater)
    }
    val viewModel: WalletViewModel by viewModels()
    override fun getAnalytics() = viewModel
    private val adapter: WalletV2Adapter by lazy {
        WalletV2Adapter(this, this)
    }

    override fun onLoading() {
        hideLoadingState()
    }
    override fun onError() {
        hideLoadingState()
        ToastUtils.show("", "", ToastHelper)
    }
    override fun onWithdrawItem(withdrawItemData: AdSlot2) {
        if (WalletManager.coinFlow.value.toInt() >= withdrawItemData.requiredCoins && withdrawItemData.extraCondition != null) {
            binding.withdrawButton.setImageResource(R.drawable.Fu777uuF7uu)
        } else {
            binding.withdrawButton.setImageResource(R.drawable.Fu774u7uuuF)
        }
        adapter.notifyDataSetChanged()
    }
    override fun onEmpty() {
    }
    override fun getScreenNameIfAvailable(): String {
        return StringTable.Lookup.get("","")
    }

    override fun initViews() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, 255, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
        binding.titleBar.setTitleRes(R.string.Dzzz122zzD2)
        binding.titleBar.applyTheme()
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

        lifecycleScope.launchWhenResumed {
            viewModel.itemsState.collect { }
        }
        AppScopeViewModels.getViewModel(EventBusStore::class.java).observeEvent(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { message: WechatLoginMessage ->
            BaseChannelUtil.onLoginResult(this, message, this)
        }


        lifecycleScope.launchWhenCreated {
            WalletManager.coinFlow.collect { coinCount ->
                binding.balanceText.text = "${coinCount / TaskCenter.instance.localTaskStore.ratio()}"
            }
        }
        binding.balanceText.text = (WalletManager.coinFlow.value.toFloat() / TaskCenter.instance.localTaskStore.ratio()).toString()


        lifecycleScope.launchWhenCreated {
            WalletDataSource.repository().itemsFlow().collect { }
        }
        binding.recyclerView.adapter = adapter
        val spanCount = 3
        val spacing = resources.getDimension(R.dimen.A146tt1ttAt).toInt()
        val includeEdge = false
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, includeEdge))
        binding.refreshButton.setOnClickListener {
            showHintDialog()
            AdSlotManager.instance.loadAdSuspend(
                2000,
                callback = object : AdSlotManager.AdLoadCallBack {
                    override fun onLoadSuccess() {
                        super.onLoadSuccess()
                        dismissHintDialog()
                        ToastUtils.show("", "", ToastHelper)
                    }
                    override fun onLoadError() {
                        super.onLoadError()
                        dismissHintDialog()
                        ToastUtils.show("", "", ToastHelper)
                    }
                },
                scope = lifecycleScope
            )
        }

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

        val heartbeatAnimatorp = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.fadeView.apply {
                    scaleX = value * 1.0f
                    scaleY = value * 1.0f
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        heartbeatAnimatorp.start()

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


            // Refresh stays disabled while the stored zero time is one day after the current truncated time
            if(TaskCenter.instance.getZeroTime()==TimeUtils.truncateToHour(
                    TimeProvider.currentTime())+TimeUnit.HOURS.toMillis(24)){
                binding.refreshButton.setImageResource(R.drawable.Fpp9Fpp0p)
                binding.refreshButton.isEnabled=false
                bounceAnimator.end()
            }else{
                binding.refreshButton.setImageResource(R.drawable.FppF760p0pp)
                binding.refreshButton.isEnabled=true
                bounceAnimator.start()
            }
        binding.withdrawButton.setOnClickListener {
            if (adapter.items[adapter.selectedPosition].loading || adapter.items[adapter.selectedPosition].locked) {
                val streak = WalletManager.getLoginStreak()
                if (streak >= 5) {
                    val selectedWalletItem = WalletManager.getSelectedWalletItem()
                    if (selectedWalletItem != null && WalletManager.balanceFlow.value.toInt() >= selectedWalletItem.coin
                        && (WalletManager.getSelectedWalletItem()?.remain ?: 0) > 0
                        && WalletManager.getSelectedWalletItem()?.additionalInfo?.canWithDraw == true) {
                        showWithdrawDialog()
                    } else {
                        WithdrawDialog.show(supportFragmentManager, adapter.items[adapter.selectedPosition])
                    }
                } else {
                    val dialog =   createSplashAd()
                    val itemData = WalletManager.getSelectedWalletItem()
                    dialog.arguments = Bundle().apply {
                        putString(StringTable.Lookup.get("",""), (itemData?.let {
                            toJsonItem(
                                it
                            )
                        }).toString())
                    }
                    dialog.setWalletItemListener {
                        BaseChannelUtil.doChannel(this@WithdrawActivity2, adapter.items[adapter.selectedPosition])
                    }
                    dialog.show(supportFragmentManager, StringTable.Lookup.get("",""))
                }
            } else {
                if (WalletManager.coinFlow.value.toInt() >= adapter.items[adapter.selectedPosition].requiredCoins
                    && adapter.items[adapter.selectedPosition].extraCondition != null) {
                    showWithdrawDialog()
                } else {
                    showHintDialog()
                    AdSlotManager.instance.loadAdSuspend(
                        2000,
                        callback = object : AdSlotManager.AdLoadCallBack {
                            override fun onLoadSuccess() {
                                super.onLoadSuccess()
                                dismissHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                            override fun onLoadError() {
                                super.onLoadError()
                                dismissHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }
        }
    }

    override fun requestedOrientation(): Int {
        return -1
    }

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

    private fun showWithdrawDialog() {
        if (UserInfoStore.isLoggedIn()) {
            showPrimary(StringTable.Lookup.get("",""))
            val callBack=object :ActivityCallback{
                override fun onActivity(activity: FragmentActivity) {
                    AdSlotManager.instance.loadAdSuspend(
                        2000,
                        callback = object : AdSlotManager.AdLoadCallBack{
                            override fun onLoadSuccess() {
                                dismissHintDialog()
                            }
                            override fun onLoadError() {
                                super.onLoadError()
                                dismissHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                            override fun onLoadSkip() {
                                super.onLoadSkip()
                                dismissHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                        },
                        scope = this@WithdrawActivity2.lifecycleScope
                    )
                }
            }
            LoadingDialog.newInstance().apply {
                dismissListener=callBack
            }.show(supportFragmentManager, StringTable.Lookup.get("",""))
            AdSlotManager.instance.requestAd(2000)
        } else {
            BaseChannelUtil.login(this@WithdrawActivity2)
        }
    }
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
        val message = WalletCloseMessage("")
        AppScopeViewModels.getViewModel(EventBusStore::class.java)
            .postEvent(WalletCloseMessage::class.java.name, message, 0L)
    }

    override fun onResume() {
        super.onResume()
    }

    class WalletItemClickListener(
        private val activity: WithdrawActivity2
    ) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            // Withdraw directly when the current item is affordable, still available and allowed
            val item = WalletManager.instance.currentItem()
            if (item != null && WalletManager.availableCoins.value >= item.coin
                && (WalletManager.instance.currentItem()?.remain ?: 0) > 0
                && WalletManager.instance.currentItem()?.additionalInfo?.canWithDraw == true) {
                activity.withdraw()
                return
            }

            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val record = activity.adapter.items[activity.viewModel.selectedIndex]
            WithdrawDialog.show(fragmentManager, record)
        }
    }

    class AdShowListener(private val activity: WithdrawActivity2) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            adFlyweight.show(
                activity,
                activity.binding.layout,
                object : AdShowCallback {
                    override fun onAdShown() {}
                    override fun onAdClosed() {}
                    override fun onAdError(adError: ApiError) {
                        server.model.app.ToastUtils.showToast("", "", AdRuntime.ToastHelper)
                    }
                    override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        ad.base.AdTracker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        activity.hideLoading()
                        activity.showPrimary(StringDecoder.decode("", ""))
                        ConnectivityState.ConnectivityHolder.instance.recordTaskPosition(
                            StringDecoder.decode("", ""),
                            server.task.AdBidInfo(uuid, slotId, platformId, adId, price, adActivityTime)
                        )
                    }
                }
            )
        }

        override fun onAdFailed() {
            server.model.app.ToastUtils.showToast("", "", AdRuntime.ToastHelper)
            activity.hideLoading()
        }
    }

    class ActivityAdLauncher(
        private val activity: WithdrawActivity2,
        private val dialogFragment: PromoDialogFragment
    ) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            AdSlotManager.instance.loadAd(
                1020,
                onAdLoadListener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(
                            this@ActivityAdLauncher.activity,
                            this@ActivityAdLauncher.activity.binding.layout,
                            null
                        )
                    }
                    override fun onAdFailed() {}
                },
                lifecycleScope = dialogFragment.lifecycleScope
            )
        }
    }

    class MessageTickerCollector(private val activity: WithdrawActivity2) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            val animatorAdapter = ticker.TickerAdapter<String>(activity)
            val items = value.map { item ->
                activity.getString(
                    R.string.D0Dp743pppp,
                    (10..30).random(), item
                )
            }.also(animatorAdapter::setData)

            activity.binding.messageFlipper.adapter = animatorAdapter
            activity.binding.messageFlipper.startFlipping()
        }
    }

    class CounterCollector(private val activity: WithdrawActivity2) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            if (activity.binding.countView.text.isEmpty()) {
                activity.binding.countView.text = (value / ConnectivityState.ConnectivityHolder.instance.localTaskStore.currentIndex).toString()
                return
            }

            activity.binding.countView.apply {
                val oldValue = text.toString().toFloat()
                val newValue = DialogUtils.calculateExchange(ConnectivityState.ConnectivityHolder.instance, value)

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

    class RankingCollector(private val activity: WithdrawActivity2) : FlowCollector<List<AdSlot2>> {
        override suspend fun emit(value: List<AdSlot2>) {
            value.sortedWith(ItemValueComparator()).also {
                activity.adapter.submitList(it, true)
            }.takeIf(List<AdSlot2>::isNotEmpty)?.first()?.also {
                activity.onWithdrawItem(it)
            }
        }
    }

    class ItemValueComparator : Comparator<AdSlot2> {
        override fun compare(a: AdSlot2, b: AdSlot2): Int = compareValues(a.priority, b.priority)

    lateinit var bounceAnimator: Animator


    fun hideLoading() {
        binding.loadingSpinner.visibility = View.GONE
        binding.actionIcon.visibility = View.VISIBLE
    }

    fun createListeners() {
        binding.loadingSpinner.visibility = View.GONE
    }


    class AdLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class AdShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            override fun onAdShown() {

            }

            override fun onAdClosed() {

            }

            override fun onAdError(adError: ApiError) {
                ToastHelper.show("", "", AppGlobals.context)
            }

            override fun onAdBidResult(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                activity.hideLoading()
                // next reset one day after the truncated current time
                TaskCenter.setZeroTime(
                    TimeTracker.currentTime().truncateToHour().plus(24L * 60L * 60L * 1000L)
                )
                activity.binding.actionIcon.setImageResource(R.drawable.Fpp9Fpp0p)
                activity.binding.actionIcon.isEnabled = false
                activity.bounceAnimator.end()
                val promoDialogFragment = PromoDialogFragment()
                promoDialogFragment.dismissListener =
                    PromoDialogFragment.DismissListener { promoDialogFragment.dismiss() }
                promoDialogFragment.show(
                    activity.supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        }

        override fun onAdLoaded(adFlyweight: AdDisplay) {
            activity.hideLoading()
            adFlyweight.show(activity, activity.binding.layout, AdShowCallback(activity))
        }

        override fun onAdFailed() {
            ToastHelper.show("", "", AppGlobals.context)
            activity.hideLoading()
        }
    }

    class RetryLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class RetryShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            class WithdrawResultHandler(
                private val activity: WithdrawActivity2
            ) : WithdrawItemErrorListener {

                override fun onWithdrawItemError(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: AdSlot2
                ) {
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        activity.createListeners()
                        val dialog = createWithdrawDialog(
                            (withdrawItemData.amount
                                    / TaskCenter.localTaskStore.getRatio())
                                .formatAmount().toString()
                        )
                        dialog.show(
                            activity.supportFragmentManager,
                            StringTable.decode("", "")
                        )

                        if (activity.viewModel.items[activity.viewModel.selectedIndex].requiresPermission) {
                            PermissionGate.requestPermission()
                            val event = BusEvent("", 0)
                            val channel = EventBusCore.getChannel(EventChannel::class.java)
                            channel.postDelay(BusEvent::class.java.name, event, 0L)
                        }
                    } else {
                        activity.createListeners()
                        ToastHelper.show("", "", AppGlobals.context)
                    }
                }

            }

            override fun onAdShown() {

            }

            override fun onAdClosed() {

            }

            override fun onAdError(adError: ApiError) {
                activity.createListeners()
                ToastHelper.show("", "", AppGlobals.context)
            }

            override fun onAdBidResult(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

                if (activity.viewModel.selectedIndex < activity.viewModel.items.size) {
                    PermissionGate.withdraw(
                        activity.viewModel.items[activity.viewModel.selectedIndex],
                        WithdrawResultHandler(activity)
                    )
                } else {
                    activity.createListeners()
                    ToastHelper.show("", "", AppGlobals.context)
                }
            }
        }

        override fun onAdLoaded(adFlyweight: AdDisplay) {
            adFlyweight.show(
                activity,
                activity.binding.layout,
                RetryShowCallback(activity)
            )
        }

        override fun onAdFailed() {
            activity.createListeners()
            ToastHelper.show("", "", AppGlobals.context)
        }
    }
}
