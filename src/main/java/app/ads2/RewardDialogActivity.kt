/*
 * Shows a full-screen coin reward dialog that either finishes straight away when the action button
 * is tapped or, when doubling is offered, first plays an ad from slot 2000. Launch options arrive
 * as intent extras sent by start(), and updateView() builds the coin text and button label from
 * coins and needDouble. In first-loading mode, updateView() loads the slot 2000 ad at once.
 * Otherwise a slot 1040 ad fills adLayout, and the slot 2000 ad loads only when the action button
 * is tapped. finish() posts a RewardMessage and schedules a tip popup unless doubling is still
 * pending or first-loading mode is on. A TaskCompletedMessage relaunches the dialog with the
 * reward added to coins.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.DialogRewardBinding
import app.error.ApiError
import app.dialog.EventReporter as JobDispatcher
import eventbus.ServiceLocator as JobManagerProvider
import app.screen.ScreenUtils
import eventbus.EventBus
import app.util2.StringCipher
import app.task.RewardMessage
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import toast.ToastUtils as Toasts
import app.util.ViewUtils
import app.util.StatusBarUtils
import com.app.mobile.ui.core.R
import server.task.ServerTaskParams as AdTaskRecord
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * 金币弹窗
 * 区分首次加载和其他启动方式
 */
class RewardDialogActivity : BaseActivity(), View.OnClickListener,
    AdLoadListener {

    override fun getScreenName(): String = StringCipher.decrypt("", "")
    private val model: BaseViewModel by viewModels()
    override fun getAnalytics() = model

    /**
     * True while the action button leads to the ad flow; it can only stay true when coins reaches
     * REQUIRED_COINS, and finish() skips the reward message and tip while it is true.
     */
    private var needDouble = false
    /**
     * Coin amount from the launch intent, increased by each TaskCompletedMessage; finish() posts a
     * reward message only when it is above zero.
     */
    private var coins = 0
    /**
     * Selects first-loading mode: the slot 2000 ad loads on open, the slot 1040 ad is skipped, and
     * finish() posts nothing.
     */
    private var firstLoading = false
    /**
     * Set by the close button so that a later onCloseRequested() call finishes instead of loading
     * an ad.
     */
    private var closeClicked = false
    /**
     * Guards onCloseRequested() against starting a second ad load while it is true.
     */
    private var adShowing = false

    override val binding: DialogRewardBinding by lazy {
        DialogRewardBinding.inflate(layoutInflater)
    }

    /**
     * Key passed to TaskCenter.recordTaskPosition when the slot 2000 ad closes.
     */
    private var taskPosition = ""

    override fun initViews() {
        // The transparent status bar, zero dim amount and MATCH_PARENT window let the dialog cover
        // the whole screen without darkening what lies behind it.
        StatusBarUtils.setStatusBarTransparent(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringCipher.decrypt("", "")
        firstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false

        // Doubling is dropped below REQUIRED_COINS, so with 80 coins a true extra still shows the
        // plain receive button.
        needDouble = needDouble && coins >= REQUIRED_COINS

        binding.closeButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        updateView(needDouble)

        if (!firstLoading) {
            AdSlotManager
                .getLazyInstance()
                .loadAd(
                    1040,
                    ScreenUtils.getScreenWidth(this),
                    resources.getDimension(R.dimen.reward_ad_height).toInt(),
                    object : AdLoadListener {
                        // adLayout stays invisible while the ad is shown into it and becomes
                        // visible again on an ad error or when the ad closes.
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            ViewUtils.invisible(binding.adLayout)
                            adFlyweight.show(this@RewardDialogActivity, binding.adLayout, object : AdCallback {
                                override fun onAdClicked() {
                                }

                                override fun onAdShown() {
                                }

                                override fun onAdError(adError: ApiError) {
                                    ViewUtils.visible(binding.adLayout)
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
                                    ViewUtils.visible(binding.adLayout)
                                }
                            })
                        }

                        override fun onAdFailed() {
                        }
                    },
                    lifecycleScope
                )
        }

        // 收到任务完成消息后累加金币，重新打开弹窗
        JobManagerProvider
            .get(EventBus::class.java)
            .observe(
                this,
                TaskCompletedMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { taskCompletedMessage: TaskCompletedMessage ->
                lifecycleScope.launchWhenResumed {
                    // Runs only while resumed and after 600 ms, then relaunches the dialog with
                    // the new total before finishing this one. In first-loading mode the relaunch
                    // passes needDouble true but leaves isFirstLoading at its default of false.
                    delay(600)
                    coins += taskCompletedMessage.taskReward
                    if (firstLoading) {
                        start(this@RewardDialogActivity, true, coins, StringCipher.decrypt("", ""))
                    } else {
                        start(this@RewardDialogActivity, false, coins, StringCipher.decrypt("", ""))
                    }
                    finish()
                }
            }
    }

    /**
     * Fallback when the slot 2000 ad fails. Outside first-loading mode the dialog stays open with
     * doubling withdrawn, so the button becomes receive. In first-loading mode the dialog closes.
     */
    private fun handleDismiss() {
        dismissPrimaryDialog()
        if (!firstLoading) {
            Toasts.show(StringCipher.decrypt("", ""))
            needDouble = false
            updateView(false)
        } else {
            Toasts.show(StringCipher.decrypt("", ""))
            finish()
        }
    }

    /**
     * If the close button was already tapped this only finishes. Otherwise it shows the primary
     * dialog and requests a slot 2000 ad, with this activity receiving the result through
     * onAdLoaded or onAdFailed.
     */
    private fun onCloseRequested() {
        if (closeClicked) {
            finish()
        } else if (adShowing) {
            return
        } else {
            adShowing = false
            showPrimary(StringCipher.decrypt("", ""))
            AdSlotManager
                .getLazyInstance()
                .loadAd(2000, listener = this)
        }
    }

    /**
     * Shows the slot 2000 ad in adContainer. An error falls back to handleDismiss(). On close, the
     * ad's uuid, slot, platform, id, price and activity time are recorded against taskPosition.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        adFlyweight.show(this, binding.adContainer, object : AdCallback {
            override fun onAdClicked() {
            }

            override fun onAdShown() {
            }

            override fun onAdError(adError: ApiError) {
                handleDismiss()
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
                showPrimary(StringCipher.decrypt("", ""))
                TaskCenter.recordTaskPosition(
                    taskPosition, AdTaskRecord(
                        uuid, slotId, platformId, adId, price, adActivityTime
                    )
                )
            }
        })
    }

    override fun onAdFailed() {
        handleDismiss()
    }

    /**
     * Stores the flag before rendering, so finish() and onClick() see the same value the button
     * shows.
     */
    private fun updateView(needDouble: Boolean) {
        this.needDouble = needDouble
        if (firstLoading) {
            binding.progressView.visibility = View.INVISIBLE
        }
        // At 100 coins or more the amount is scaled by 10000 before formatting, so 2500 coins
        // passes 0.25 to the format string.
        val coinStr = if (coins >= 100) {
            String.format(StringCipher.decrypt("", ""), coins.toFloat() / 10000)
        } else {
            StringCipher.decrypt("", "")
        }
        // Text up to the first space is sized 25dp. The text must contain a space: without one the
        // end index is -1 and setSpan throws IndexOutOfBoundsException.
        val coinDesc = SpannableString(coinStr).apply {
            setSpan(
                AbsoluteSizeSpan(25, true),
                0,
                coinStr.indexOf(" "),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.coinsText.text = coinDesc
        if (this.needDouble) {
            binding.actionButton.setText(R.string.reward_double)
        } else {
            binding.actionButton.setText(R.string.reward_receive)
        }
        // In first-loading mode every call starts a slot 2000 ad request. handleDismiss() finishes
        // rather than calling back here in this mode, so a failed ad does not start another
        // request.
        if (firstLoading) {
            showPrimary(StringCipher.decrypt("", ""))
            AdSlotManager
                .getLazyInstance()
                .loadAd(2000, listener = this)
        }
    }

    override fun finish() {
        // A reward message is posted only when the dialog is not awaiting the doubling ad, has
        // coins, and is not in first-loading mode.
        if (!needDouble && coins > 0 && !firstLoading) {
            JobManagerProvider
                .get(EventBus::class.java)
                .post(
                    RewardMessage::class.java.name,
                    RewardMessage(coins),
                    0
                )
        }
        super.finish()
        if (!needDouble && !firstLoading) {
            // Delays the tip by 200 ms on the main looper, so it appears after super.finish() has
            // been called and is not tied to this activity's lifecycle.
            Handler(Looper.getMainLooper()).postDelayed({
                TipPopup.showOnCurrentActivity(
                    R.mipmap.ic_reward_tip_icon,
                    R.mipmap.ic_reward_tip_bg,
                    R.string.reward_tip_title,
                    R.string.reward_tip_message,
                    null
                )
            }, 200)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            closeClicked = true
            finish()
        } else if (v == binding.actionButton) {
            // With doubling offered, the action button starts the ad flow; otherwise it finishes,
            // which posts the reward.
            if (needDouble) {
                onCloseRequested()
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Minimum coins for the doubling offer; updateView() also uses 100 as the threshold for
         * the scaled coin text.
         */
        const val REQUIRED_COINS = 100

        @JvmField
        val EXTRA_COINS = StringCipher.decrypt("", "")

        @JvmField
        val EXTRA_NEED_DOUBLE = StringCipher.decrypt("", "")

        @JvmField
        val EXTRA_TASK_POSITION = StringCipher.decrypt("", "")

        @JvmField
        val EXTRA_FIRST_LOADING = StringCipher.decrypt("", "")

        fun start(
            context: Context?,
            needDouble: Boolean,
            coins: Int,
            taskPosition: String,
            isFirstLoading: Boolean = false
        ) {
            // A null context silently launches nothing.
            context ?: return
            with(
                Intent(
                    context, RewardDialogActivity::class.java
                )
            ) {
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(StringCipher.decrypt("", ""), coins)
                putExtra(StringCipher.decrypt("", ""), needDouble)
                putExtra(StringCipher.decrypt("", ""), taskPosition)
                putExtra(StringCipher.decrypt("", ""), isFirstLoading)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(this)
            }
        }
    }
}
