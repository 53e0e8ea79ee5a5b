/*
 * Plays one audio track described by an intent extra, showing its cover, its title, a play/pause
 * button and a seek bar driven by a countdown timer. initViews parses the item, places the top bar
 * below the status bar and starts asynchronous preparation of the player. onPrepared marks the
 * player ready, sizes the seek bar to the track duration and creates the timer. The button then
 * starts or pauses the player and the timer together. Leaving the foreground pauses playback, and
 * destruction releases both the player and the timer.
 */
package com.b.w.mob.ui.solnerel

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import base.BaseActivity
import databinding.ActivityMusicTimerBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import app.log.Logging as Logger
import app.solnerel.parseItem
import app.solnerel.SolneRelSessionViewModel
import app.util.StatusBarUtils.getHeight
import app.util.StatusBarUtils.setTransparentStatusBar as setTranslucent
import strings.StringDecoder
import toast.ToastUtils

class SolneRelPlayerActivity : BaseActivity(), OnPreparedListener, OnErrorListener,
    OnCompletionListener, OnInfoListener, OnBufferingUpdateListener, OnTimerListener {

    /**
     * The parsed item may be null, so every use below reads it with a safe call and a fallback.
     */
    private val songInfo by lazy {
        parseItem(intent.getStringExtra(StringDecoder.decode("", "")))
    }
    /**
     * The activity registers itself as the prepared, error, completion and info listener on first
     * access, before initViews resets and prepares the player.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            setOnPreparedListener(this@SolneRelPlayerActivity)
            setOnErrorListener(this@SolneRelPlayerActivity)
            setOnCompletionListener(this@SolneRelPlayerActivity)
            setOnInfoListener(this@SolneRelPlayerActivity)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }
    /**
     * Stays null until onPrepared, so the button's timer calls do nothing before then.
     */
    private var timer: CountDownTimerImpl? = null

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private val sessionModel: SolneRelSessionViewModel by viewModels()
    override fun getAnalytics() = sessionModel

    override val binding: ActivityMusicTimerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMusicTimerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setTranslucent(this, Color.WHITE, true)

        (binding.topBar.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // A top margin equal to the status bar height keeps the bar from sitting under the
                // translucent status bar.
                setMargins(0, getHeight(this@SolneRelPlayerActivity), 0, 0)
            }

        binding.topBar.apply {
            reset()
            setTitle(songInfo?.title ?: StringDecoder.decode("", ""))
        }
        binding.cover.load(songInfo?.img2) {
            // The same dimension is used for all four corners of the cover.
            val radius = resources.getDimension(com.app.mobile.ui.core.R.dimen.cover_corner_radius)
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }
        binding.titleText.text = songInfo?.title ?: StringDecoder.decode("", "")

        // Pausing or starting the timer alongside the player keeps the seek bar's progress in step
        // with playback.
        binding.playButton.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                timer?.pause()
                binding.playButton.setImageResource(R.drawable.ic_music_play)
            } else {
                // Calling start before preparation finishes is not a valid MediaPlayer state, so
                // the handler shows a toast and logs instead.
                if (prepared) {
                    mediaPlayer.start()
                    timer?.start()
                    binding.playButton.setImageResource(R.drawable.ic_music_pause)
                } else {
                    ToastUtils.show(StringDecoder.decode("", ""))
                    Logger.log(StringDecoder.decode("", ""))
                }
            }
        }

        // reset returns the player to the idle state so setDataSource is accepted. prepareAsync
        // returns at once, and the result arrives through onPrepared or onError.
        mediaPlayer.apply {
            reset()
            setDataSource(songInfo?.mp3Url)
            prepareAsync()
        }
        Logger.log("\u97f3\u4e50\u5f00\u59cb\u52a0\u8f7d:${songInfo?.mp3Url}")
    }

    // Playback can only be started once the player has finished preparing.
    private var prepared = false

    override fun onPrepared(mp: MediaPlayer) {
        Logger.log("\u97f3\u4e50\u52a0\u8f7d\u5b8c\u6210,duration:${mp.duration}")

        prepared = true

        // The maximum is in milliseconds, matching the progress values set in onTick.
        binding.seekBar.max = mp.duration

        // The timer counts down the whole duration and ticks every 200 ms.
        timer = CountDownTimerImpl(mp.duration.toLong(), 200L).apply {
            setOnTimerListener(this@SolneRelPlayerActivity)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        binding.playButton.setImageResource(R.drawable.ic_music_play)
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {}

    /**
     * Returning false reports that the info event was not handled here.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.log("" + what + "," + extra)
        return false
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, which leads it to call
     * onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.log("" + what + "," + extra)
        return false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Converts time remaining into elapsed time. For example, a duration of 180000 with 60000
        // remaining sets progress to 120000.
        binding.seekBar.progress = (mediaPlayer.duration - millisUntilFinished).toInt()
    }

    override fun onFinish() {}

    override fun onCancel() {}

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    /**
     * After release the player cannot be used again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        timer?.release()
    }
}
