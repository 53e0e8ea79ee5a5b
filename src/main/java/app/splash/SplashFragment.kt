package app.splash

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.splash.AnalyticsHolder
import app.base.DialogListener
import app.busline.MainActivity
import app.busline.PulsingLinkDialog
import app.channel.ChannelManager
import app.launch.LaunchFlow
import app.launch.LaunchState
import app.prefs.PreferenceStore
import app.ui.ResourceHelper
import app.util2.AppBootstrap
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.localeTag
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 启动页。
 */
class SplashFragment : AppCompatActivity() {

    private class SharedFlowCollectorJob(private val fragment: SplashFragment) {

        suspend fun collectInitialized() {
            AppBootstrap.initializedFlow.collect(BooleanFlagCollector(fragment))
        }

        private class BooleanFlagCollector(private val fragment: SplashFragment) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    fragment.analytics.primaryDialog = PreferenceStore.get().setFlag(StringTable.decode("", ""), true)
                    fragment.initWhenStarted()
                }
            }
        }
    }

    /**
     * 按启动状态分发界面动作
     */
    private class UiEventCollector(private val fragment: SplashFragment) : FlowCollector<LaunchState> {

        override suspend fun emit(value: LaunchState) {
            if (value == LaunchState.Finishing) {
                fragment.recycleSparseArray().show(fragment.supportFragmentManager, StringTable.decode("", ""))
            } else if (value == LaunchState.Idle) {
                fragment.showPrivacyPolicy()
                fragment.requestStoragePermission()
                fragment.startSplashFlow()
                fragment.onAdDismissed()
                fragment.onAdHidden()
            } else if (value == LaunchState.Running) {
                val manager = ChannelManager.instance
                if (StringTable.decode("", "") == manager.channel) {
                    //额外设置策略配置
                    val userStrategy = CrashReport.UserStrategy(fragment.application)
                    userStrategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                    userStrategy.setAppChannel(manager.channel)
                    userStrategy.setAppVersion(StringTable.decode("", ""))
                    userStrategy.setAppPackageName(StringTable.decode("", ""))
                    CrashReport.setIsDevelopmentDevice(fragment.application, false)
                    CrashReport.initCrashReport(fragment.application, ResourceHelper.getString(R.string.crash_report_app_id), false, userStrategy)
                }
                fragment.showPrivacyPolicy()
                LaunchFlow.markLaunched()
                fragment.requestStoragePermission()
                fragment.onAdDismissed()
                delay(1000)
                AnalyticsHolder.adController = DialogCallbackAdapter(fragment)
                fragment.onAdResume()
            } else if (value == LaunchState.Done) {
                fragment.noticeDialog().show(fragment.supportFragmentManager, StringTable.decode("", ""))
            } else if (value == LaunchState.Exit) {
                fragment.finish()
            }
        }

        private class DialogCallbackAdapter(private val fragment: SplashFragment) : DialogListener {
            override fun onPositiveClick() {
                fragment.continueLaunch()
            }

            override fun onCancel() {
                fragment.continueLaunch()
            }
        }

    }

    private class MainActivityFactory : () -> MainActivity {
        override fun invoke(): MainActivity {
            return MainActivity()
        }
    }

    private class AppStateFactory : () -> PulsingLinkDialog {
        override fun invoke(): PulsingLinkDialog {
            return PulsingLinkDialog()
        }
    }

    private class ResultCodeFactory : () -> Int {
        override fun invoke(): Int {
            return if (localeTag == StringTable.decode("", "")) {
                1015
            } else {
                1013
            }
        }
    }

    private inner class ResetStateAction : () -> Unit {
        override fun invoke() {
            onAdDisplayed()
            onAdClosed()
        }

    }

    /**
     * 拦截返回键，不做任何处理
     */
    class BlockingBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // No-op to block the back button
        }
    }

    private class NoOpActionA : () -> Unit {
        override fun invoke(): Unit {
            // No-op action
        }
    }

    private class NoOpActionB : () -> Unit {
        override fun invoke(): Unit {
            // No-op action
        }
    }

    private class FlagStateFactory : () -> MutableStateFlow<Boolean?> {
        override fun invoke(): MutableStateFlow<Boolean?> {
            return MutableStateFlow(null)
        }
    }
}
