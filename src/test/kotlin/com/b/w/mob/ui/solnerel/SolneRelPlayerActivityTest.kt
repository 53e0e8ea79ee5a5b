package com.b.w.mob.ui.solnerel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import app.prefs.PreferenceStore
import app.solnerel.SolneRel
import app.solnerel.SolneRelAdapter
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

// A song tapped in the music list opens the player; once the stream is ready, play moves the seek bar with the song
// and pause holds it. (The item's JSON keys are hidden strings, so every field of the song the player reads is the
// last one written: the level. The stream is registered under that value.)
@RunWith(RobolectricTestRunner::class)
class SolneRelPlayerActivityTest {

    @Test
    fun aSongPlaysAlongTheSeekBarAndPauses() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        PreferenceStore.getInstance().remove("") // a count another screen keeps under the same hidden key
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("1"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        SolneRelAdapter.openPlayer(SolneRelAdapter(list), SolneRel("Rain", "01:00", "a.png", "b.png", "song.mp3", "1"), FrameLayout(list))
        val started: Intent = shadowOf(list).nextStartedActivity
        assertEquals(SolneRelPlayerActivity::class.java.name, started.component?.className)

        val player = Robolectric.buildActivity(SolneRelPlayerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60_000, player.binding.seekBar.max)

        player.binding.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertTrue(player.binding.seekBar.progress >= 800)

        player.binding.playButton.performClick()
        val paused = player.binding.seekBar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(paused, player.binding.seekBar.progress)
        assertFalse(player.isFinishing)
    }
}
