package app.sound

import android.media.SoundPool
import androidx.annotation.RawRes
import app.util.AppContext

/**
 * A screen's sound: [play] loads a sound from res/raw once and plays it as soon as it is loaded, [loop] times more
 * (-1: until paused or released); [pause], [resume] and [release] follow the screen's life.
 * The companion plays the app's short sound effects, each once, loading each sound the first time only.
 */
class SoundPlayer {
    private var streamId = 0
    private var paused = false
    private val soundIds = mutableMapOf<Int, Int>()
    private val soundPool by lazy {
        SoundPool.Builder().setMaxStreams(1).build()
    }

    fun play(@RawRes resId: Int, loop: Int) {
        soundPool.stop(streamId)
        paused = false
        soundPool.setOnLoadCompleteListener { pool, soundId, status ->
            if (status == 0 && !paused) streamId = pool.play(soundId, 1f, 1f, 1, loop, 1f)
        }
        val soundId = soundIds[resId]
        if (soundId != null) streamId = soundPool.play(soundId, 1f, 1f, 1, loop, 1f)
        else soundIds[resId] = soundPool.load(AppContext.context, resId, 1)
    }

    fun pause() {
        paused = true
        soundPool.pause(streamId)
    }

    fun resume() {
        paused = false
        soundPool.resume(streamId)
    }

    fun release() {
        soundPool.release()
    }

    companion object {
        private val effects by lazy {
            SoundPool.Builder().setMaxStreams(4).build().apply {
                setOnLoadCompleteListener { pool, soundId, status ->
                    if (status == 0) pool.play(soundId, 1f, 1f, 1, 0, 1f)
                }
            }
        }

        private val soundIds = mutableMapOf<Int, Int>()

        @JvmStatic
        fun play(@RawRes resId: Int) {
            val soundId = soundIds[resId]
            if (soundId != null) effects.play(soundId, 1f, 1f, 1, 0, 1f)
            else soundIds[resId] = effects.load(AppContext.context, resId, 1)
        }
    }
}
