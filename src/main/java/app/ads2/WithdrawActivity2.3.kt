package app.ads2

import app.util2.StringTable
import ViewBindings2.ViewBindingFactory
import ads.fullscreen.WebActivity
import ads.loader.AdManager2.AdSlotManager
import app.events.EventReporter
import app.award.viewmodel.ToastUtils
import app.base.ScopeProvider.ActivityCallback
import app.base.ScopeProvider.BaseBindingActivity
import app.base.ScopeProvider.GridSpacingItemDecoration
import app.task.TaskCenter
import app.ui.reward.WithdrawDialog
import app.userinfo.DeviceInfo.StateListener
import app.userinfo.DeviceInfo.UserInfoStore
import app.util.AdRuntime.TimeUtils
import app.util.AdRuntime.ToastHelper
import app.wxlogin.ChannelSettings.BaseChannelUtil
import app.wxlogin.ChannelSettings.WechatLoginMessage
import clock.TimeProvider
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createSplashAd
import eventbus.AppScopeViewModels
import eventbus.EventBusStore
import statusbar.StatusBarUtils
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

class WithdrawActivity2 : BaseBindingActivity<ViewBindingFactory, WalletViewModel>(), WithdrawItemListener, StateListener {
    override val binding: ViewBindingFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewBindingFactory.inflate(layoutInflater)
    }
    override val viewModel: WalletViewModel by viewModels()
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
                        hideHintDialog()
                        ToastUtils.show("", "", ToastHelper)
                    }
                    override fun onLoadError() {
                        super.onLoadError()
                        hideHintDialog()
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
                                hideHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                            override fun onLoadError() {
                                super.onLoadError()
                                hideHintDialog()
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
            showHint(StringTable.Lookup.get("",""))
            val callBack=object :ActivityCallback{
                override fun onActivity(activity: FragmentActivity) {
                    AdSlotManager.instance.loadAdSuspend(
                        2000,
                        callback = object : AdSlotManager.AdLoadCallBack{
                            override fun onLoadSuccess() {
                                hideHintDialog()
                            }
                            override fun onLoadError() {
                                super.onLoadError()
                                hideHintDialog()
                                ToastUtils.show("", "", ToastHelper)
                            }
                            override fun onLoadSkip() {
                                super.onLoadSkip()
                                hideHintDialog()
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
            AdSlotManager.instance.preloadAd(2000)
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
}
