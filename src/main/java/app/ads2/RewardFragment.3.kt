package app.ads2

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
import app.award.viewmodel.ToastUtils
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import app.base.DismissCallback
import app.base.GridSpacingItemDecoration
import app.config.AdConfig
import app.databinding.ActivityCoinBinding
import app.ads2.LoadingDialog
import eventbus.EventBus as EventBusHelper
import eventbus.EventBusProvider
import app.events.EventReporter
import app.sound.PlayerHelper
import app.task.TaskManager
import app.task.reward.TaskPosition
import app.ui.reward.WithdrawDialog
import app.userinfo.PageStateListener
import app.userinfo.UserInfoCache
import app.util.AdRuntime
import app.util.ToastHelper
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createWalletDialog
import com.app.mobile.ui.core.getChannel
import com.app.mobile.ui.core.getLoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardFragment : BaseBindingDialogFragment<ActivityCoinBinding>() , RewardViewListener,
    PageStateListener {

    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    private val adapter by lazy {
        WalletListAdapter3(
            requireContext(),
            this
        )
    }

    private fun onCloseClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    private fun onShareClick(view: View) {
        WebActivity.start(
            requireContext(),
            StringTable.decode("", "")
        )
    }

    private fun onHistoryClick(view: View) {
        startActivity(Intent(requireActivity(), HistoryActivity::class.java))
    }

    private fun onSyncClick(view: View) {
        ProcessLifecycleOwnerScope.get().launch(Dispatchers.IO) {
        }
    }

    private fun onRewardClick(view: View) {
        val grader = CoinManager
        if (grader.shouldShowEmpowerDialog()) {
            PlayerHelper.play(R.raw.AAv2vvvv899)
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(object : ConfirmListener {
                override fun getTaskPosition() {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))

            grader.onEmpowerDialogShown()
            return
        }

        val index = adapter.selectedPosition
        if (index >= adapter.items.size) {
            return
        }

        val current = adapter.items[index]
        if (current.isCompleted || current.isLocked) {
            if (grader.completedTaskCount() >= 5) {
                val reachedProgress = grader.currentWalletItem()?.let {
                    grader.taskProgress.value.toInt() >= it.requiredProgress
                } == true
                if (reachedProgress && (grader.currentWalletItem()?.remainingTimes ?: 0) > 0
                    && grader.currentWalletItem()?.status?.enabled == true
                ) {
                    claimReward()
                    return
                }
                WithdrawDialog.show(childFragmentManager, adapter.items[adapter.selectedPosition])
            } else {
                showWithdrawDialog()
            }
            return
        }

        if (grader.coins.value.toInt() >= current.coinCost && current.rewardInfo != null) {
            claimReward()
        } else {
            showLoading()
            AdManager2.getInstance().loadAndShow(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    notifyActivitySecondary()
                    adFlyweight.show(requireActivity(), binding.layout) { }
                }

                override fun onAdFailed() {
                    notifyActivitySecondary()
                }
            }, scope = lifecycleScope)
        }
    }

    override fun onLoading() {
        this.notifyActivitySecondary()
    }

    override fun onError() {
        this.notifyActivitySecondary()
        ToastUtils.showText("", "", ToastHelper)
    }

    override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
        if (CoinManager.coins.value.toInt() >= withdrawItemData.coinCost && withdrawItemData.rewardInfo != null) {
            AdRuntime.setGone(binding.tipView)
        } else {
            AdRuntime.setVisible(binding.tipView)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onEmpty() {
    }

    override fun onContent() {
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    var adShown = false
    var appWidgetManager: AppWidgetManager? = null

    /**
     * 请求固定小组件
     */
    @RequiresApi(26)
    fun requestPinWidget() {
        val widget = ComponentName(requireActivity(), AdWidgetProvider::class.java)
        if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
            val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
            appWidgetManager.requestPinAppWidget(widget, null, null)
            CoinManager.markWidgetRequested()
        }
    }

    override fun setupViews() {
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
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)

        AdManager2.getInstance().preload(2000)
        binding.closeView.setOnClickListener(this::onCloseClick)
        binding.shareView.setOnClickListener(this::onShareClick)
        binding.historyView.setOnClickListener(this::onHistoryClick)
        if (getChannel()
            == StringTable.decode("", "")
        ) {
            AdRuntime.setVisible(binding.checkInGroup)
            binding.checkInProgress.max = 7
            binding.checkInProgress.progress = UserInfoCache.getCheckInDays()
            binding.checkInDays.text = UserInfoCache.getCheckInDays().toString()
            binding.syncView.setOnClickListener(this::onSyncClick)
        } else {
            AdRuntime.setGone(binding.checkInGroup)
        }

        val eventBusProvider = EventBusProvider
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
            CoinManager.coins.collect {
                binding.coinText.text = it.toFloat().div(
                    TaskManager.getConfig().getCoinRate()
                ).toString()
            }
        }
        binding.coinText.text =
            CoinManager.coins.value.toFloat().div(
                TaskManager.getConfig().getCoinRate()
            ).toString()

        lifecycleScope.launchWhenCreated {
            WithdrawDatabaseHolder.withdrawDao().observeItems().collect {
                adapter.notifyDataSetChanged()
            }
        }
        binding.walletList.adapter = adapter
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
            if (!CoinManager.hasEntered()) {
                delay(1000)
                loadAndShowAd(true)
            } else {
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
                CoinManager.markEntered()
            }
        }

        eventBusProvider.get(EventBusHelper::class.java).observeEvent(
            this,
            TaskPosition::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { message: TaskPosition ->
            this.lifecycleScope.launch()
            {

            }

        }

    }

    private fun playCoinAnimation(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
        }
    }

    private fun showRewardAd(dismissOnClose: Boolean) {
        val adManager = AdManager2.getInstance()
        adManager.loadAndShow((AdConfig.rewardAdId ?: 1020).toInt(), listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager2.getInstance().preload(1020)
                val activity = requireActivity()
                adFlyweight.show(activity, binding.layout) {
                    if (dismissOnClose) loadingDialog.dismissAllowingStateLoss()
                }
            }

            override fun onAdFailed() {
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    private fun showWithdrawDialog() {
        val dfff1ff = CoinManager
        if (dfff1ff.shouldPlayWithdrawSound()) {
            PlayerHelper.play(R.raw.A5ccccA150c)
            dfff1ff.markWithdrawSoundPlayed()
        }
        val dialog = createWalletDialog()
        val bundle = Bundle()
        bundle.putString(
            StringTable.decode("", ""),
            dfff1ff.currentWalletItem()?.let { WalletItemCodec.encode(it) }.toString()
        )
        dialog.arguments = bundle
        dialog.setWalletItemListener(object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) {
                val manager = CoinManager
                val reachedProgress = manager.currentWalletItem()?.let {
                    manager.taskProgress.value.toInt() >= it.requiredProgress
                } == true
                if (reachedProgress && (manager.currentWalletItem()?.remainingTimes ?: 0) > 0
                    && manager.currentWalletItem()?.status?.enabled == true
                ) {
                    claimReward()
                    return
                }
                WithdrawDialog.show(dialog.childFragmentManager, adapter.items[adapter.selectedPosition])
            }
        })
        dialog.setDismissCallback(object : DismissCallback {
            override fun onActivity(activity: FragmentActivity) {
                if (CoinManager.completedTaskCount() < 5) {
                    loadAndShowAd(false)
                }
            }
        })
        dialog.show(
            requireActivity().supportFragmentManager, StringTable.decode("", "")
        )
    }

    private fun loadAndShowAd(dismissOnClose: Boolean) {
        AdManager2.getInstance().loadAndShow(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                AdManager2.getInstance().preload(1020)
                val activity = activity
                if (activity != null) {
                    adFlyweight.show(activity, binding.layout) {
                        if (dismissOnClose) loadingDialog.dismissAllowingStateLoss()
                    }
                }
            }

            override fun onAdFailed() {
                loadingDialog.dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    private fun claimReward() {
        EventReporter.report(StringTable.decode("", ""))
        if (UserInfoCache.isLoggedIn()) {
            showToast(StringTable.decode("", ""))
            val dismissCallback = object : DismissCallback {
                override fun onActivity(activity: FragmentActivity) {
                    EventReporter.reportResult(StringTable.decode("", ""))
                    AdManager2.getInstance().loadAndShow(2000, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            notifyActivitySecondary()
                            adFlyweight.show(requireActivity(), binding.layout) { }
                        }

                        override fun onAdFailed() {
                            notifyActivitySecondary()
                        }
                    }, scope = this@RewardFragment.lifecycleScope)
                }
            }
            val dialog = CoinInfoFragment()
            dialog.dismissCallback = dismissCallback
            dialog.show(this.childFragmentManager, StringTable.decode("", ""))
            AdManager2.getInstance().preload(2000)
        } else {
            val dialog = EmpowerFragment()
            dialog.setEmpowerListener(object : ConfirmListener {
                override fun getTaskPosition() {
                    dialog.dismissAllowingStateLoss()
                }
            })
            dialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityCoinBinding {
        return ActivityCoinBinding.inflate(inflater, container, false)
    }

    companion object Factory {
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
        val event = ExitEventHolder("")
        EventBusProvider.get(EventBusHelper::class.java)
            .postEvent(ExitEventHolder::class.java.name, event, 0L)
    }

}
