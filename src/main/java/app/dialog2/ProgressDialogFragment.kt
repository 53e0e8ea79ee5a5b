/*
 * Shows a full-screen, undimmed progress dialog that plays a sound when its views are set up and
 * animates a progress bar through a handler on the main looper. onResume starts a loop by sending
 * message 1. Each time the handler runs it moves the bar and posts itself again. onPause removes
 * pending message 1, so the bar only moves while the dialog is resumed. Touching outside never
 * dismisses the dialog at first, and back-cancel follows the constructor flag until the bar wraps.
 */
package app.dialog2

import ViewBindings2.ProgressDialogBinding
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.sound.SoundPlayer
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import util2.StringTable

class ProgressDialogFragment(private val cancelable:Boolean=false):BaseBindingDialogFragment<ProgressDialogBinding>(){

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding = ProgressDialogBinding.inflate(requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater,container,false)

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable=cancelable
        SoundPlayer.play(R.raw.progress_sound)
    }

    /**
     * Created lazily on the first onResume. It is inner so handleMessage can reach binding and the
     * cancel setters of this dialog.
     */
    private val handler by lazy { ProgressHandler() }
    override fun shouldTrackEvents(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Only starts the loop; the delayed repost inside handleMessage keeps it running.
        handler.sendEmptyMessage(1)
    }

    override fun onPause() {
        super.onPause()
        // Without this removal, the self-posting message would keep updating the binding while the
        // dialog is paused.
        handler.removeMessages(1)
    }

    // Removes an earlier instance before showing; failures are ignored.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (_:Exception){}
    }

    override fun getAnalyticsName(): String =StringTable.decode("", "")

    // Advances the progress bar every 30 ms; once it is full it starts over and the dialog becomes cancelable.
    inner class ProgressHandler():Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            binding.progressBar.run {
                if(progress<100){
                    // At one step per 30 ms, going from 0 to 100 takes 100 messages and the 101st
                    // resets the bar, so each pass lasts roughly 3 seconds.
                    progress++
                }else {
                    progress = 0
                    setCancelableOutside(true)
                    isCancelable=true
                }
            }
            sendEmptyMessageDelayed(1,30)
        }
    }
}
