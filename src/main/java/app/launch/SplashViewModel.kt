/*
 * Decides at launch whether a splash screen and a splash ad are shown. Two preference flags
 * default to true until clearSplashFlag or clearColdFlag writes false for their keys. The show
 * checks combine the cold-launch mark, ad availability, ad suppression and network ad blocking.
 * Each call evaluates them again, except the cold-launch mark, which is read once when the view
 * model is made.
 */
package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.ads.AdSuppressionCheck
import app.availability.AdAvailability
import app.base.AppConfigManager
import app.base.BaseViewModel
import app.channel.ChannelManager
import app.dialog.NetworkUtils
import app.prefs.PreferenceStore
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private val KEY_1 = StringTable.lookup("", "")
        private val KEY_2 = StringTable.lookup("", "")
        private val KEY_3 = StringTable.lookup("", "")
        private val KEY_4 = StringTable.lookup("", "")
        private val KEY_5 = StringTable.lookup("", "")
        private val KEY_6 = StringTable.lookup("", "")
    }

    /**
     * Created on first access, so the launched check runs then rather than at construction.
     */
    val launchState by lazy {
        MutableStateFlow<LaunchState>(if (LaunchFlow.isLaunched()){
            LaunchState.Idle
        } else{
            LaunchState.Finishing
        })
    }

    var showSplashAd = PreferenceStore.getInstance().getBoolean(StringTable.lookup("", ""),true)

    var splashAdFlag = PreferenceStore.getInstance().getBoolean(StringTable.lookup("", ""),true)

    val coldLaunch = ApplicationLifecycleObserver.isColdLaunch()

    val needShowColdSplash: Boolean
        get() = coldLaunch && AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed() && !NetworkUtils.isAdBlocked()

    /**
     * Same checks as needShowColdSplash, with the caller's flag in place of the cold-launch mark.
     */
    fun needShowSplashAd(needSplashAd: Boolean): Boolean =
        needSplashAd && AdAvailability.isAvailable() && !NetworkUtils.isAdBlocked() && !AdSuppressionCheck.isSuppressed()

    // Without ads available and outside the special channel, the remote config decides
    fun needShowSplash(needSplashAd: Boolean): Boolean {
        if (!needSplashAd) return false
        if (AdAvailability.isAvailable()) return true
        if (ChannelManager.getChannel() == StringTable.lookup("", "")) return true
        // A missing config gives null, which fails the comparison, so no splash is shown.
        return AppConfigManager.loadConfig()?.splashEnabled == true
    }

    fun clearSplashFlag() {
        PreferenceStore.getInstance().putBoolean(KEY_5, false)
    }

    fun clearColdFlag() {
        PreferenceStore.getInstance().putBoolean(KEY_6, false)
    }
}
