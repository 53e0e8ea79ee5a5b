package app.sound

import androidx.annotation.RawRes

/** The app's short sound effects under the name that the game screens use: each plays once. */
object SoundEffects {
    @JvmStatic
    fun play(@RawRes resId: Int) = SoundPlayer.play(resId)

    @JvmStatic
    fun playOnce(@RawRes resId: Int) = SoundPlayer.play(resId)
}
