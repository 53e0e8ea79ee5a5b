/*
 * Simulates a 0–100 progress bar with messages on the main looper and reports each value to an
 * optional callback. When progress is enabled, a 30 ms tick raises the value by one up to a
 * ceiling. That ceiling starts at 78 and creeps up by one every 500 ms until it reaches 98. finish
 * lifts the ceiling to 100 so the tick can complete. When progress is disabled, 100 is reported
 * when finish is called or after a 10 s timeout.
 */
package app.launch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.Logging as Log2
import app.util2.StringTable

class LaunchProgress(
    val context: Context,
    val launchProgressCallback: ProgressCallback?,
) : ProgressController {
    private val startDelay = 210L
    private val holdDelay = 240L
    /**
     * These message codes tell the three message loops apart, so they must stay distinct.
     */
    private val progressMessage = 1
    private val finishMessage = 3
    private val creepMessage = 4
    private val tickInterval = 30L
    private val creepInterval = 500L
    private val timeout = 10_000L

    override val maxProgress: Int = 100
    /**
     * The ceiling starts at 100 − 22 = 78.
     */
    val reserveProgress = 22

    /**
     * This is the ceiling the tick may climb to. Creep raises it to at most 98, and finish sets it
     * to 100.
     */
    var allowedProgress = maxProgress - reserveProgress
    private var lastProgress = 0
    private var currentProgress = 0
    var needProgress = true

    /**
     * The handler is bound to the main looper, so callbacks run on the main thread.
     */
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    progressMessage -> {
                        launchProgressCallback?.onProgress(currentProgress, 0)
                        Log2.log("currentProgress:$currentProgress, maxProgress:$maxProgress, allowedMaxProgress:$allowedProgress")
                        // At 100 the tick reports once more and stops. At the ceiling it keeps
                        // re-reporting the same value every 30 ms.
                        if (currentProgress < maxProgress) {
                            if (currentProgress < allowedProgress) {
                                currentProgress++
                            }
                            sendMessageDelayed(obtainMessage(progressMessage), tickInterval)
                        }
                    }

                    finishMessage -> launchProgressCallback?.onProgress(maxProgress, 0)

                    // Slowly raises the progress ceiling while loading is still running.
                    creepMessage -> {
                        // Creep stops at 98, so only finish can unlock 100. Going from 78 to 98
                        // takes 20 steps, about 10 s.
                        if (allowedProgress < maxProgress - 2) {
                            allowedProgress++
                            sendMessageDelayed(obtainMessage(creepMessage), creepInterval)
                        }
                    }
                }
            }
        }
    }

    override fun finish() {
        if (needProgress) {
            // The running tick then climbs on to 100 and stops by itself.
            allowedProgress = maxProgress
            handler.removeMessages(creepMessage)
        } else {
            // Removing the pending timeout first keeps the delayed 100 report from firing again
            // later.
            handler.removeMessages(finishMessage)
            handler.sendMessage(handler.obtainMessage(finishMessage))
        }
    }

    override fun setProgressEnabled(needProgress: Boolean) {
        this.needProgress = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(progressMessage)
            // The first creep step comes 500 ms after the tick loop starts.
            handler.sendEmptyMessageDelayed(creepMessage, creepInterval)
        } else {
            // This is the fallback that reports 100 if finish is never called.
            handler.sendEmptyMessageDelayed(finishMessage, timeout)
        }
    }

    /**
     * Only pending messages are cancelled; the progress fields keep their values.
     */
    override fun onDestroy() {
        Log2.log(StringTable.text("", ""))
        handler.removeMessages(progressMessage)
        handler.removeMessages(finishMessage)
        handler.removeMessages(creepMessage)
    }
}
