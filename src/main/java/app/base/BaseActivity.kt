/*
 * Hosts a screen whose content comes from a subclass-supplied view binding, and reports create,
 * show, hide (with visible time) and back events through EventReporter when analytics are enabled.
 * It also keeps three lazily created dialogs (a text dialog, a hint/loading dialog and a progress
 * dialog) and exposes many alias methods that route to a small set of show/dismiss calls. In
 * onCreate the order is: apply the toggle from the intent, set the content view, apply
 * orientation, handle a shortcut extra, then call initViews. onResume and onPause share
 * resumedAtMillis to measure how long the screen was visible.
 */
package app.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.events.EventNames
import app.dialog2.BlankLoadingDialog
import app.dialog2.LoadingDialog
import app.dialog2.ProgressDialogFragment2
import app.dialog2.TextDialogFragment
import app.events.EventReporter
import app.shortcut.ShortcutHelper
import app.toggle.ToggleImpl
import app.util.RuntimeHelpers
import app.util.SwitchState
import com.app.mobile.ui.core.RegionConfig

abstract class BaseActivity : AppCompatActivity() {
    @get:JvmName("primaryDialogLazy") private val primaryDialog by lazy { TextDialogFragment() }
    /**
     * The dialog type is picked once, on first access, from the region code; every later call
     * returns that same instance for the activity's lifetime.
     */
    private val hintDialog by lazy {
        if (RegionConfig.getRegionCode() == "") BlankLoadingDialog() else LoadingDialog()
    }
    @get:JvmName("secondaryDialogLazy") private val secondaryDialog by lazy { ProgressDialogFragment2() }
    /**
     * Read once on first access; a missing extra yields 0, which onCreate treats as "no toggle to
     * apply".
     */
    val intentExtraValue: Int by lazy {
        intent.getIntExtra("", 0)
    }

    abstract fun getAnalytics(): BaseViewModel
    abstract val binding: ViewBinding
    abstract fun initViews();

    open fun isAnalyticsEnabled(): Boolean {
        return true
    }

    /**
     * Written in onResume and read in onPause, so the hide event carries the visible duration,
     * e.g. resumed at 10000 ms and paused at 13500 ms reports 3500.
     */
    var resumedAtMillis: Long = 0L
    abstract fun getScreenName(): String
    @get:JvmName("screenNameValue") val screenName: String get() = getScreenName()

    // On API 26 the orientation is not requested when the helper's flag is set
    private fun applyOrientation() {
        if (Build.VERSION.SDK_INT != 26 || !RuntimeHelpers.readThemeFlag(this)) {
            requestedOrientation = orientationMode()
        }
    }

    open fun orientationMode(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    open val isTransparentStatusBar: Boolean
        get() = false

    fun setStatusBarStyle(
        isDarkStatusBar: Boolean = false,
        enableTransparentStatusBar: Boolean = false
    ) {
        // With a transparent status bar, content is laid out behind the system bars instead of
        // being inset below them.
        WindowCompat.setDecorFitsSystemWindows(window, !enableTransparentStatusBar)

        window.statusBarColor = 0

        var controller =
            WindowCompat.getInsetsController(window, window.decorView)
        controller?.show(WindowInsetsCompat.Type.statusBars())

        // True asks for a light status bar appearance, which gives dark icons over light content.
        controller?.isAppearanceLightStatusBars = isDarkStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intentExtraValue != 0) {
            // Runs before super.onCreate and before any view exists.
            ToggleImpl.applyToggle(this, intentExtraValue)
        }
        window.decorView

        super.onCreate(savedInstanceState)
        if (isAnalyticsEnabled()) {
            EventReporter.trackSearch(EventNames.screenEventName(getScreenName(), "_create"))
        }

        // The subclass's binding must be usable at this point, and initViews runs only after the
        // root is set, so it can rely on the views being in place.
        setContentView(binding.root)
        applyOrientation()
        val shortcutAction = intent.getStringExtra("")
        // The shortcut handler receives the extra with the prefix removed.
        if (shortcutAction != null && shortcutAction.startsWith("")) {
            ShortcutHelper.onShortcutClicked(this, shortcutAction.removePrefix(""))
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a change to SwitchState made while the screen was away takes
        // effect on return.
        if (SwitchState.isEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        resumedAtMillis = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            EventReporter.trackRefresh(EventNames.screenEventName(getScreenName(), "_show"))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled()) {
            // Elapsed time uses the monotonic clock, so wall-clock changes while visible do not
            // skew the duration.
            EventReporter.trackShare(
                EventNames.screenEventName(getScreenName(), "_hide"),
                SystemClock.elapsedRealtime() - resumedAtMillis
            )
        }
    }

    override fun onBackPressed() {
        // The back event is reported after the default back handling has already run.
        super.onBackPressed()
        if (isAnalyticsEnabled()) {
            EventReporter.trackError(EventNames.screenEventName(getScreenName(), "_back"))
        }
    }

    fun showPrimaryDialog() {
        // The isAdded guard keeps the same fragment instance from being shown twice, which
        // FragmentManager would reject.
        if (!primaryDialog.isAdded) {
            primaryDialog.show(supportFragmentManager, "")
        }
    }

    // ===== Common dialogs =====
    val hint: BaseBindingDialogFragment<out ViewBinding>
        get() {
            return hintDialog
        }

    fun getSecondaryDialog(): ProgressDialogFragment2 {
        return secondaryDialog
    }



    fun showHintDialog() {
        if (!hint.isAdded) {
            hint.show(supportFragmentManager, "")
        }
    }

    fun dismissHintDialog() {
        // Dismissing with state loss allowed lets this run even after the activity has saved its
        // state.
        if (hint.isAdded) hint.dismissAllowingStateLoss()
    }


    fun getPrimaryDialog(): TextDialogFragment = primaryDialog

    // Convenience families with parameters
    fun showPrimary(hintText: String = "") {
        showPrimaryIn(hintText, supportFragmentManager)
    }

    fun showPrimaryResource(@StringRes hintTextId: Int) {
        showPrimaryResourceIn(hintTextId, supportFragmentManager)
    }

    // Variants with a custom FragmentManager
    fun showPrimaryIn(hintText: String = "", fm: FragmentManager) {
        // The text is set before the isAdded check, so it is applied whether or not the dialog is
        // already showing.
        primaryDialog.setHint(hintText)
        // Lookup result is not used
        fm.findFragmentByTag("")
        if (!primaryDialog.isAdded) primaryDialog.show(fm, "")
    }

    fun showPrimaryResourceIn(@StringRes hintTextId: Int, fm: FragmentManager) {
        val msg = getString(hintTextId)  // 需要在 Activity 上下文调用
        showPrimaryIn(msg, fm)
    }

    fun dismissPrimaryDialog() {
        if (primaryDialog.isAdded && primaryDialog.isAdded) {
                primaryDialog.dismissAllowingStateLoss()
            }
    }


    fun showSecondaryDialog() {
        // Same guard as the other dialogs: a second call while the dialog is showing does nothing.
        if (!secondaryDialog.isAdded) {
            secondaryDialog.show(supportFragmentManager, "")
        }
    }

    // The host calls that fragments and dialogs make, under their names
    fun showLoading() = showHintDialog()
    /**
     * Note that hideLoading dismisses the hint dialog, whereas hideProgress and dismissLoading
     * below dismiss the primary text dialog.
     */
    fun hideLoading() = dismissHintDialog()
    fun showHintResourceIn(@StringRes hintTextId: Int, fm: FragmentManager) = showPrimaryResourceIn(hintTextId, fm)
    fun showHintText(hintText: String, fm: FragmentManager) = showPrimaryIn(hintText, fm)
    fun showHintTextIn(hintText: String, fm: FragmentManager) = showPrimaryIn(hintText, fm)
    fun primaryDialog() = showPrimaryDialog()
    fun secondaryDialog() = showSecondaryDialog()
    fun tertiaryDialog() = showHintDialog()
    fun showHint(hintText: String) = showPrimary(hintText)
    fun showHintResource(@StringRes hintTextId: Int) = showPrimaryResource(hintTextId)
    fun hideProgress() = dismissPrimaryDialog()
    fun dismissLoading() = dismissPrimaryDialog()
}

/**
 * All five aliases name this one class, so they share every behaviour above and add none of their
 * own.
 */
typealias ScopeProvider = BaseActivity
typealias BaseBindingActivity = BaseActivity
typealias HostActivity = BaseActivity
typealias HintDialogHost = BaseActivity
typealias TransparentStatusActivity = BaseActivity
