package app.ads2

import ad.base.AdListener
import ad.base.Validator
import app.error.ApiError
import android.view.LayoutInflater
import app.ads.DialogUtil
import app.award.viewmodel.ToastUtils
import app.base.ScopeProvider
import app.ads2.ConnectivityState
import app.databinding.ViewBindings2
import app.dialog.DialogReporter
import app.events.EventReporter
import app.ads2.JobManager
import app.job.TaskJob
import app.popup.ViewBinding2
import app.task.reward.TaskReward
import app.util.FormatUtil
import app.util.ToastHelper
import app.util2.StringDecoder
import app.wxlogin.WeChatLogin
import com.app.mobile.ui.core.createCoinDialog
import com.app.mobile.ui.core.createRewardResultDialog

class CoinRewardFragment {
    class WithdrawAdListener(private val fragment: CoinRewardFragment) : AdListener {
        override fun onAdBidResult(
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
            if (fragment.getAdapterOf().position < fragment.getAdapter().data.size) {
                WalletManager.PermissionChecker.requestWithdraw(
                    fragment.getAdapter().data[fragment.getAdapter().position],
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

        override fun onAdShown() {}
        override fun onAdClosed() {}
        override fun onAdError(adError: ApiError) {
            fragment.notifyActivitySecondary()
            ToastUtils.showToast(
                "",
                "",
                ToastHelper
            )
        }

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
                        createRewardResultDialog(
                            FormatUtil.formatCoin(
                                withdrawItemData.amount / ConnectivityState.ConnectivityHolder.instance.taskCount()
                            ).toString()
                        ).show(it.supportFragmentManager, StringDecoder.decode("", ""))
                    }
                    if (fragment.getAdapter().data[fragment.getAdapter().position].hasTimingReward) {
                        WalletManager.PermissionChecker.checkPermission()
                        TaskReward(
                            "",
                            0
                        ).run {
                            JobManager.JobManagerProvider.get(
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
                                JobManager.JobManagerProvider.get(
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

    class ConfirmDialogListener(private val fragment: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        override fun getTaskPosition() {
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

    class RewardAdListener(
        private val isOnVideoReward: Boolean,
        private val fragment: CoinRewardFragment
    ) : AdListener {
        override fun onAdBidResult(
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
            if (isOnVideoReward) fragment.openRewardDialog()
        }

        override fun onAdShown() {}
        override fun onAdClosed() {}
        override fun onAdError(adError: ApiError) {}
    }

    class CoinDialogItem() : ViewBinding2 {
        override val viewType: Int = 2

        override fun createView(inflater: LayoutInflater) = ViewBindings2.inflate(inflater).let {
            it.root
        }

        override val height = 32
        override val xOffset = 0
        override val yOffset = -30
    }
}
