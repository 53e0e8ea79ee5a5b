/*
 * Shows a withdraw dialog for one wallet item, which reaches the dialog as a serialized string in
 * its arguments and is parsed back in setupViews. On opening, a short bounce plays and then starts
 * three looping animations on the button, coin and rings, and all four are cancelled with the
 * view. A withdraw tap by a logged-in user opens a LoadingDialog whose callback loads and shows an
 * ad, and the ad's close event triggers WalletManager.withdraw, which ends in a result dialog or a
 * toast. Other users are sent into WeChat login, sometimes after an EmpowerFragment confirmation,
 * and the login messages that come back are handled with this dialog as the LoadingState callback.
 */
package reward

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdShowCallback
import ad.base.ArgChecks.checkArgs
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdlyticManager
import app.error.ApiError
import app.events.EventReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback as ActivityReadyListener
import base.BaseActivity
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.createResultDialog
import com.app.mobile.ui.core.getUserTag
import databinding.WithdrawBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import strings.StringTable
import app.task.TaskCenter
import toast.ToastUtils as ToastMessages
import app.userinfo.LoginCallback as LoadingState
import userinfo.UserInfo
import app.util.FormatUtil
import toast.ToastStyle as ToastCenter
import app.ads2.AdSlot2
import app.ads2.EmpowerFragment
import app.ads2.LoadingDialog
import app.ads2.WalletItemParser
import app.ads2.WalletManager
import app.ads2.WithdrawErrorCode
import app.ads2.WithdrawItemErrorListener
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage

/**
 * Full-height, undimmed dialog; it also acts as the LoadingState that WeChatLogin.handleMessage
 * reports login progress to.
 */
class RewardWithdrawDialog : BaseBindingDialogFragment<WithdrawBinding>(),
    LoadingState {

    companion object {
        /**
         * The item is stored as a string under the same decoded key that setupViews reads, so it
         * comes back from the Fragment arguments after the dialog is recreated.
         */
        fun newInstance(walletItemData: AdSlot2): RewardWithdrawDialog {
            return RewardWithdrawDialog().apply {
                val dataString = WalletItemParser.serialize(walletItemData).toString()
                arguments = Bundle().apply {
                    putString(StringTable.decode("", ""), dataString)
                }
            }
        }
    }

    /**
     * Null until setupViews parses the argument; the withdraw path dereferences it with !!, so it
     * must be set by the time the ad closes.
     */
    var walletItem: AdSlot2? = null
    /**
     * Empty until setupViews fills it, so onDestroyView has nothing to cancel if the view was
     * never set up.
     */
    private var animators = emptyList<Animator>()

    override fun getDimAmount() = 0.0f

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowAnimationRes() = -1

    override fun setupViews() {
        walletItem =
            WalletItemParser.parse(arguments?.getString(StringTable.decode("", "")))

        // Observe login messages while at least CREATED, delivered on the main dispatcher
        val eventBus = EventBusProvider.get(EventBus::class.java)
        // The cast inside the handler requires the host activity to be a BaseActivity, or it
        // throws ClassCastException.
        eventBus.observeEvent(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { message: WechatLoginMessage ->
            activity?.let { root ->
                WeChatLogin.handleMessage(root as BaseActivity, message, this@RewardWithdrawDialog)
            }
        }

        // No duration is set, so ValueAnimator's default of 300 ms applies: the button shrinks
        // from 1.0 to 0.9 and grows back, each leg 300 ms, without end.
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f)
        scaleAnimator.addUpdateListener { animator ->
            updateScaleAnimation(this, animator)
        }
        scaleAnimator.repeatMode = ValueAnimator.REVERSE
        scaleAnimator.repeatCount = ValueAnimator.INFINITE

        // Given one value, the animator runs from 0 to 360 degrees; at 3000 ms with a linear
        // interpolator that is 120 degrees per second, and RESTART jumps back to 0, which looks
        // the same as 360.
        val rotationAnimator = ValueAnimator.ofFloat(360f)
        rotationAnimator.addUpdateListener { animator ->
            updateRotationAnimation(this, animator)
        }
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.duration = 3000
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        rotationAnimator.repeatCount = ValueAnimator.INFINITE

        // The rings fade between 0.2 and 1.0 in 800 ms legs, so one full fade-out-and-back cycle
        // takes 1.6 s.
        val alphaAnimator = ValueAnimator.ofFloat(0.2f, 1.0f)
        alphaAnimator.addUpdateListener { animator ->
            updateAlphaAnimation(this, animator)
        }
        alphaAnimator.duration = 800
        alphaAnimator.repeatMode = ValueAnimator.REVERSE
        alphaAnimator.repeatCount = ValueAnimator.INFINITE

        // OvershootInterpolator carries the value past 1.0 before settling, so the bounce view
        // briefly grows larger than its full size.
        val bounceAnimator = ValueAnimator.ofFloat(0.3f, 1.0f)
        bounceAnimator.addUpdateListener { animator ->
            updateBounceAnimation(this, animator)
        }
        bounceAnimator.interpolator = OvershootInterpolator()
        bounceAnimator.duration = 300
        // The looping animations start once the entry bounce has finished
        bounceAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit
            // This also runs when the bounce is cancelled, not only when it finishes normally.
            override fun onAnimationEnd(animator: Animator) {
                scaleAnimator.start()
                rotationAnimator.start()
                alphaAnimator.start()
            }

            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit
        })
        bounceAnimator.start()
        // The list is filled only after bounceAnimator.start(), so the loops exist here even
        // though they have not started yet.
        animators = listOf(bounceAnimator, scaleAnimator, rotationAnimator, alphaAnimator)

        binding.closeButton.setOnClickListener {
            onCloseClicked(this, it)
        }
        binding.withdrawButton.setOnClickListener {
            onWithdrawClicked(this, it)
        }
    }

    // the loops go with the view: a bounce still running ends (and starts them) before they stop
    override fun onDestroyView() {
        super.onDestroyView()
        animators.forEach { it.cancel() }
    }

    private fun getBinding(dialog: RewardWithdrawDialog) = dialog.binding

    private fun getWalletItem(dialog: RewardWithdrawDialog) = dialog.walletItem

    /**
     * One value drives both axes, so the button scales uniformly around its pivot.
     */
    private fun updateScaleAnimation(
        dialog: RewardWithdrawDialog,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        getBinding(dialog).withdrawButton.scaleX = value
        getBinding(dialog).withdrawButton.scaleY = value
    }

    private fun updateRotationAnimation(
        dialog: RewardWithdrawDialog,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        getBinding(dialog).coinIcon.rotation = value
    }

    /**
     * All three rings share one value, so they fade in step rather than one after another.
     */
    private fun updateAlphaAnimation(
        dialog: RewardWithdrawDialog,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        getBinding(dialog).ring1.alpha = value
        getBinding(dialog).ring2.alpha = value
        getBinding(dialog).ring3.alpha = value
    }

    /**
     * One value drives scale and alpha together, so the view grows from 30% size while fading in
     * from 30% opacity.
     */
    private fun updateBounceAnimation(
        dialog: RewardWithdrawDialog,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        getBinding(dialog).bounceView.scaleX = value
        getBinding(dialog).bounceView.scaleY = value
        getBinding(dialog).bounceView.alpha = value
    }

    private fun onCloseClicked(
        dialog: RewardWithdrawDialog,
        button: android.view.View
    ) {
        // The AllowingStateLoss variant avoids the IllegalStateException a plain dismiss throws
        // after the activity has saved its state.
        dialog.dismissAllowingStateLoss()
    }

    private fun onWithdrawClicked(
        dialog: RewardWithdrawDialog,
        button: android.view.View
    ) {
        // Logged in: show a loading dialog, load an ad and withdraw once it closes
        if (UserInfo.isLoggedIn()) {
            dialog.showHintTextIn(StringTable.decode("", ""))
            val loadingDialog = LoadingDialog()
            // The ad is not loaded directly: loading starts only when the LoadingDialog hands this
            // callback an activity, and that activity is the one the ad is shown in.
            loadingDialog.dismissListener = object : ActivityReadyListener {
                override fun onActivity(activity: FragmentActivity) {
                    // The dialog's lifecycleScope is passed as the scope; it is cancelled when the
                    // dialog is destroyed.
                    AdlyticManager.instance.loadAd(
                        2000,
                        listener = object : AdLoadListener {

                            override fun onAdLoaded(
                                adFlyweight: AdFlyweight
                            ) {
                                // The ad is rendered into this dialog's adContainer, so the dialog
                                // has to stay open while the ad shows.
                                adFlyweight.show(activity, getBinding(dialog).adContainer, object :
                                    AdShowCallback {


                                    override fun onAdClicked() {}

                                    override fun onAdShown() {}

                                    override fun onAdError(adError: ApiError) {
                                        // Each ending of the flow, success or failure, calls
                                        // notifyActivitySecondary first; this one only toasts and
                                        // leaves the dialog open so the user can tap again.
                                        dialog.notifyActivitySecondary()
                                        ToastMessages.show(
                                            "",
                                            "",
                                            ToastCenter
                                        )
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
                                        checkArgs(
                                            "", "", uuid,
                                            "", "", adId,
                                            "", "", requestId
                                        )

                                        // The listener receives every outcome, including
                                        // WithdrawErrorCode.SUCCESS, not only errors.
                                        WalletManager.withdraw(
                                            getWalletItem(dialog)!!,
                                            object : WithdrawItemErrorListener {
                                                override fun onWithdrawItemError(
                                                    withdrawErrorCode: WithdrawErrorCode,
                                                    withdrawItemData: AdSlot2
                                                ) {
                                                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                        dialog.notifyActivitySecondary()
                                                        // If the dialog is already detached, the result
                                                        // dialog is skipped but the dismiss below still
                                                        // runs.
                                                        dialog.activity?.let {
                                                            // The shown amount is the item amount divided by the
                                                            // task store's completionRatio, rounded to one
                                                            // decimal: an amount of 1.5 with a ratio of 0.6
                                                            // gives "2.5". The result dialog goes on the
                                                            // activity's fragment manager, so dismissing this
                                                            // dialog does not remove it.
                                                            createResultDialog(
                                                                FormatUtil.roundFloat(
                                                                    withdrawItemData.amount / TaskCenter.localTaskStore.completionRatio,
                                                                    1
                                                                ).toString()
                                                            ).show(
                                                                it.supportFragmentManager,
                                                                StringTable.decode("", "")
                                                            )
                                                        }
                                                        dialog.dismissAllowingStateLoss()
                                                    } else {
                                                        dialog.notifyActivitySecondary()
                                                        ToastMessages.show(
                                                            "", "",
                                                            ToastCenter
                                                        )
                                                        dialog.dismissAllowingStateLoss()
                                                    }
                                                }
                                            })
                                    }
                                })
                            }

                            // A failed load toasts but does not dismiss, so the withdraw button
                            // can be tapped again.
                            override fun onAdFailed() {
                                dialog.notifyActivitySecondary()
                                ToastMessages.show("", "", ToastCenter)
                            }
                        }, scope = dialog.lifecycleScope
                    )
                }
            }

            // requireActivity throws IllegalStateException if the dialog is no longer attached;
            // the listener is set before show so it is in place when the LoadingDialog calls it.
            loadingDialog.show(
                dialog.requireActivity().supportFragmentManager,
                StringTable.decode("", "")
            )

            // The request goes out right after the loading dialog is shown, while loadAd with the
            // same 2000 runs later from the callback.
            AdlyticManager.instance.requestAd(2000)
        } else {
            // When the user tag differs from the decoded table value, an EmpowerFragment asks for
            // confirmation first; otherwise login starts straight away.
            if (getUserTag() != StringTable.decode("", "")) {
                val empowerFragment = EmpowerFragment()
                empowerFragment.setEmpowerListener(object : EmpowerFragment.ConfirmListener {
                    override fun onConfirm() {
                        // The event is reported before login starts; the fragment is dismissed
                        // only afterwards, because requireActivity needs it still attached.
                        EventReporter.trackError(StringTable.decode("", ""))
                        (empowerFragment.requireActivity() as BaseActivity).let {
                            WeChatLogin.startLogin(it)
                        }
                        empowerFragment.dismissAllowingStateLoss()
                    }

                    override fun cancel() {
                        // Cancelling only closes the confirmation; no login starts and this dialog
                        // stays open.
                        empowerFragment.dismissAllowingStateLoss()
                    }
                })
                empowerFragment.show(
                    dialog.requireActivity().supportFragmentManager,
                    StringTable.decode("", "")
                )
            } else {
                (dialog.requireActivity() as BaseActivity).let {
                    WeChatLogin.startLogin(it)
                }
            }
        }
    }

    /**
     * Called through WeChatLogin.handleMessage, since the event-bus handler passes this dialog as
     * its callback.
     */
    override fun onLoading() {
        notifyActivitySecondary()
    }

    override fun onError() {
        // A failed login ends the same way as a failed ad, with notifyActivitySecondary and a
        // toast, and the dialog stays open.
        notifyActivitySecondary()
        ToastMessages.show("", "", ToastCenter)
    }

    override fun onEmpty() = Unit

    override fun onContent() = Unit

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WithdrawBinding {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself; true would add it to the container a second time.
        return WithdrawBinding.inflate(inflater, container, false)
    }
}
