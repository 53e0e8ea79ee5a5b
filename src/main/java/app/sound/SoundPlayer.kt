package app.sound

import android.media.SoundPool
import androidx.annotation.RawRes
import app.util.AppContext

/** Plays the app's short sound effects from res/raw, each once, as soon as it is loaded. */
object SoundPlayer {
    private val soundPool by lazy {
        SoundPool.Builder().setMaxStreams(4).build().apply {
            setOnLoadCompleteListener { pool, soundId, status ->
                if (status == 0) pool.play(soundId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    @JvmStatic
    fun play(@RawRes resId: Int) {
        soundPool.load(AppContext.context, resId, 1)
    }

    // the forms the progress dialog calls: a sound with no repeat, and stopping what plays when the dialog goes
    fun play(@RawRes resId: Int, loop: Int) = play(resId)
    fun pause() = soundPool.autoPause()
    fun release() = soundPool.autoPause()
}
