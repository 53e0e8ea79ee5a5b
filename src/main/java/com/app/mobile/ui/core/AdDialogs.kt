/*
 * Picks and shows the app's loading, reward and task dialogs by the channel string from
 * ChannelStore, and briefly lays banner views over an activity's window. The get...Key, getVariant
 * and getRegionCode accessors all return ChannelStore.getChannel(). The factories compare that
 * value against StringTable entries in when or if branches, and fall back to a default dialog when
 * nothing matches. showAdDialog requests ad slots from AdSlotManager before showing the dialog
 * built by createMainDialog. The banner helpers wait one second, attach a view to the decor
 * FrameLayout, and hide it three seconds later.
 */
package com.app.mobile.ui.core

import ads.loader.AdSlotManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.VoidCallback
import app.channel.ChannelManager as ChannelStore
import app.dialog.BaseBindingDialog
import app.dialog.RewardDialog as CoinTimerDialog
import app.dialog.RewardAdDialog3
import dialog.CoinRewardDialog
import app.dialog.RewardCoinDialog
import app.dialog2.BlankLoadingDialog
import app.dialog2.LoadingDialog2
import app.dialog2.ProgressLoadingDialog
import app.dialog2.LoadingDialogWithSoundOne
import app.dialog2.LoadingDialogWithSoundTwo
import app.dialog2.ProgressDialogFragment
import reward.RewardAdDialog
import app.reward.dialog.AdDialog
import app.reward.dialog.AdSplashActivity
import app.reward.dialog.CashOutDialog
import app.reward.dialog.CountdownDialog
import app.reward.dialog.NoviceOverlapAdDialog
import app.reward.dialog.RewardAdDialog2
import app.reward.dialog.RewardDialog
import app.reward.dialog.RewardDialogFragment
import app.reward.dialog.RewardDialogFragment2
import app.reward.dialog.RewardAdDialog as RewardPopupDialog
import app.reward.dialog.RewardDialogFragment3
import util.AdRuntime
import app.util.setGone
import util2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ViewBindings2.ToastBinding
import ViewBindings2.ToastBinding2

/**
 * Multiplies dp by the display density and adds 0.5 before toInt truncates, so non-negative
 * results round to nearest; e.g. 246 dp at density 2.75 gives 676.5 + 0.5 = 677 px.
 */
fun Context.dpToPx(scale: Float): Int {
    return (scale * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * The when checks branches from top to bottom and the first StringTable entry equal to the channel
 * wins; a null channel or no match yields LoadingDialogWithSoundOne.
 */
fun createAdController(): BaseBindingDialogFragment<*> {
    return when (getVariant()) {
        StringTable.get("", "") -> BlankLoadingDialog()
        StringTable.get("", "") -> ProgressLoadingDialog()
        StringTable.get("", "") -> LoadingDialog2()
        StringTable.get("", "") -> LoadingDialogWithSoundOne()
        StringTable.get("", "") -> LoadingDialogWithSoundTwo()
        StringTable.get("", "") -> ProgressDialogFragment()
        else -> LoadingDialogWithSoundOne()
    }
}

/**
 * A matching channel gives app.dialog.RewardAdDialog, and any other value, null included, gives
 * CoinRewardDialog; both get the same coin count and a task position that defaults to null.
 */
fun createTaskPage(coinNum: Int, taskPosition: String? = null): BaseBindingDialog<*> {
    return if (getRegionCode() == StringTable.get("", "")) {
        app.dialog.RewardAdDialog.newInstance(coinNum, taskPosition)
    } else {
        CoinRewardDialog.newInstance(coinNum, taskPosition)
    }
}

/**
 * Uses the same channel test as createTaskPage to choose between RewardAdDialog3 and the dialog
 * imported as CoinTimerDialog; novice defaults to false.
 */
fun createTaskFragment(taskPosition: String, novice: Boolean = false): BaseBindingDialog<*> {
    return if (getRegionCode() == StringTable.get("", "")) {
        RewardAdDialog3.newInstance(taskPosition, novice)
    } else {
        CoinTimerDialog.newInstance(taskPosition, novice)
    }
}

/**
 * A matching branch returns at once, so the package name check below runs only when the channel
 * matches none of the six entries.
 */
fun createMainDialog(): BaseBindingDialogFragment<*> {
    when (getVariant()) {
        StringTable.get("", "") -> return RewardAdDialog2.newInstance(false)
        StringTable.get("", "") -> return RewardPopupDialog()
        StringTable.get("", "") -> return AdDialog()
        StringTable.get("", "") -> return RewardDialogFragment()
        StringTable.get("", "") -> return NoviceOverlapAdDialog()
        StringTable.get("", "") -> return RewardDialogFragment2()
    }
    // context!! requires AdRuntime.AppContext.context to be set before this runs, or it throws
    // NullPointerException; a package name equal to the entry gives RewardDialog, and any other
    // gives RewardDialogFragment.
    return if (AdRuntime.AppContext.context!!.packageName == StringTable.get("", "")) {
        RewardDialog()
    } else {
        RewardDialogFragment()
    }
}

/**
 * Always returns a new reward.RewardAdDialog, whatever the channel.
 */
fun createRewardDialog(): BaseBindingDialogFragment<*> {
    return RewardAdDialog()
}

// 确保配置已加载后读取渠道标识
fun getVariant(): String? {
    return ChannelStore.getChannel()
}

/**
 * getRegionCode, getPageKey, getSourceTag, getChannelKey and the later get...Key functions return
 * the same ChannelStore.getChannel() value as getVariant, so every test in this file compares one
 * string.
 */
fun getRegionCode(): String? {
    return ChannelStore.getChannel()
}

fun getPageKey(): String? {
    return ChannelStore.getChannel()
}

fun getSourceTag(): String? {
    return ChannelStore.getChannel()
}

fun getChannelKey(): String? {
    return ChannelStore.getChannel()
}

/**
 * The coroutine runs in GlobalScope on the main dispatcher, so it is not bound to this activity's
 * lifecycle and runs its full one-plus-three-second course.
 */
fun Activity.showTemporaryBanner() {
    // 独立协程
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000) // 等待1秒

        val window: Window = window
        val root: View = window.decorView
        // If the decor view is not a FrameLayout, the coroutine ends without showing anything.
        val rootFrame = root as? FrameLayout ?: return@launch

        try {
            // 1. 使用ViewBinding加载布局
            val binding = ToastBinding.inflate(LayoutInflater.from(this@showTemporaryBanner))
            val dialogView = binding.root

            // 2. 创建布局参数
            val layoutParams = FrameLayout.LayoutParams(
               resources.getDimension(R.dimen.toast_width).toInt(),
                resources.getDimension(R.dimen.toast_height).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // Size and top margin come from dimension resources; getDimension returns pixels
                // as a Float, and toInt truncates them.
                topMargin = resources.getDimension(R.dimen.toast_margin_top).toInt()
            }
            dialogView.layoutParams = layoutParams

            // 3. 添加 View
            rootFrame.addView(binding.root,)
            // The view is hidden by setGone after three seconds; nothing here calls removeView, so
            // it stays a child of rootFrame.
            delay(3_000)
            // 4. 三秒后隐藏
            try {
                // Exceptions from inflation, resource lookup, addView or hiding are caught and
                // ignored, so a failure shows nothing and raises nothing.
                binding.root.setGone()
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }
    }
}

/**
 * Keeps the same one-second wait and three-second display as showTemporaryBanner, but a matching
 * channel builds a TextView in code instead of inflating ToastBinding2.
 */
fun Activity.showTemporaryTip() {
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)

        val window: Window = window
        val root: View = window.decorView
        val rootFrame = root as? FrameLayout ?: return@launch

        if (getRegionCode() == StringTable.get("", "")) {
            // The tip is 246 by 67 dp, centred horizontally 100 dp from the top, with 10 dp
            // padding, white 16 sp text, and the tip icon on its left, spaced 10 dp from the text.
            val textView = android.widget.TextView(this@showTemporaryTip).apply {
                val width = dpToPx(246f)
                val height = dpToPx(67f)
                layoutParams = FrameLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = dpToPx(100f)
                }
                setPadding(dpToPx(10f), dpToPx(10f), dpToPx(10f), dpToPx(10f))
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                textSize = 16f
                text = StringTable.get("", "")
                setCompoundDrawablePadding(dpToPx(10f))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_toast_tip, 0, 0, 0)
                setBackgroundResource(R.drawable.bg_toast_tip)
                visibility = View.VISIBLE
            }
            rootFrame.addView(textView)
            delay(3_000)
            textView.setGone()
            // Returning here keeps the ToastBinding2 path below from also running for a matching
            // channel.
            return@launch

        }

        // Mirrors showTemporaryBanner, but with ToastBinding2 as the layout.
        try {
            val binding = ToastBinding2.inflate(LayoutInflater.from(this@showTemporaryTip))
            val dialogView = binding.root

            val layoutParams = FrameLayout.LayoutParams(
                resources.getDimension(R.dimen.toast_width).toInt(),
                resources.getDimension(R.dimen.toast_height).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = resources.getDimension(R.dimen.toast_margin_top).toInt()
            }
            dialogView.layoutParams = layoutParams

            rootFrame.addView(binding.root)
            delay(3_000)
            try {
                binding.root.setGone()
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
        }
    }
}

/**
 * More aliases for the same channel value.
 */
fun getAdKey(): String? {
    return ChannelStore.getChannel()
}

fun getThemeKey(): String? {
    return ChannelStore.getChannel()
}

fun getStyleKey(): String? {
    return ChannelStore.getChannel()
}

fun getLayoutKey(): String? {
    return ChannelStore.getChannel()
}

fun getGroupKey(): String? {
    return ChannelStore.getChannel()
}

/**
 * The first five branches show the dialog inside activity.lifecycleScope and never attach
 * onDialogCloseDismissListener. The last two branches and the fallback show it directly and attach
 * the listener, which may be null.
 */
fun showAdDialog(fragmentManager: FragmentManager, activity: FragmentActivity, adView: ViewGroup, onDialogCloseDismissListener: VoidCallback? = null) {
    when (getVariant()) {
        StringTable.get("", "") -> {
            // The first three branches request slots 2001 and 1022 and the next two request 2002,
            // always before the dialog is shown.
            AdSlotManager.instance.requestAd(2001)
            AdSlotManager.instance.requestAd(1022)
            // A coroutine in lifecycleScope is cancelled when the activity's lifecycle is
            // destroyed, so the dialog may never appear if that happens first.
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(2001)
            AdSlotManager.instance.requestAd(1022)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(2001)
            AdSlotManager.instance.requestAd(1022)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(2002)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(2002)
            activity.lifecycleScope.launch {
                createMainDialog().show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(2006)
            createMainDialog().apply {
                setOnCloseDismissListener(onDialogCloseDismissListener)
                show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
        // Slot 1023 is requested at once and slot 2002 five seconds later; if the activity's
        // lifecycle ends within those five seconds, the second request is never made. The dialog
        // is shown without waiting for that delay.
        StringTable.get("", "") -> {
            AdSlotManager.instance.requestAd(1023)
            activity.lifecycleScope.launch {
                delay(5000)
                AdSlotManager.instance.requestAd(2002)
            }
            createMainDialog().apply {
                setOnCloseDismissListener(onDialogCloseDismissListener)
                show(fragmentManager, StringTable.get("", ""))
            }
            return
        }
    }

    // Reached when no branch matched, including a null channel; it requests 2001 and 1022 like the
    // first branches, but shows the dialog synchronously with the listener.
    AdSlotManager.instance.requestAd(2001)
    AdSlotManager.instance.requestAd(1022)
    createMainDialog().apply {
        setOnCloseDismissListener(onDialogCloseDismissListener)
        show(fragmentManager, StringTable.get("", ""))
    }
}

/**
 * Two branches open AdSplashActivity instead of a dialog; the others show a dialog fragment on
 * supportFragmentManager, and any unmatched channel gets CashOutDialog.
 */
fun FragmentActivity.showTaskDialog() {
    when (getVariant()) {
        StringTable.get("", "") -> {
            // Passes true, whereas createMainDialog builds RewardAdDialog2 with false.
            RewardAdDialog2.newInstance(true).apply {
                show(supportFragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            startActivity(Intent(this@showTaskDialog, AdSplashActivity::class.java))
            return
        }
        StringTable.get("", "") -> {
            startActivity(Intent(this@showTaskDialog, AdSplashActivity::class.java))
            return
        }
        StringTable.get("", "") -> {
            CashOutDialog().apply {
                show(supportFragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            CountdownDialog().apply {
                show(supportFragmentManager, StringTable.get("", ""))
            }
            return
        }
        StringTable.get("", "") -> {
            RewardDialogFragment3().apply {
                show(supportFragmentManager, StringTable.get("", ""))
            }
            return
        }
    }

    CashOutDialog().apply {
        show(supportFragmentManager, StringTable.get("", ""))
    }
}

/**
 * Builds RewardCoinDialog whatever the channel.
 */
fun createRewardAd(coinNum: Int): BaseBindingDialog<*> = RewardCoinDialog.newInstance(coinNum)

/**
 * Delegates to createTaskPage with a null task position, so the channel test there decides the
 * type.
 */
fun createCoinDialog(coinNum: Int): BaseBindingDialog<*> = createTaskPage(coinNum)

/**
 * createDialog, createLottieDialog and createBindingDialog all call createTaskFragment with novice
 * false, so for any one channel they return the same dialog type.
 */
fun createDialog(taskPosition: String): BaseBindingDialog<*> = createTaskFragment(taskPosition)

fun createLottieDialog(taskPosition: String): BaseBindingDialog<*> = createTaskFragment(taskPosition)

fun createBindingDialog(taskPosition: String): BaseBindingDialog<*> = createTaskFragment(taskPosition)
