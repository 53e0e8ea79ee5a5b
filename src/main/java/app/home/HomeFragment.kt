/*
 * Drives the home screen: it fills the header views from PlayerProgress, keeps the avatar,
 * nickname and reward amount in step with the UserInfoCache and WalletManager flows, and wires up
 * the buttons. As AdLoadListener and AdCoreCallback it reacts to ad slot events: a loaded ad is
 * shown in the scroll view, an error or empty result shows a toast, and a closed ad is recorded in
 * TaskCenter under pageKey. Login goes through checkLoginThen and WeChatLogin, and the
 * WechatLoginMessage listener reports a successful login before showing slot 2000. initViews sets
 * pageKey and attaches every click handler, so it must run before any of them can fire.
 */
package app.home

import adcore.AdCoreCallback
import adcore.AdFlyweight
import app.error.ApiError
import adloader.AdLoadListener
import ads.loader.AdSlotManager
import adrecord.TaskAdRecord
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.BaseBindingFragment
import app.pelnoto.PlayerProgress
import app.pelnoto.logContent
import app.channel.ChannelManager
import coil.load
import coil.transform.CircleCropTransformation
import com.app.mobile.ui.core.R
import app.dialog.ProgressDialogFragment
import common.coinsToAmount
import databinding.HomeBinding
import app.util.StatusBarUtils
import app.effects.TextUpdateListener
import envcheck.EnvChecker
import eventbus.EventBus
import eventbus.ServiceLocator
import app.events.EventReporter
import kotlinx.coroutines.Dispatchers
import app.dialog2.AnimationDialog
import app.screen.ScreenUtils
import strings.StringDecoder
import app.task.TaskCenter
import toast.ToastUtils
import user.LoadStateListener
import app.userinfo.UserInfoCache
import app.util.FormatUtil
import app.util.ToastHelper
import app.ads2.WalletManager
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import app.home.CrosswordDialog

/**
 * 主页 Fragment
 */
internal class HomeFragment : BaseBindingFragment<HomeBinding>(),  AdLoadListener,
    AdCoreCallback, LoadStateListener {

    companion object {
        /** 创建 HomeFragment 实例 */
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * Stays null until onAdLoadStart draws a 1 or a 5. After that it keeps its last value across
     * calls, because the other draws leave it unchanged.
     */
    private var adType: Int? = null
    /**
     * Placeholder only: initViews replaces it with the fragment argument or a fallback, and
     * onAdClosed uses it as the TaskCenter key.
     */
    private var pageKey: String = StringDecoder.decode("", "")

    /**
     * Created lazily by showLoginDialog and reused on later calls, so only one instance exists per
     * fragment.
     */
    private var loginDialog: AnimationDialog? = null


    override val pageName: String get() {
        return StringDecoder.decode("", "")
    }


    /**
     * The fragment's own LoadStateListener callbacks do nothing. Login results are handled by the
     * anonymous listener passed to WeChatLogin in initViews.
     */
    override fun onLoadSuccess() {
    }

    override fun onLoadFailed() {
    }

    override fun onLoadCanceled() {
    }

    override fun onLoadStarted() {
    }

    override fun onAdLoaded(ad: AdFlyweight) {
        hideHostLoading()
        // Passes this fragment as the callback, so the ad's later events, such as onAdClosed, come
        // back here.
        ad.show(requireActivity(), binding.scrollView, this)
    }

    override fun onAdError(error: ApiError) {
        ToastHelper.show(StringDecoder.decode("", ""))
        hideHostLoading()
    }

    override fun onAdEmpty() {
        ToastHelper.show(StringDecoder.decode("", ""))
        hideHostLoading()
    }

    override fun onAdLoading() {
    }

    /**
     * Requests slot 1040 at full screen width, with the height taken from a dimension resource,
     * then may show one more slot.
     */
    override fun onAdLoadStart() {
        AdSlotManager.instance.requestAd(
            1040,
            ScreenUtils.getScreenWidth(requireActivity()),
            resources.getDimension(R.dimen.EyyyyEy3167).toInt()
        )
        // 随机决定是否额外展示一个广告位，其余情况沿用上次的结果
        when ((1..5).random()) {
            1 -> adType = 1030
            5 -> adType = 1020
        }
        adType?.let { AdSlotManager.instance.showAd(it) }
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
        setSearchHintText(StringDecoder.decode("", ""))
        // Stores the closed ad's uuid, slot, platform, ad id, price and active time as a
        // TaskAdRecord keyed by pageKey.
        TaskCenter.recordTaskPosition(
            pageKey,
            TaskAdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )

    }

    override fun initViews() {
        // 初始化页面控件
        AdSlotManager.instance.requestAd(2000)
        (binding.avatarView.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, StatusBarUtils.statusBarHeight(requireContext()), 0, 0)
        pageKey = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.moneyText.text = PlayerProgress.nickname
        binding.nicknameText.text = PlayerProgress.nickname
        binding.taskCountText.text = String.format(
            StringDecoder.decode("", ""),
            PlayerProgress.taskCount().toString()
        )
        binding.loginView.setOnClickListener(this::onLoginClick)

        // launchWhenCreated runs the collector only while the lifecycle is at least CREATED. Null
        // user info is skipped, not cleared.
        lifecycleScope.launchWhenCreated {
            UserInfoCache.userInfoFlow.collect { userInfo ->
                updateUserInfo(userInfo ?: return@collect)
            }
        }
        binding.rewardButton.setOnClickListener(this::onRewardClick)
        binding.settingsButton.setOnClickListener(this::onSettingsClick)
        binding.avatarView.load(PlayerProgress.AVATAR_URL) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
        binding.guideText.text = buildHighlightText()
        setUnderlinedLink()
        binding.guideLink.setOnClickListener(this::onGuideClick)
        lifecycleScope.launchWhenCreated {
            // The first value, while the text is empty, is written directly. Later values animate
            // from the shown number, which is parsed as a float, to
            // TaskCenter.coinsToAmount(count).
            WalletManager.coinCount.collect { count ->
                if (binding.rewardAmountText.text.isEmpty()) {
                    binding.rewardAmountText.text = (count / TaskCenter.instance.coinsPerUnit()).toString()
                } else {
                    val textView = binding.rewardAmountText
                    val from = textView.text.toString().toFloat()
                    val to = TaskCenter.coinsToAmount(count)
                    val animator = ValueAnimator.ofFloat(from, to)
                    // Format handed to TextUpdateListener to render each animated value into the
                    // text view.
                    val format = "%1\$01." + StringDecoder.decode("", "") + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(TextUpdateListener(textView, format))

                    // A 400 ms accelerating count toward the new amount.
                    animator.setDuration(400).start()
                }
            }
        }
        // Later coin updates parse this text as the start of their animation.
        binding.rewardAmountText.text = FormatUtil.formatPercentLong(PlayerProgress.money)
        // Registered with this fragment as lifecycle owner, at STARTED, on
        // Dispatchers.Main.immediate, with once set to false. The event is forwarded to
        // WeChatLogin together with a listener that acts only on success.
        ServiceLocator.getService(EventBus::class.java).registerListener(
            lifecycleOwner = this,
            key = WechatLoginMessage::class.java.name,
            lifecycle = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            once = false,
            action = { event: WechatLoginMessage ->
                // 收到事件时执行的操作
                WeChatLogin.onLoginMessage(
                    requireActivity() as BaseActivity,
                    event,
                    object : LoadStateListener {
                        override fun onLoadSuccess() {
                            EventReporter.trackLogin(StringDecoder.decode("", ""))
                            // A successful login shows slot 2000 directly. The action passed to
                            // checkLoginThen is not run again.
                            requestInterstitialAd()
                        }

                        override fun onLoadFailed() {
                        }

                        override fun onLoadCanceled() {
                        }

                        override fun onLoadStarted() {
                        }
                    }
                )
            }
        )

    }

    @SuppressLint("SetTextI18n")
    private fun setUnderlinedLink() {
        val appName = requireContext().getString(R.string.DzzD321zz2z)
        val spannableString = SpannableString(appName)
        // Underlines the whole string, from 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, appName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.guideLink.text = spannableString
    }

    fun logAttrMessage() {
        // Joins the channel, the env timeout and the version with no separator between them, then
        // writes the result to the log.
        val attr = "" + ChannelManager.getChannel() + "" +
                EnvChecker.getInstance().timeoutInfo().timeout + "" +
                EnvChecker.getInstance().versionInfo().version
        logContent("attr message :$attr")
    }

    /**
     * 创建带高亮的提示文本
     */
    private fun buildHighlightText(): SpannableString {
        val fullText = StringDecoder.decode("", "")
        val highlightText = StringDecoder.decode("", "")

        val spannable = SpannableString(fullText)
        val color = ResourcesCompat.getColor(
            requireContext().resources,
            R.color.Accc5c32cA,
            requireContext().theme
        )
        // Requires highlightText to occur in fullText. Example: if it starts at index 3 with
        // length 4, the color span covers 3 to 7.
        val start = fullText.indexOf(highlightText)
        val end = start + highlightText.length
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding = HomeBinding.inflate(inflater, container, false)

    /**
     * 处理提交按钮点击
     */
    private fun onSubmitClick() {
        // A null Editable returns silently. An empty one shows a toast and stops before the
        // dialog.
        binding.inputEdit.text ?: return
        if (TextUtils.isEmpty(binding.inputEdit.text)) {
            ToastUtils.showToast(StringDecoder.decode("", ""))
            return
        }

        // A rich player with fewer than 17 tasks gets a toast, and a player who is not rich gets a
        // different toast. For example, a rich player with 20 tasks sees none. Every path that
        // gets past the empty check still opens the progress dialog.
        if (PlayerProgress.isRich()) {
            if (PlayerProgress.taskCount() < 17) {
                ToastUtils.showToast(StringDecoder.decode("", ""))
            }
        } else {
            ToastUtils.showToast(StringDecoder.decode("", ""))
        }
        val dialog = ProgressDialogFragment.create()
        // The interstitial waits until the progress dialog is dismissed.
        dialog.onDismiss = { showInterstitialAd() }
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun requestInterstitialAd() {
        AdSlotManager.instance.showAd(2000, lifecycleOwner = this, scope = lifecycleScope)
    }

    private fun showInterstitialAd() {
        setSearchHintText(StringDecoder.decode("", ""))
        AdSlotManager.instance.showAd(2000, lifecycleOwner = this, scope = lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the amount on each resume, because PlayerProgress.money may have changed while
        // the screen was hidden.
        binding.rewardAmountText.text = FormatUtil.formatPercentLong(PlayerProgress.money)
    }

    /**
     * 处理登录按钮点击
     */
    private fun onLoginClick(view: View) {
        // The submit flow runs only if the user is already logged in. Otherwise the login starts
        // and the submit is dropped.
        checkLoginThen {
            onSubmitClick()
        }
    }

    /**
     * 处理领取按钮点击
     */
    private fun onRewardClick(view: View) {
        EventReporter.trackError(StringDecoder.decode("", ""))
        // Reads the current coin value directly. At zero it only shows a toast; otherwise it fills
        // the input with the formatted money.
        if (WalletManager.coinCount.value == 0) {
            ToastUtils.showToast(StringDecoder.decode("", ""))
            return
        }
        binding.inputEdit.setText(FormatUtil.formatPercentLong(PlayerProgress.money))
    }

    /**
     * 处理设置按钮点击
     */
    private fun onSettingsClick(view: View) {
        openAppSettings()

    }

    /**
     * 打开应用设置页
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            // Builds an implicit action from the app's package name. If no activity handles it,
            // startActivity throws ActivityNotFoundException.
            action = "${requireActivity().packageName}.SETTINGS" // 设置 Action
        }
        startActivity(intent) // 启动 Activity
    }

    /**
     * 处理使用指南点击
     */
    private fun onGuideClick(view: View) {
        EventReporter.trackError(StringDecoder.decode("", ""))
        showGuideDialog()
    }

    /**
     * 显示教程 Dialog
     */
    private fun showGuideDialog() {
        val dialog = CrosswordDialog()
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * 检查登录状态，未登录则发起登录
     * @param yesLogin 已登录时执行的回调
     */
    private fun checkLoginThen(yesLogin: () -> Unit) {
        // Read once, and both the tracked event and the branch below use this same value.
        val isLoggedIn = UserInfoCache.isLoggedIn()

        EventReporter.trackError(
            StringDecoder.decode("", ""),
            eventInfo = mapOf(StringDecoder.decode("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            yesLogin()
        } else {
            // 未登录，发起登录
            WeChatLogin.login(requireActivity() as BaseActivity)
            // The login event is reported as soon as login starts, before any result arrives.
            EventReporter.trackLogin(StringDecoder.decode("", ""))
        }
    }

    /**
     * 显示登录弹窗
     */
    private fun showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = AnimationDialog()
        }
        // Dismisses an attached instance first, so the same dialog is not shown twice.
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
        loginDialog?.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * 关闭登录弹窗
     */
    private fun dismissLoginDialog() {
        loginDialog?.let { dialog ->
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 更新用户信息显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        userInfo ?: return
        // Each field is applied only when it is non-empty, so a response with a blank avatar or
        // nickname keeps the current values. The new avatar URL is saved to PlayerProgress before
        // it is loaded.
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            PlayerProgress.setAvatarUrl(userInfo.avatar)
            binding.avatarView.load(PlayerProgress.AVATAR_URL) {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
        }
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            PlayerProgress.setNickname(userInfo.nickname)
            binding.moneyText.text = PlayerProgress.nickname
            binding.nicknameText.text = PlayerProgress.nickname
        }
    }

}
