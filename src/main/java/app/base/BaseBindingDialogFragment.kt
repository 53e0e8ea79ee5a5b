/*
 * Provides a generic base for dialog fragments built on a ViewBinding: subclasses supply the
 * binding, views and analytics name, and the base lays out the window, reports lifecycle events
 * and guards show and dismiss. onCreateView creates the binding before onViewCreated styles the
 * window and calls setupViews, so subclasses can use binding there. onResume and onPause set the
 * secure flag and report show and hide events unless shouldTrackEvents returns false. On
 * dismissal, dismissListener receives the host activity; hint actions reach the activity only when
 * it implements HintDialogHost.
 */
package app.base

import app.events.EventReporter as Tracker
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.events.EventNameBuilder as Builder
import app.util.SwitchState

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Set only in onCreateView, so reading it earlier throws; code outside the lifecycle should
     * check isBindingInitialized first.
     */
    lateinit var binding: VB

    // Listeners
    var dismissListener: ActivityCallback? = null
    /**
     * Only stored here; unlike dismissListener, this class never invokes it.
     */
    var affirmListener: ContentCallback? = null
    /**
     * Only stored by this class, never invoked by it.
     */
    var closeDismissListener: VoidCallback? = null

    fun isBindingInitialized(): Boolean = this::binding.isInitialized

    /**
     * Does nothing while dialog is still null, so the setting is lost if called before the dialog
     * exists.
     */
    open fun setCancelableOutside(cancelableOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
    }

    // Abstract methods to be implemented by subclasses
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun setupViews()

    // Customization methods (can be overridden by subclasses)
    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getGravity(): Int = Gravity.CENTER
    open fun getXOffset2(): Int = 0
    open fun getYOffset(): Int = 0
    open fun getDimAmount(): Float = 0.5f
    /**
     * Returning 0 means no animation, because onViewCreated skips setWindowAnimations for 0.
     */
    @AnimRes
    open fun getWindowAnimationRes(): Int = 0

    fun notifyActivityPrimary() {
        if (activity is HintDialogHost) (activity as HintDialogHost).showHintDialog()
    }

    fun notifyActivityTertiary() {
        if (activity is HintDialogHost) (activity as HintDialogHost).tertiaryDialog()
    }

    fun notifyActivitySecondary() {
        if (activity is HintDialogHost) (activity as HintDialogHost).primaryDialog()
    }

    fun notifyActivityQuaternary() {
        if (activity is HintDialogHost) (activity as HintDialogHost).secondaryDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let { window ->
            val layoutParams = window.attributes.apply {
                width = getWidth()
                height = getHeight()
                gravity = getGravity()
                x = getXOffset2()
                y = getYOffset()
            }
            window.attributes = layoutParams
            window.setDimAmount(getDimAmount())

            if (getWindowAnimationRes() != 0) {
                window.setWindowAnimations(getWindowAnimationRes())
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
            // Color 0 is fully transparent, so only the binding's root draws the visible dialog
            // background.
            window.setBackgroundDrawable(ColorDrawable(0))
        }

        // Each event name comes from getAnalyticsName plus a suffix: "_create" here, "_show" on
        // resume and "_hide" on pause.
        if (shouldTrackEvents()) {
            Tracker.trackSearch(Builder.build(getAnalyticsName(), "_create"))
        }
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Blocks screenshots and screen recording while the switch is on
        dialog?.window?.let { window ->
            if (SwitchState.isEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        if (shouldTrackEvents()) {
            Tracker.trackRefresh(Builder.build(getAnalyticsName(), "_show"))
        }
    }

    open fun shouldTrackEvents(): Boolean = true

    override fun onPause() {
        super.onPause()
        if (shouldTrackEvents()) {
            Tracker.trackShare(Builder.build(getAnalyticsName(), "_hide"))
        }
    }

    abstract fun getAnalyticsName(): String

    fun setOnCloseDismissListener(listener: VoidCallback?) {
        this.closeDismissListener = listener
    }

    fun setOnDialogDismissListener(listener: ActivityCallback?) {
        this.dismissListener = listener
    }

    fun setOnAffirmListener(listener: ContentCallback?) {
        this.affirmListener = listener
    }

    /**
     * When detached or hosted by another activity type, the safe call skips everything, including
     * requireActivity.
     */
    fun showHintResourceIn(@StringRes messageRes: Int) {
        (activity as? HintDialogHost)?.showHintResourceIn(messageRes, requireActivity().supportFragmentManager)
    }

    fun showHintTextIn(messageText: String = "") {
        (activity as? HintDialogHost)?.showHintTextIn(messageText, requireActivity().supportFragmentManager)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Failures while committing are ignored
        try {
            // The guard stops a second add of this instance while it is added, visible or being
            // removed; commitAllowingStateLoss lets the add go through after state has been saved.
            if (!isAdded && !isVisible && !isRemoving) {
                val transaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike show, exceptions propagate here and the transaction runs immediately instead of being
     * queued.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitNowAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // A fragment that was never added has nothing to dismiss, so the call is skipped.
        if (isAdded) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws if the fragment has already lost its activity when this runs.
        dismissListener?.onActivity(requireActivity())
    }
}
