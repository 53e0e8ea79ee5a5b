/*
 * Shows a borderless, non-focusable progress dialog pinned to the top centre of the screen that
 * closes itself after a fixed delay. onCreate sets the window attributes and flags, inflates the
 * progress layout and starts the timer in a scope built from the process lifecycle owner. onStart
 * then sizes and offsets the window from dimension resources each time the dialog starts.
 */
package app.busline

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import app.ui.binding2.ProgressDialogBinding
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.busline.app.R as AppR

class AutoDismissDialog(private val activity: Activity) : Dialog(activity) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.apply {
            windowAnimations = AppR.style.A0oo42oooA
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
        window?.setDimAmount(0f)
        // Without focus, the dialog leaves key and input focus with the activity underneath.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close it, so only the timer or an explicit
        // dismiss call does.
        setCancelable(false)
        val bindingView = ProgressDialogBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(bindingView.getRoot())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val owner = ProcessLifecycleOwner.get()
        // Closes itself after 3.5 s unless the host activity is already gone
        LifecycleScopeFactory.scopeOf("", "", owner, owner).launch {
            delay(3500L)
            if (!activity.isFinishing && !activity.isDestroyed) dismiss()
        }
    }

    /**
     * Size and vertical offset are set here rather than in onCreate.
     */
    public override fun onStart() {
        super.onStart()
        val context = getContext()
        window?.attributes?.apply {
            width = context.resources.getDimension(R.dimen.Gaaaa2631aG).toInt()
            height = context.resources.getDimension(R.dimen.L946zz2zzLz).toInt()
            y = context.resources.getDimension(2131100287).toInt()
        }
    }
}
