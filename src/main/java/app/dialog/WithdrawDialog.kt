/*
 * Shows a withdrawal sheet. setupViews reads a level config from preferences and picks the tier
 * matching the stored ad count. It then displays a withdrawable amount built from the stored eCPM
 * and that tier's rate. The withdraw button checks the amount against a minimum and calls
 * WalletManager.withdrawAll, whose callback reports the outcome, shows its message and dismisses.
 * The help link closes this dialog and opens an ad list dialog. amount is the state carried from
 * setup to withdrawal.
 */
package app.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads2.ErrorCallback
import app.ads2.EventCallback
import app.ads2.LevelConfigParser
import app.ads2.WalletManager
import app.ads2.WithdrawErrorCode
import app.analytics.PreferenceStore
import eventbus.ServiceLocator
import eventbus.EventBus
import app.base.BaseBindingDialogFragment
import databinding.ActionSheetContent
import app.events.EventReporter
import app.task.TaskCenter
import app.userinfo.DeviceInfo
import app.userinfo.UserInfoRepository
import app.util.ToastHelper
import app.util2.StringTable
import java.math.BigDecimal

class WithdrawDialog : BaseBindingDialogFragment<ActionSheetContent>() {

    /**
     * Null until setupViews finds a matching tier; once set it has scale 2, rounded down.
     */
    var amount: BigDecimal? = null

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ActionSheetContent.inflate(inflater, container, false)

    override fun setupViews() {
        val withdrawConfig = LevelConfigParser.parse(
            PreferenceStore.getDefault().getString(StringTable.decode("", ""), "")
        )
        // If the config or its list is null, no tier is applied and amount stays null.
        withdrawConfig?.list?.let { levelList ->
            val currentLevel = DeviceInfo.Store.getAdCount()
            // Find the tier the current level falls into; the last tier has no upper bound.
            levelList.withIndex().forEach { (index, it) ->
                if (index == levelList.size - 1) {
                    // A count below the first tier's cnt matches no tier, so amount stays null.
                    if (currentLevel >= it.cnt) {
                        val ecpm = UserInfoRepository.getStoredEcpm().toFloat()
                        val rate = DialogUtils.calcRate(TaskCenter, ecpm) * it.rate.toDouble() / 100
                        // ROUND_DOWN truncates, so a raw 1.259 shows as 1.25 and the shown amount
                        // is never rounded up.
                        amount = BigDecimal(rate).setScale(2, BigDecimal.ROUND_DOWN)
                        binding.amountText.text = amount.toString()
                        binding.levelText.text =
                            "您当前用户等级为${it.level}，可提现比例为${it.rate}%"
                    }
                    // return@forEach only moves on to the next element; it does not end the loop.
                    return@forEach
                }
                // Each tier covers counts from its own cnt up to, but not including, the next
                // tier's cnt. For example, with cnt 0, 10 and 50, a count of 12 selects index 1.
                if (currentLevel in it.cnt until levelList[index + 1].cnt) {
                    val ecpm = UserInfoRepository.getStoredEcpm().toFloat()
                    // Example: if calcRate returns 2.5 and the tier rate is 50, then 2.5 * 50 /
                    // 100 gives 1.25.
                    val rate = DialogUtils.calcRate(TaskCenter, ecpm) * it.rate.toDouble() / 100
                    amount = BigDecimal(rate).setScale(2, BigDecimal.ROUND_DOWN)
                    binding.amountText.text = amount.toString()
                    binding.levelText.text = "您当前用户等级为${it.level}，可提现比例为${it.rate}%"
                    return@forEach
                }
            }
        }

        binding.withdrawButton.setOnClickListener { withdrawAction() }
        binding.closeButton.setOnClickListener { closeAction() }

        binding.helpText.text = Html.fromHtml(StringTable.decode("", ""))
        binding.helpText.setOnClickListener { helpAction() }
    }

    private fun withdrawAction() {
        // Amounts below 0.1 cannot be withdrawn
        if (amount != null && amount!!.toFloat() < 0.1) {
            ToastHelper.show("", "", ToastHelper)
            return
        }
        // Success is also delivered through onError as WithdrawErrorCode.SUCCESS, so both branches
        // show msg and dismiss.
        WalletManager.withdrawAll(object : ErrorCallback {
            override fun onError(errCode: WithdrawErrorCode, msg: String) {
                when (errCode) {
                    WithdrawErrorCode.SUCCESS -> {
                        EventReporter.track(StringTable.decode("", ""))
                        ToastHelper.showToast(msg)
                        // Clears the same DeviceInfo.Store whose getAdCount picks the tier in
                        // setupViews.
                        DeviceInfo.Store.clear()
                        val event = EventCallback()
                        val viewModel = ServiceLocator.get(EventBus::class.java)
                        val name = EventCallback::class.java.name
                        // Reports an EventCallback event together with the EventBus obtained from
                        // ServiceLocator.
                        app.dialog.EventReporter.reportEvent("", "", name, viewModel, name, event, 0L)
                        // dismissAllowingStateLoss avoids an exception if the callback arrives
                        // after the activity has saved its state.
                        dismissAllowingStateLoss()
                    }
                    else -> {
                        EventReporter.track(StringTable.decode("", ""))
                        ToastHelper.showToast(msg)
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    private fun closeAction() {
        dismissAllowingStateLoss()
    }

    private fun helpAction() {
        dismissAllowingStateLoss()
        // Showing through the activity's fragment manager lets the new dialog outlive this
        // dismissed fragment.
        AdListDialogFragment()
            .show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
    }
}
