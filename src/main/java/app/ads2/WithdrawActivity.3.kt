package app.ads2

import ads.loader.AdLoadListener
import ads.loader.AdManager2
import app.base.BaseActivity
import app.base.DismissCallback
import app.base.GridSpacingItemDecoration
import app.ads2.JobManager
import eventbus.ServiceLocator
import app.databinding.ActivityWithdrawBinding
import app.events.EventReporter
import app.sound.SoundPlayer
import app.toast.showToast
import app.ui.forceLandscape
import app.userinfo.UserInfoCache
import app.userinfo.UserStateListener
import toast.ToastUtils
import app.util.formatFloat
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import app.wxlogin.WeChatLoginEvent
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
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawActivity : BaseActivity(), View.OnClickListener, WalletItemListener,
    WalletWithdrawErrorListener, UserStateListener {

    private var isNewUser = false
    override val binding: ActivityWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawBinding.inflate(layoutInflater)
    }

    override val viewModel: WalletViewModel2 by viewModels()

    private val adapter by lazy {
        WithdrawAdapter(this, this)
    }

    private var showRewardGuide = false

    override fun onLoading() {
        isAdLoading = true
        hideHint()
    }

    override fun onEmpty() {
        hideHint()
        showToast("", "", ToastUtils)
    }

    override fun onContent() {
    }

    override fun onIdle() {
    }

    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        if (isAdLoading && !showRewardGuide) {
            // 判断是否加载广告
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            AdManager2.getInstance().requestAd(
                1030,
                adLoadListener = object : AdLoadListener {
                    override fun onFlyweightLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.showInto(
                            this@WithdrawActivity,
                            binding.adContainer,
                            ItemListCollector()
                        )

                        hideHint()
                        isAdLoading = false
                    }

                    override fun onAdFailed() {
                        hideHint()
                        isAdLoading = false
                    }
                },
                lifecycleScope = lifecycleScope
            )
        } else {
            EventReporter.trackClick(
                StringTable.lookup("", ""),
                params = mapOf(
                    StringTable.lookup(
                        "",
                        ""
                    ) to walletItemData?.coin
                )
            )
            AdManager2.getInstance().preloadAds(1030)
            if (UserInfoCache.isLoggedIn()) {
                walletItemData?.run {
                    viewModel.checkWithdraw(this, this@WithdrawActivity)
                }
            } else {
                WeChatLogin.requestLogin(this)
            }
        }
    }

    override val screenName: String
        get() = StringTable.lookup(
            "",
            ""
        )

    override fun initViews() {
        forceLandscape(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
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

        parseWalletConfig(
            intent?.getStringExtra(
                StringTable.lookup(
                    "",
                    ""
                )
            )
        )?.let {
            viewModel.applyWalletConfig(it)
        }

        if (isNewUser) {
            lifecycleScope.launch {
                delay(400L)
                if (showRewardGuide) {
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
        ServiceLocator.get(JobManager::class.java).observeEvent(
            this,
            WeChatLoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: WeChatLoginEvent ->
            WeChatLogin.onLoginEvent(this@WithdrawActivity, event, this@WithdrawActivity)
        }

        lifecycleScope.launchWhenCreated {
            WalletStore.walletChanged.collect {
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect {
                adapter.submitList(it)
            }
        }

        AdManager2.getInstance().preloadAds(1020)
        AdManager2.getInstance().preloadAds(1030)
    }

    override fun orientationMode(): Int = -1

    override fun onWalletWithdrawError(
        withdrawErrorCode: WithdrawErrorCode,
        walletItemData: WalletItemData
    ) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.FAILED, WithdrawErrorCode.COIN_DISCONTENT -> {
                hideHint()
                showToast("", "", ToastUtils)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                hideHint()
                ToastUtils.showText(
                    "" + ((walletItemData.additionalInfo?.requiredVideoCount ?: 0) - VideoWatchCounter.count()) +
                        "\u6b21\u89c6\u9891\u624d\u53ef\u63d0\u73b0"
                )
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                hideHint()
                ToastUtils.showText(
                    "" + ((walletItemData.additionalInfo?.requiredLoginDays ?: 0) - viewModel.loginDays.value) + ""
                )
            }

            WithdrawErrorCode.SUCCESS -> {
                showWithdrawDialog(walletItemData)
            }

            WithdrawErrorCode.START_WITHDRAW -> {
                showHint(
                    StringTable.lookup(
                        "",
                        ""
                    )
                )
                LoadingDialog.newInstance().apply {
                    primaryDialog = object : DismissCallback {
                        override fun onActivity(activity: FragmentActivity) {
                            AdManager2.getInstance().requestAd(
                                1030,
                                adLoadListener = WithdrawErrorSwitchMap(
                                    this@WithdrawActivity,
                                    walletItemData
                                ),
                                lifecycleScope = this@WithdrawActivity.lifecycleScope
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
                AdManager2.getInstance().preloadAds(1030)
            }

            else -> {}
        }
    }

    private fun showWithdrawGuide() {
        GuideBuilder()
            .AAj7jjj747j(binding.withdrawButton)
            .A129A0ooooo(150)
            .A39oo0Aooo(20)
            .A513Attttt1(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.trackClick(
                        StringTable.lookup("", "")
                    )
                    isAdPending = true
                    binding.withdrawButton.performClick()
                    animateWithdrawButton()
                }
            })
            .addComponent(WithdrawGuideComponent())
            .createGuide()
            .show(this)
    }

    private fun showAdapterGuide() {
        val views = arrayOf<View>(binding.recyclerView[0].findViewById(R.id.walletItemContent))
        GuideBuilder()
            .AAj7jjj747j(*views)
            .A129A0ooooo(150)
            .A39oo0Aooo(20)
            .A86cc5ccAc(true)
            .A513Attttt1(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    EventReporter.trackClick(
                        StringTable.lookup("", "")
                    )
                    AdManager2.getInstance().preloadAds(1030)
                    if (!UserInfoCache.isLoggedIn()) {
                        WeChatLogin.requestLogin(this@WithdrawActivity)
                    }
                }
            })
            .addComponent(WalletItemGuideComponent())
            .createGuide()
            .show(this)
    }

    private var isAdPending = false
    private var isAdLoading = false

    private fun animateWithdrawButton() {
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
        }

        animator.addUpdateListener {
            binding.withdrawButton.scaleX = animator.animatedValue as Float
            binding.withdrawButton.scaleY = animator.animatedValue as Float
        }

        // 动画结束后重新开始
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                lifecycleScope.launch {
                    animator.start()
                }
            }
        })

        animator.start()
    }

    private fun showWithdrawDialog(walletItemData: WalletItemData) {
        hideHint()
        showToast("", "", ToastUtils)

        SoundPlayer.play(R.raw.withdrawSuccess)

        adapter.setFlag(walletItemData.additionalInfo?.flag)
        val dialog = createMainDialog((walletItemData.coin / 10000.0f).formatFloat(1).toString())
        dialog.setOnDialogDismissListener(object : DismissCallback {
            override fun onActivity(activity: FragmentActivity) {

            }

        })
        dialog.show(
            supportFragmentManager,
            StringTable.lookup("", "")
        )
    }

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
            val dialog = DismissDialogFragment()
            dialog.show(supportFragmentManager, StringTable.lookup("", ""))
        } else if (v == binding.ruleButton) {
            EventReporter.trackClick(
                StringTable.lookup(
                    "",
                    ""
                )
            )
            startActivity(Intent(this, HistoryActivity::class.java))
        } else if (binding.withdrawButton == v) {
            showHint(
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
            AdManager2.getInstance().requestAd(
                2000,
                adLoadListener = object : AdLoadListener {
                    override fun onFlyweightLoaded(adFlyweight: AdFlyweight) {
                        hideHint()
                        adFlyweight.showInto(
                            this@WithdrawActivity,
                            binding.adContainer,
                            NoOpAdListener(this@WithdrawActivity)
                        )
                    }

                    override fun onAdFailed() {
                        hideHint()
                        showToast("", "", ToastUtils)
                        isAdPending = false
                    }
                },
                lifecycleScope = lifecycleScope
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isNewUser) {
            ServiceLocator.get(JobManager::class.java)
                .postSticky(GuideWalletCloseMessage::class.java.name, GuideWalletCloseMessage(""), 0L)
        } else {
            ServiceLocator.get(JobManager::class.java)
                .postSticky(WalletCloseMessage::class.java.name, WalletCloseMessage(""), 0L)
        }
    }
}
