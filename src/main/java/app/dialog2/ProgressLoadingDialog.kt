/*
 * Shows a loading dialog whose progress bar cycles on the main thread: each message 1 moves the
 * bar one step and reposts itself after 30 ms. onResume starts the chain and onPause cancels it,
 * so progress keeps its value while paused and continues from there. Once the bar fills, it wraps
 * to 0 and both cancel flags turn on.
 */
package app.dialog2

import ViewBindings2.ProgressLoadingDialogBinding
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringTable

class ProgressLoadingDialog(val cancelable: Boolean = false):BaseBindingDialogFragment<ProgressLoadingDialogBinding>() {

    override fun getDimAmount(): Float = 0.9f

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun shouldTrackEvents(): Boolean = false

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = cancelable
    }

    private val handler by lazy { ProgressLoadingHandler() }

    // Advances the progress bar every 30 ms; once full, it restarts and the dialog becomes cancelable.
    inner class ProgressLoadingHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The check is strictly below 100, so reaching 100 costs one more tick before the
            // reset; from 0 a cycle is 101 ticks, about 3.03 s.
            if(binding.progressbar.progress<100) {
                binding.progressbar.progress++
            } else {
                binding.progressbar.progress = 0
                setCancelableOutside(true)
                isCancelable = true
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressLoadingDialogBinding {
        return ProgressLoadingDialogBinding.inflate(
            requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater, container, false
        )

    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The remove is committed before the base show, and any exception from either step is
            // swallowed, so a failed show leaves no dialog and reports nothing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) { }
    }
}
