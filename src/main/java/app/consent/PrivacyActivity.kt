package app.consent

import ads.fullscreen.WebActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.util2.StringTable as Codec
import toast.ToastUtils as Messages
import app.base.BaseActivity
import app.base.viewBinding
import app.channel.ChannelManager
import app.envcheck.StringChecks
import app.events.EventNames
import app.events.EventReporter
import app.text.TextJoiner
import app.util.AdRuntime
import app.util.StatusBarUtils
import com.app.mobile.ui.core.R

class PrivacyActivity : BaseActivity(), View.OnClickListener {

    private val viewModel by viewModels<AppInfoViewModel>()
    override val binding by viewBinding(ViewBindings2.PrivacyBinding::inflate)
	
    override fun getAnalytics(): AppInfoViewModel = viewModel

    override fun initViews() {
        StatusBarUtils.Bar.setColor(this, Color.WHITE, true)
        binding.statusBar.layoutParams.run {  // 顶部边距设为状态栏高度
            this as ConstraintLayout.LayoutParams
            setMargins(0, StatusBarUtils.Bar.getHeight(this@PrivacyActivity), 0, 0)
        }
        binding.statusBar.requestLayout()
        binding.logo.setImageDrawable(viewModel.iconFlow.value)
        binding.appName.text = viewModel.labelFlow.value
        binding.version.text = getString(R.string.A0oo42oooA, viewModel.versionFlow.value)
        binding.userPrivacyText.text = "${getString(R.string.A544oooo0oA)}"
        binding.userPrivacyButton.setOnClickListener(this)
        binding.privacyButton.setOnClickListener(this)
        binding.userPrivacyText.setOnClickListener {
            WebActivity.start(
                this,
                Codec.decode("", "")
            )
        }
        binding.logo.setOnClickListener {
            // 多次点击 logo 后弹出渠道号等调试信息
            if (clickCount > 7) {
                clickCount = 0
                    val text =
                        TextJoiner.format(StringBuilder("").append(ChannelManager.getChannel()).append("").append(StringChecks.AdConfig.timestamp()), "",  StringChecks.DeviceInfo.Device.onPost())
                    AlertDialog.Builder(this).setMessage(text).setNegativeButton(Codec.decode("", "")) { _, _ ->
                        val clipboardManager =
                            getSystemService(Codec.decode("", "")) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
                        Messages.show("", "", AdRuntime.ToastHelper)
                    }.create().show()

                Analytics.PreferenceStore.shared().putBoolean(Codec.decode("", ""), false)
            } else {
                clickCount++
            }
        }
    }
    var clickCount = 0
    fun logDebugMessage() {
        val channelCode = ChannelManager.getChannel()
        val adsTimestamp = StringChecks.AdConfig.timestamp()
        val deviceSummary = StringChecks.DeviceInfo.Device.onPost()
        val message = TextJoiner.format(StringBuilder("").append(channelCode).append("").append(adsTimestamp), "", deviceSummary)
        Log.d(Codec.decode("", ""), "  message :" + message)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.userPrivacyButton -> {
                EventReporter.trackError(
                    EventNames.build(
                        screenName,
                        "click_user_privacy"
                    )
                )
                WebActivity.start(
                    this,
                    getString(R.string.A7jjj591jjA)
                )

            }
            binding.privacyButton -> {

                EventReporter.trackError(
                    EventNames.build(
                        screenName,
                        "click_privacy"
                    )
                )
                WebActivity.start(
                    this,
                    getString(R.string.A5cc242ccAc)
                )


            }
        }
    }

    override fun getScreenName(): String = Codec.decode("", "")
}
