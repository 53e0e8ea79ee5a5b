package app.ads2

import ad.base.AdCallback
import ad.base.AdCore
import ads.loader.AdSlotManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ads.DialogUtil
import app.award.viewmodel.ToastUtils
import app.base.BaseActivity
import app.base.OnActivityCallback
import app.dialog.AdCounterDialogFragment
import app.dialog.ListenerRegistry
import app.dialog.WithdrawDialog
import app.dialog2.RewardDialog
import app.error.ApiError
import app.screen.ScreenUtil
import eventbus.EventBus as ReportService
import eventbus.ServiceLocator
import app.task.TaskCenter
import app.userinfo.UserInfo
import app.util.ToastHelper
import app.wxlogin.WeChatLogin
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskPage
import server.task.TaskRecord
import ViewBindings2.ViewBindingInflater

/**
 * 赚钱Activity
 */
class CoinRewardActivity2 : BaseActivity() {

    private fun showCoinDialog(coinNum: Int) {
        val dialog = createTaskPage(coinNum)
        val manager = supportFragmentManager
        DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
    }

    object DialogFactory : () -> RewardDialog {
        override fun invoke(): RewardDialog {
            return RewardDialog()
        }
    }

    private fun showWalletOrAdDialog() {
        if (UserInfo.getDailyCount() >= 7) {
            if (UserInfo.isLoggedIn()) {
                val dialog = WithdrawDialog()
                dialog.show(
                    supportFragmentManager,
                    app.ads2.StringLookup.get("", "")
                )
            } else {
                val dialog = EmpowerFragment()
                val callback = DialogConfirmCallback(dialog)
                dialog.setEmpowerListener(callback)
                dialog.show(supportFragmentManager, app.ads2.StringLookup.get("", ""))
            }
        } else {
            val dialog = AdCounterDialogFragment()
            dialog.dismissListener = ActivityCallback()
            dialog.show(supportFragmentManager, app.ads2.StringLookup.get("", ""))
        }
    }

    inner class AdLoadCallback(private val showWallet: Boolean) : AdCallback {
        override fun onAdShown() {
        }

        override fun onAdLoaded() {
            getLoadingDialog().dismissAllowingStateLoss()
        }

        override fun onAdError(adError: ApiError) {
        }

        override fun onAdBidResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdCore.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (showWallet) {
                showWalletSheet(this@CoinRewardActivity2)
            }
        }
    }

    class DialogConfirmCallback(private val dialog: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        override fun getTaskPosition() {
            app.events.EventReporter.trackError(
                app.ads2.StringLookup.get(
                    "",
                    ""
                )
            )
            val activity = dialog.requireActivity() as app.base.BaseActivity
            WeChatLogin.login(activity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class DialogActionCallback(
        private val activity: CoinRewardActivity2,
        private val dialog: AdDialogFragment
    ) : AdDialogFragment.OptListener {
        override fun onOpt() {
            activity.showRewardAd()
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            WalletManager.PermissionChecker.requestPermission()
            setupProgressBar(activity)
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class AdRewardCallback(private val rewardActivity: CoinRewardActivity2) :
        AdCallback {
        override fun onAdShown() {
        }

        override fun onAdLoaded() {
            AdSlotManager.getLazyInstance().requestAd(
                1040,
                ScreenUtil.getTopOffset(rewardActivity),
                rewardActivity.resources.getDimension(R.dimen.EyyyyEy3167).toInt()
            )
        }

        override fun onAdError(adError: ApiError) {
            hideLoading()
            ToastUtils.show("", "", ToastHelper)
        }

        override fun onAdBidResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            AdCore.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            rewardActivity.showHint(app.ads2.StringLookup.get("", ""))
            TaskCenter.recordTaskPosition(
                app.ads2.StringLookup.get("", ""),
                TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val listener = ReportListener()
            val service = ServiceLocator.get(ReportService::class.java)
            val name = ReportListener::class.java.name
            ListenerRegistry.register("", "", name, service, name, listener, 0L)
        }
    }

    inner class ActivityCallback : OnActivityCallback {
        @RequiresApi(26)
        override fun onActivity(activity: FragmentActivity) {
            if (!WalletManager.PermissionChecker.isGranted()) {
                requestPinWidget()
            }
        }
    }

    class ViewBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            val inflater = activity.layoutInflater
            return ViewBindingInflater.inflate(inflater)
        }
    }
}
