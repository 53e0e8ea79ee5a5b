/*
 * Shows a full-screen, dimmed loading dialog with an AdFlyweight layout and plays a loading sound
 * during view setup. The progress bar is animated by a main-thread Handler loop, not by real work.
 * onResume posts message 1, and each handled message raises the bar by one and reposts itself
 * after 30 ms. onPause removes the queued message, so the loop only runs while the fragment is
 * resumed. The dialog starts non-cancelable unless the constructor flag is set, and it turns
 * cancelable after the bar first wraps.
 */
package app.dialog2

import ViewBindings2.AdFlyweight
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import com.app.mobile.ui.core.R
import app.sound.SoundPlayer

class LoadingDialogWithSoundOne(private val cancelable: Boolean = false) :
    BaseBindingDialogFragment<AdFlyweight>() {

    private val progressHandler by lazy { ProgressHandler() }

    override fun getAnalyticsName() = StringTable.decode("", "")
    override fun shouldTrackEvents() = false
    override fun getDimAmount() = 0.9f
    override fun getWidth() = MATCH_PARENT
    override fun getHeight() = MATCH_PARENT

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = cancelable
        // The sound plays once for each setupViews call; the handler loop never replays it.
        SoundPlayer.play(R.raw.loading_sound_one)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdFlyweight {
        val inflater: LayoutInflater =
            requireContext().getSystemService(StringTable.decode("", "")) as LayoutInflater
        return AdFlyweight.inflate(inflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Without this removal the self-reposting message would keep running while the fragment is
        // paused.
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
            if (binding.progressBar.progress < 100) binding.progressBar.progress += 1
            else {
                binding.progressBar.progress = 0
                setCancelableOutside(true)
                isCancelable = true
            }
            // The repost runs in both branches, so after a reset the bar cycles 0 to 100 again
            // until onPause removes message 1.
            sendEmptyMessageDelayed(1, 30)
        }
    }
}
