/*
 * A full-screen dialog that shows a withdrawal amount and, on its button, either runs an
 * ad-then-withdraw sequence or starts WeChat login. setupViews reads the wallet item that
 * newInstance serialized into the arguments, shows the scaled amount, plays a pop-in animation and
 * picks art and sound by login state. For a logged-in user, a LoadingDialog is shown; its dismiss
 * callback loads an ad, and closing that ad calls WalletManager.withdraw, which opens a reward
 * dialog on success. For a guest, login starts either directly or after an EmpowerFragment consent
 * step, and login messages arriving on EventBus are passed to WeChatLogin with this fragment as
 * the LoadingState.
 */
package app.ui.reward

import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import ad.base.ShowCallback as AdEventListener
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgsChecker
import app.error.ApiError
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads2.AdSlot2
import app.ads2.EmpowerFragment
import app.ads2.EmpowerFragment.ConfirmListener
import app.ads2.LoadingDialog
import app.ads2.WalletItemParser
import app.ads2.WalletManager
import app.ads2.WithdrawErrorCode
import app.util.ToastHelper.showToast
import app.base.ActivityCallback
import app.base.BaseActivity
import app.base.BaseBindingDialogFragment
import eventbus.EventBus
import app.sound.SoundPlayer
import app.task.TaskCenter
import app.events.EventReporter
import app.userinfo.LoginCallback as LoadingState
import app.userinfo.UserInfoCache
import app.util.AdRuntime
import app.util.roundFloat as roundTo
import app.util2.Strings
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createResultDialog as createRewardDialog
import com.app.mobile.ui.core.getChannelTag
import kotlinx.coroutines.Dispatchers
import ViewBindings2.RewardListener

/**
 * 提现窗口
 */
class WithdrawDialogFragment :
    BaseBindingDialogFragment<RewardListener>(),
    LoadingState{
    /**
     * Filled only in setupViews from the argument string, then read again when the ad closes to
     * request the withdrawal.
     */
    private var walletItem: AdSlot2? = null


    companion object {
        /**
         * The item travels as a JSON string in the fragment arguments, so it is restored with the
         * fragment; setupViews reads it back using the same decode call for the key.
         */
        fun newInstance(walletItemData: AdSlot2): WithdrawDialogFragment {
            val fragment = WithdrawDialogFragment()
            val bundle = Bundle()
            val string = WalletItemParser.toJson(walletItemData).toString()
            bundle.putString(Strings.decode("", ""), string)
            fragment.arguments = bundle
            return fragment
        }

    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardListener {
        return RewardListener.inflate(inflater, container, false)
    }

    override fun getAnalyticsName(): String = Strings.decode("", "")

    /**
     * These LoadingState callbacks come through WeChatLogin.handleMessage, which receives this
     * fragment in the EventBus observer; loading and error both call notifyActivitySecondary, and
     * error also shows a toast.
     */
    override fun onLoading() {
        notifyActivitySecondary()
    }
    override fun onError() {
        notifyActivitySecondary()
        showToast("", "", AdRuntime)
    }

    /**
     * Empty and content states need no action here.
     */
    override fun onEmpty() {
    }

    override fun onContent() {
    }

    /**
     * Zero dim with MATCH_PARENT width and height makes the window cover the screen without
     * darkening what lies behind it.
     */
    override fun getDimAmount(): Float = 0f


    override fun getWidth(): Int = FrameLayout.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = FrameLayout.LayoutParams.MATCH_PARENT

    override fun setupViews() {

        val parse = arguments?.getString(Strings.decode("", ""))
        walletItem = WalletItemParser.parse(parse)
        // The amount is shown when the item is missing or its amount is nonzero; a missing item
        // falls back to 30, so with a completionRatio of 10 the text reads 3.0. A zero amount
        // leaves the text as the layout sets it.
        if (walletItem==null||walletItem?.amount!=0){
            val value = (walletItem?.amount ?: 30).toFloat() / TaskCenter.completionRatio
            binding.amountText.text = "$value"
        }
        // Login results are observed while the fragment is at least CREATED, on the main
        // dispatcher; a message that arrives when no activity is attached is dropped.
        EventBus.observe<WechatLoginMessage>(this, WechatLoginMessage::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { message ->
            activity?.let { activity ->
                WeChatLogin.handleMessage(activity as BaseActivity, message, this@WithdrawDialogFragment)
            }
        }


        // 1. 缩放 Animator
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val scaleValue = animation.animatedValue as Float
                binding.withdrawButton.scaleX = scaleValue
                binding.withdrawButton.scaleY = scaleValue
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // 2. 弹出效果 Animator
        val animator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            // The card grows and fades in from 0.3 to 1.0 over 300 ms; the overshoot interpolator
            // takes the scale briefly past 1.0 before it settles.
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.card.scaleX = value
                binding.card.scaleY = value
                binding.card.alpha = value
            }
            interpolator = OvershootInterpolator()
            duration = 300
        }

        // 启动动画
        animator.start()



        // Dismissing while allowing state loss avoids the exception a normal dismiss throws after
        // the state has been saved.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The art and sound are picked once, here; logging in later does not rerun this branch
        // while the dialog stays open.
        if (UserInfoCache.isLoggedIn()){//已经登录
            binding.topImage.setImageResource(R.drawable.withdraw_top_logged_in)
            binding.bottomImage.setImageResource(R.drawable.withdraw_bottom_logged_in)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.withdraw_button_bg_logged_in)
            SoundPlayer.play(R.raw.withdraw_sound_logged_in)
        }else{
            binding.topImage.setImageResource(R.drawable.withdraw_top_guest)
            binding.bottomImage.setImageResource(R.drawable.withdraw_bottom_guest)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.withdraw_button_bg_guest)
            SoundPlayer.play(R.raw.withdraw_sound_guest)
        }
        binding.withdrawButton.setOnClickListener {
            // Login is checked again at click time, so a login that finishes after setup still
            // takes the withdraw path.
            if (UserInfoCache.isLoggedIn()){
                //已经登陆了
                showHintTextIn(Strings.decode("", ""))
                // Handed to the LoadingDialog below as its dismissListener; the ad load it starts
                // runs in this fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed.
                val activityCallback = object : ActivityCallback{
                    override fun onActivity(activity: FragmentActivity) {
                        AdSlotManager.getLazyInstance().loadAd(2000, listener = object : AdLoadListener{
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {

                                // The ad is shown inside this dialog's root layout.
                                adFlyweight.show(activity,binding.rootLayout,object: AdEventListener{
                                    override fun onAdClicked() {
                                        //点击回调
                                    }

                                    override fun onAdShown() {
                                        //展示回调
                                    }

                                    // On a show error no withdrawal is made and this dialog stays
                                    // open.
                                    override fun onAdError(apiError: ApiError) {
                                        //错误回调
                                        notifyActivitySecondary()
                                        showToast("", "", AdRuntime)
                                    }

                                    override fun onAdClosed(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String,
                                    ) {
                                        ArgsChecker.checkArgs(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId
                                        )


                                        // The withdrawal is requested only once the ad has closed.
                                        // On success the returned amount is divided by
                                        // completionRatio and rounded to one decimal, so 35 with a
                                        // ratio of 10 shows 3.5. The reward dialog goes on the
                                        // activity's fragment manager, so it outlives this dialog;
                                        // both outcomes dismiss this one.
                                        WalletManager.withdraw(walletItem!!){ withdrawErrorCode, withdrawItemData ->
                                            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS){
                                                notifyActivitySecondary()

                                                this@WithdrawDialogFragment.activity?.let { activityNull->
                                                    val rewardDialog = createRewardDialog(
                                                        (withdrawItemData.amount / TaskCenter.completionRatio).roundTo(1).toString()
                                                    )
                                                    rewardDialog.show(activityNull.supportFragmentManager,Strings.decode("", ""))
                                                }

                                                dismissAllowingStateLoss()
                                            }else{
                                                notifyActivitySecondary()
                                                showToast("", "", AdRuntime)
                                                dismissAllowingStateLoss()
                                            }
                                        }

                                    }


                                })
                            }

                            // If loading fails, no ad is shown and no withdrawal is made; the
                            // dialog stays open, so the user can tap again.
                            override fun onAdFailed() {
                                //加载失败
                                notifyActivitySecondary()
                                showToast("", "", AdRuntime)
                            }
                        }, scope = lifecycleScope)
                    }
                }
                val loadingDialog2 = LoadingDialog()
                loadingDialog2.dismissListener = activityCallback
                loadingDialog2.show(requireActivity().supportFragmentManager,Strings.decode("", ""))
                // Uses the same 2000 argument as the loadAd call inside the dismiss callback.
                AdSlotManager.getLazyInstance().requestAd(2000)


            }else{
                // Unless the channel tag matches this value, the user confirms in EmpowerFragment
                // before login starts. In both cases the login outcome comes back through the
                // EventBus observer set up earlier.
                if (getChannelTag() != Strings.decode("", "")){
                    val empowerFragment = EmpowerFragment()
                    empowerFragment.setEmpowerListener(object : ConfirmListener {
                        override fun onConfirm() {
                            EventReporter.trackError(Strings.decode("", ""))
                            // Login runs on the consent fragment's activity before that fragment
                            // is dismissed, while it is still attached.
                            WeChatLogin.login(empowerFragment.requireActivity() as BaseActivity)
                            empowerFragment.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            empowerFragment.dismissAllowingStateLoss()
                        }
                    })
                    empowerFragment.show(requireActivity().supportFragmentManager,Strings.decode("", ""))
                }else{
                    WeChatLogin.login(requireActivity() as BaseActivity)
                }
            }

        }
    }


}
