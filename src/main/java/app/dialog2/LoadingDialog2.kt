/*
 * A full-screen, dimmed loading dialog whose progress bar is animated by a main-thread Handler
 * loop, not by real work. onResume posts message 1. Each handled message raises the bar by one and
 * posts itself again 30 ms later. onPause removes the pending message 1, so the loop only runs
 * while the fragment is resumed. The dialog starts non-cancelable unless the constructor flag is
 * set, and it becomes cancelable once the bar first wraps past 100.
 */
package app.dialog2

import ViewBindings2.ProgressDialogBinding
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringTable

class LoadingDialog2(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Lazily created, so the Handler is first built in onResume or onPause; as an inner class it
     * reaches this fragment's binding and cancel settings.
     */
    private val progressHandler by lazy { ProgressHandler() }
    override fun getAnalyticsName() = StringTable.decode("", "")
    override fun shouldTrackEvents() = false
    override fun getDimAmount() = 0.9f
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = cancelable
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        val inflater: LayoutInflater =
            requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater
        return ProgressDialogBinding.inflate(inflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Removes the queued repost so the 30 ms loop stops; onResume restarts it from the bar's
        // current value.
        progressHandler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        progressHandler.sendEmptyMessage(1)
    }

    // Removes any earlier instance of this dialog before showing it again
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (exception: Exception) {
        }
    }

    // Advances the progress bar every 30 ms; at 100 it restarts and the dialog becomes cancelable
    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Starting at 0, messages 1 to 100 raise the bar to 100 and message 101 takes the
            // reset branch, about 3 s at 30 ms each.
            if (binding.progressBar.progress < 100) binding.progressBar.progress += 1
            else {
                binding.progressBar.progress = 0
                setCancelableOutside(true)
                isCancelable = true
            }
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
