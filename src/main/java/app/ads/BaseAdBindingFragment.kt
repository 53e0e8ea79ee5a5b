/*
 * Base fragment that ties a subclass's AdContainerView to window focus and to the fragment's
 * pause/resume, and reacts to event-bus messages by loading ad slot 1020 and opening dialogs or
 * screens. The windowFocus field is shared by a focus flow collector and a one-second polling
 * loop, and the loop forwards a change only when it differs from the last recorded value.
 * initViews decides once, from the launch extra, region code, sign-in and task state, whether to
 * show an ad dialog, the main dialog or a sign-in dialog, or to call onUnauthorized. onResume then
 * re-posts the large novice dialog message or shows a splash page. Subclasses customise behaviour
 * through getFocusListener, shouldShowAd, onAdDismissed and onUnauthorized.
 */
package app.ads

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads2.NoviceAwardMessage
import app.reward.RewardAdDialog as SignInDialog
import app.ads2.WalletCloseMessage
import app.award.viewmodel.NoviceAwardPrefs
import app.award.viewmodel.TaskDialog
import app.base.BaseBindingFragment
import app.base.VoidCallback
import eventbus.EventBus
import eventbus.EventBusProvider
import app.dialog.NoviceState
import app.reward.dialog.BaseViewBindingPage
import app.novice.NoviceDialogCloseMessage
import app.ads2.NoviceLargeDialogShowMessage
import app.reward.dialog.SessionStore
import app.reward.SignInPrefs
import app.task.TaskCenter
import app.time.TimeTracker
import app.ui.ActivityUtils
import app.util.truncateToHour
import app.util.ViewUtils
import com.app.mob.ui.noviceaward.NoviceAwardActivity
import com.app.mobile.ui.core.createMainDialog
import com.app.mobile.ui.core.createSplashAd
import com.app.mobile.ui.core.createTaskFragment
import com.app.mobile.ui.core.getRegionCode
import com.app.mobile.ui.core.showAdDialog
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.loader.AdManager2
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback
import app.base.BaseBindingDialogFragment
import app.navigation.Navigator
import app.util2.StringTable
import com.app.mobile.ui.core.createBindingDialog
import kotlinx.coroutines.flow.Flow

/**
 * 带 ViewBinding + 广告容器生命周期管理的 Fragment 基类。
 *
 * 职责：
 * 1. 监听窗口焦点变化，管理 AdContainerView 的 resumed/paused。
 * 2. 订阅 EventBus 消息，触发广告加载、弹窗展示。
 * 3. 根据不同渠道（region code）展示不同的弹窗。
 */
abstract class BaseAdBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Lazy, so the activity intent is read only on the first getExtraValue call; requireActivity
     * throws if that call happens before the fragment is attached.
     */
    private val extraValueLazy = lazy {
        requireActivity().intent.getStringExtra(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
    }

    /**
     * Last focus state forwarded to the container, written by both the flow collector and the
     * polling loop.
     */
    private var windowFocus = false

    @CallSuper
    override fun initViews() {
        // 监听窗口焦点，调用 AdContainerView 的 resumed/paused
        lifecycleScope.launch {
            // If the activity or its window is null, nothing is collected here, and only the
            // polling loop below tracks focus.
            activity?.window?.decorView?.let { decorView ->
                ViewUtils.windowFocusFlow(decorView)?.collect { focused ->
                    if (focused) {
                        getFocusListener()?.onResume()
                    } else {
                        getFocusListener()?.onPause()
                    }
                    // Recording the state here stops the polling loop from forwarding the same
                    // transition a second time.
                    windowFocus = focused
                }
            }
        }

        // 订阅事件：打开下一个页面
        EventBusProvider.get(EventBus::class.java)
            .subscribe(
                this,
                NoviceAwardMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: NoviceAwardMessage ->
                openNextScreen()
            }

        // 钱包关闭事件：加载广告
        EventBusProvider.get(EventBus::class.java)
            .subscribe(
                this,
                WalletCloseMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: WalletCloseMessage ->
                AdSlotManager.getInstance().loadAd(
                    1020,
                    listener = object : AdLoadListener {
                        // Both callbacks are empty, so this subscription only starts the load of
                        // slot 1020 and ignores its result.
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {}

                        override fun onAdFailed() {}
                    },
                    scope = lifecycleScope
                )
            }

        // 新手状态事件：加载广告并展示弹窗
        EventBusProvider.get(EventBus::class.java)
            .subscribe(
                this,
                NoviceState::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { event: NoviceState ->
                AdSlotManager.getInstance().loadAd(
                    1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {}

                        override fun onAdFailed() {}
                    },
                    scope = lifecycleScope
                )
                // In the matching region the main dialog is shown only to novice users; in every
                // other region it is shown whenever the user has not signed in today.
                if (getRegionCode() == MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")) {
                    if (event.isNovice) {
                        val dialog = createMainDialog()
                        dialog.show(childFragmentManager, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
                    }
                } else {
                    if (!SignInPrefs.isSignedInToday()) {
                        val dialog = createMainDialog()
                        dialog.show(childFragmentManager, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
                    }
                }
            }

        // 新手大弹窗展示事件
        EventBusProvider.get(EventBus::class.java)
            .subscribe(
                this,
                NoviceLargeDialogShowMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: NoviceLargeDialogShowMessage ->
                lifecycleScope.launchWhenResumed { openNextScreen() }
            }

        // 新手弹窗关闭事件
        EventBusProvider.get(EventBus::class.java)
            .subscribe(
                this,
                NoviceDialogCloseMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { _: NoviceDialogCloseMessage ->
                lifecycleScope.launchWhenResumed { onAdDismissed() }
            }

        // 初始化任务弹窗
        if (!TaskCenter.isCompleted() && TextUtils.isEmpty(getExtraValue())) {
            // Reached only while the task center is incomplete and the launch extra is null or
            // empty, because TextUtils.isEmpty treats both as empty.
            val taskFragment = createTaskFragment(
                MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
                TaskCenter.isCompleted()
            )
            val manager = childFragmentManager
            DialogUtil.showDialog("", "", manager, "", "", taskFragment, manager)
            AdSlotManager.getInstance().loadAd(
                1020,
                listener = object : AdLoadListener {
                    // On load, slot 1020 is requested again, and the ad is shown in this
                    // fragment's root once it is resumed; the cast requires the root view to be a
                    // ViewGroup.
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        AdSlotManager.getInstance().requestAd(1020)
                        lifecycleScope.launchWhenResumed { adFlyweight.show(requireActivity(), binding.root as ViewGroup, null) }
                    }

                    override fun onAdFailed() {}
                },
                scope = lifecycleScope
            )
        }

        // 根据启动参数决定展示广告或弹窗
        if (getExtraValue() != MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "") &&
            getExtraValue() != MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
        ) {
            // The ad dialog wins when shouldShowAd is true and SessionStore.enabledFlag is off;
            // otherwise the sign-in check runs, then the zero-time check, and if neither matches
            // nothing is shown.
            if (shouldShowAd() && !SessionStore.enabledFlag) {
                // The dismissal callback is passed only when the package name matches; otherwise
                // null goes to showAdDialog, and onAdDismissed is not reached through that path.
                val onAdDismissedCallback = if (getContext()?.packageName ==
                    MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
                ) {
                    object : VoidCallback {
                        override fun invoke() {
                            onAdDismissed()
                        }
                    }
                } else {
                    null
                }
                // launchWhenResumed suspends until the fragment is resumed, so the dialog is never
                // shown while it is only started.
                lifecycleScope.launchWhenResumed {
                    showAdDialog(
                        childFragmentManager, requireActivity(),
                        binding.root as ViewGroup,
                        onAdDismissedCallback
                    )
                }
            } else if (!SignInPrefs.isSignedInToday() &&
                getRegionCode() == MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
            ) {
                val mainDialog = createMainDialog()
                mainDialog.show(childFragmentManager, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
            } else if (TaskCenter.zeroTime == TimeTracker.instance.startTime.truncateToHour()) {
                // Shown when TaskCenter.zeroTime equals the tracker start time truncated to the
                // hour, for example a 10:37 start becoming 10:00.
                val signInDialog = SignInDialog()
                signInDialog.show(childFragmentManager, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
            }
        } else {
            // Reached when the launch extra equals either of the two strings compared above.
            onUnauthorized()
        }

        // 窗口焦点变化 → 通知 AdContainerView
        lifecycleScope.launchWhenResumed {
            // Runs every 1000 ms while the fragment is resumed and pauses otherwise;
            // lifecycleScope cancels it on destroy. It compares the live window focus with
            // windowFocus as a second source of focus changes.
            while (true) {
                delay(1000)
                val focused = activity?.hasWindowFocus() == true
                if (windowFocus != focused) {
                    if (focused) {
                        // Only on regaining focus is the activity's window state updated, and that
                        // happens before the container resumes.
                        ActivityUtils.updateWindowState(requireActivity(), true)
                        getFocusListener()?.onResume()
                    } else {
                        getFocusListener()?.onPause()
                    }
                    windowFocus = focused
                }
            }
        }
    }

    /**
     * Hook for the launch-extra branch in initViews; does nothing by default.
     */
    open fun onUnauthorized() {}

    /**
     * Null when the intent has no such extra.
     */
    fun getExtraValue(): String? = extraValueLazy.value

    /**
     * By default the ad dialog is allowed only after the task center reports completion.
     */
    open fun shouldShowAd(): Boolean = TaskCenter.isCompleted()

    /**
     * Called directly from the NoviceAwardMessage handler and, once resumed, from the large-dialog
     * handler.
     */
    fun openNextScreen() {
        if (NoviceAwardPrefs.hasDayMode()) {
            requireActivity().startActivity(Intent(getContext(), NoviceAwardActivity::class.java))
        } else {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, instead of throwing.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(TaskDialog(), MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returning null, the default, turns off all focus and pause forwarding in this class.
     */
    open fun getFocusListener(): AdContainerView? = null

    open fun onAdDismissed() {}

    override fun onPause() {
        super.onPause()
        // Pauses the container on fragment pause, whatever the window focus is.
        getFocusListener()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // In day mode, before the first display, a message is posted with no delay; the
        // subscription in initViews then opens the next screen once resumed.
        if (NoviceAwardPrefs.hasDayMode() && !NoviceAwardPrefs.isFirstShown()) {
            val message = NoviceLargeDialogShowMessage("")
            EventBusProvider.get(EventBus::class.java)
                .postEvent(NoviceLargeDialogShowMessage::class.java.name, message, 0L)
        } else if (SessionStore.enabledFlag) {
            // The tag lookup keeps a second splash from being stacked on top of an existing one,
            // and the splash is shown only after the first task is done.
            if (childFragmentManager.findFragmentByTag(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")) == null &&
                SessionStore.isFirstTaskDone()
            ) {
                // showNow commits synchronously, so a lookup that follows already sees this
                // fragment.
                createSplashAd().showNow(childFragmentManager, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
            }
            val page = childFragmentManager.findFragmentByTag(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
            if (page is BaseViewBindingPage<*>) {
                // Re-binds the page's views when the fragment found by tag is a
                // BaseViewBindingPage; any other fragment type is left alone.
                page.initBinding()
            }
        }
    }

    /**
     * Suspends for as long as the flow emits. Each true opens the navigator, so repeated trues
     * open it repeatedly, while false is ignored.
     */
    protected suspend fun observeOpenFlag(flag: Flow<Boolean>) {
        flag.collect { shouldOpen ->
            if (shouldOpen) {
                Navigator.open(requireActivity(), true)
            }
        }
    }

    /**
     * Uses AdManager2 to request slot 1020 again, unlike initViews, which goes through
     * AdSlotManager.
     */
    protected fun createAdListener(): AdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdManager2.getInstance().requestAd(1020)
            // The ad is shown in the root view only once the fragment is resumed
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
            }
        }

        override fun onAdFailed() {}
    }

    /**
     * Behaves the same as createAdListener.
     */
    protected fun createNextAdListener(): AdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            AdManager2.getInstance().requestAd(1020)
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
            }
        }

        override fun onAdFailed() {}
    }

    /**
     * Returns a factory that builds a new callback-and-listener pair for each dialog passed to it.
     */
    fun createDialogBinder(): (BaseBindingDialogFragment<*>) -> Pair<ActivityCallback, AdLoadListener> =
        { dialog ->
            val callback = object : ActivityCallback {
                // Uses the dialog's activity fragment manager, not the activity passed in, to show
                // the binding dialog.
                override fun onActivity(activity: FragmentActivity) {
                    val content = createBindingDialog(StringTable.decode("", ""))
                    val manager = dialog.requireActivity().supportFragmentManager
                    // The same manager is passed in both manager positions of showDialog.
                    DialogUtil.showDialog("", "", manager, "", "", content, manager)
                }
            }
            val listener = object : AdLoadListener {
                // Shows the loaded ad in this fragment's root, not in the dialog.
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    AdManager2.getInstance().requestAd(1020)
                    lifecycleScope.launchWhenResumed {
                        adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
                    }
                }

                // Load failures are ignored.
                override fun onAdFailed() {}
            }
            callback to listener
        }
}
