/*
 * Makes a button pulse by scaling it on a timer. startPulse builds its AnimatorSet once and starts
 * it, then queues a Handler message that calls startPulse again after the pulse length plus
 * zoomInterval. stopPulse removes that message and cancels the running set. In the second style,
 * the set's end listener alternates between replaying the pulse and running a softer rest set,
 * with reverse tracking which comes next.
 */
package app.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import app.util2.StringTable

// Button that repeatedly pulses with a zoom animation

class PulseButton : AppCompatButton {

    /**
     * Read each time a restart is queued, so a new value takes effect from the next cycle.
     */
    private var zoomInterval : Long = 2500 // milliseconds between animation cycles
    private var pulseSet : AnimatorSet? = null
    private var restSet : AnimatorSet? = null
    private var reverse : Boolean = false
    /**
     * Picks the animation only while pulseSet is still null, so a later change alters just the
     * restart delay.
     */
    private var useStyle2 : Boolean = false

    fun setUseStyle2(useStyle2: Boolean) {
        this.useStyle2 = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    /**
     * Each constructor force-unwraps context, so a null context throws NullPointerException.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    // Restarts the pulse when the delayed message arrives
    private val handler : Handler = object : Handler() {
        // Only message 0 is ever sent, and stopPulse removes it, so that cancels the pending
        // restart.
        override fun handleMessage(msg : Message) {
            startPulse()
        }
    }

    // Start pulse

    fun startPulse() {
        // Create pulse set
        if(pulseSet == null) {
            if(useStyle2) {
                val animationX : ObjectAnimator = ObjectAnimator.ofFloat(this, StringTable.lookup("", ""), 1f, 1.1f, 0.97f, 1.02f,1f)
                val animationY : ObjectAnimator = ObjectAnimator.ofFloat(this, StringTable.lookup("", ""), 1f, 1.1f, 0.97f, 1.02f,1f)
                animationX.interpolator = LinearInterpolator()
                animationY.interpolator = LinearInterpolator()
                pulseSet = AnimatorSet()
                pulseSet!!.playTogether(animationX, animationY)
                // Setting the duration on the set applies it to both children, so each five-step
                // scale run lasts 500 ms.
                pulseSet!!.duration = 500
                pulseSet!!.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation : Animator) {
                        // Create rest set
                        if(restSet == null) {
                            // Built lazily on the first pulse end and then reused for every later
                            // cycle.
                            val animationX: ObjectAnimator = ObjectAnimator.ofFloat(this@PulseButton, StringTable.lookup("", ""), 1f, 1.08f, 0.97f, 1.025f,1f)
                            val animationY: ObjectAnimator = ObjectAnimator.ofFloat(this@PulseButton, StringTable.lookup("", ""), 1f, 1.08f, 0.97f, 1.025f,1f)
                            animationX.interpolator = LinearInterpolator()
                            animationY.interpolator = LinearInterpolator()
                            restSet = AnimatorSet()
                            restSet!!.playTogether(animationX, animationY)
                            restSet!!.duration = 600
                        }
                        // Alternate between a second pulse and the rest animation
                        if (reverse) {
                            reverse = false
                            val runnable = Runnable { restSet!!.start() }
                            // With reverse starting false, the pulse ends and replays after 150
                            // ms. Its second end starts the rest set after 200 ms, and that set
                            // has no listener, so the chain waits for the Handler.
                            handler.postDelayed(runnable, 200)
                        } else {
                            val runnable = Runnable { pulseSet!!.start() }
                            handler.postDelayed(runnable, 150)
                            reverse = true
                        }
                    }
                })
            } else { // Single zoom in and out, repeated once
                val animationX: ValueAnimator = ObjectAnimator.ofFloat(this, StringTable.lookup("", ""), 1f, 1.15f, 1f)
                val animationY: ValueAnimator = ObjectAnimator.ofFloat(this, StringTable.lookup("", ""), 1f, 1.15f, 1f)
                // repeatCount 1 plays each zoom twice, so with a 1000 ms duration one cycle lasts
                // 2000 ms, which matches the delay used below.
                animationX.repeatCount = 1
                animationY.repeatCount = 1
                pulseSet = AnimatorSet()
                pulseSet!!.interpolator = LinearInterpolator()
                pulseSet!!.playTogether(animationX, animationY)
                pulseSet!!.duration = 1000
            }
        }

        // Run the set
        if (pulseSet!!.isStarted()) return

        pulseSet!!.start()
        // The early return above stops stacked messages. With the default zoomInterval of 2500,
        // the next start comes 3950 ms later in style 2 and 4500 ms later otherwise.
        handler.sendEmptyMessageDelayed(0, ((if(useStyle2) 1450 else 2000) + zoomInterval))
    }


    // Stop animation

    fun stopPulse() {
        // The message is removed first so that the Handler cannot start the pulse again after the
        // cancel.
        handler.removeMessages(0)
        if(pulseSet != null) {
            if(pulseSet!!.isStarted()) pulseSet!!.cancel()
        }
    }
}
