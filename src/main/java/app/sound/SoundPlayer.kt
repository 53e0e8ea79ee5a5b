package app.sound

import android.media.MediaPlayer
import android.media.SoundPool
import androidx.annotation.RawRes
import app.util.AppContext

/**
 * A screen's own player (one sound at a time, looped when asked, paused and resumed with the screen, released when
 * it goes); the companion plays the app's short sound effects from res/raw, each once, as soon as it is loaded.
 */
class SoundPlayer {
    private var player: MediaPlayer? = null
    private var paused = false

    // loop: 0 plays once, any other value repeats until paused or released
    fun play(@RawRes resId: Int, loop: Int) {
        release()
        player = MediaPlayer.create(AppContext.context, resId)?.apply {
            isLooping = loop != 0
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            paused = true
        }
    }

    fun resume() {
        if (paused) player?.start()
        paused = false
    }

    fun release() {
        player?.release()
        player = null
        paused = false
    }

    companion object {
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
    }
}
