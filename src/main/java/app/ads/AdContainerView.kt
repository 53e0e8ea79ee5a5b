package app.ads

import ad.base.AdFlyweight
import ad.base.AdShowListener
import ad.base.ArgChecks.checkArgs
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.analytics.PreferenceStore
import app.error.ApiError
import app.events.EventReporter
import app.logging.LogHolder
import app.availability.AdAvailability
import app.util.TimeUtils
import app.util2.StringTable
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.content.Context

class AdContainerView : FrameLayout, AdShowListener {

    companion object {
        /** Show count at which the screen is no longer kept on. */
        const val DAILY_SHOW_LIMIT = 10

        /** Idle time in milliseconds before the timeout message is handled. */
        const val SCREEN_ON_DURATION_MS = 10000L

        /** Handler message what for the idle timeout. */
        const val MSG_SCREEN_ON_TIMEOUT = 10102

        /** Preference key for the ad show count. */
        @JvmField
        val SHOW_COUNT_KEY = StringTable.decode("", "")

        /** Preference key for the timestamp of the last ad show. */
        @JvmField
        val LAST_SHOW_TIME_KEY = StringTable.decode("", "")
    }

    private var loadedAd: AdFlyweight? = null
    private var resumed = true

    /**
     * Handler for the idle timeout.
     * When the timeout fires, a loaded ad is shown or a new one is requested.
     */
    private val handler = Handler(TimeoutCallback())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrRes: AttributeSet?) : this(context, attrRes, 0)

    constructor(
        context: Context,
        attrRes: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrRes, defStyleAttr)

    /**
     * Shows the loaded ad when it has type 2; otherwise loads a new ad and shows it
     * if no new timeout is pending and the container is resumed.
     */
    inner class TimeoutCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_SCREEN_ON_TIMEOUT) {
                if (loadedAd != null && loadedAd?.state == 2) {
                    LogHolder.log.d(StringTable.decode("", ""))
                    loadedAd?.show(
                        context as Activity,
                        this@AdContainerView,
                        this@AdContainerView
                    )
                } else {
                    LogHolder.log.d(StringTable.decode("", ""))
                    EventReporter.trackTimeout(StringTable.decode("", ""))
                    AdSlotManager.instance.loadAd(
                        1020,
                        listener = object : AdLoadListener {
                            /**
                             * Callback when ad load succeeds.
                             * 广告加载成功的回调。
                             */
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                EventReporter.trackClick(StringTable.decode("", ""))
                                loadedAd = adFlyweight
                                LogHolder.log.d("handleMessage loaded,isResumed:$resumed")
                                if (!handler.hasMessages(MSG_SCREEN_ON_TIMEOUT) && resumed) {
                                    LogHolder.log.d(StringTable.decode("", ""))
                                    EventReporter.trackClick(StringTable.decode("", ""))
                                    adFlyweight.show(
                                        context as Activity,
                                        this@AdContainerView,
                                        this@AdContainerView
                                    )
                                }
                            }

                            override fun onAdFailed() {}
                        })
                }
            }
            return false
        }
    }

    /**
     * Clears the pending timeout and marks the container as paused.
     */
    fun onPause() {
        LogHolder.log.d(StringTable.decode("", ""))
        handler.removeMessages(MSG_SCREEN_ON_TIMEOUT)
        resumed = false
    }

    /**
     * Marks the container as resumed and restarts the timeout if needed.
     */
    fun onResume() {
        LogHolder.log.d(StringTable.decode("", ""))
        resumed = true
        handler.removeMessages(MSG_SCREEN_ON_TIMEOUT)
        updateScreenOn()
    }

    override fun onAdClicked() {}

    /**
     * Updates the keep-screen-on flag based on ad availability, suppression status and show count.
     * If [DAILY_SHOW_LIMIT] shows have been reached in the current period, the screen is allowed
     * to sleep and no timeout is scheduled; otherwise the screen is kept on and the timeout
     * fires after [SCREEN_ON_DURATION_MS] milliseconds.
     */
    fun updateScreenOn() {
        if (AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed()) {
            val count: Int = PreferenceStore.get().getInt(SHOW_COUNT_KEY, 0)
            val lastTime: Long = PreferenceStore.get().getLong(LAST_SHOW_TIME_KEY, 0)
            val isSameHour: Boolean = TimeUtils.truncateToHour(lastTime) >=
                    TimeUtils.truncateToHour(System.currentTimeMillis())

            if (count >= DAILY_SHOW_LIMIT && isSameHour) {
                (context as Activity).window.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
            } else {
                (context as Activity).window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                )
                handler.sendEmptyMessageDelayed(MSG_SCREEN_ON_TIMEOUT, SCREEN_ON_DURATION_MS)
            }
        }
    }

    /**
     * Called when the ad display is closed.
     * Increments the show count and updates the last show timestamp.
     */
    override fun onAdShown() {
        EventReporter.trackEvent(StringTable.decode("", ""))
        val count: Int = PreferenceStore.get().getInt(SHOW_COUNT_KEY, 0)
        val lastTime: Long = PreferenceStore.get().getLong(LAST_SHOW_TIME_KEY, 0)
        val now: Long = System.currentTimeMillis()
        val sameHour: Boolean = TimeUtils.truncateToHour(lastTime) >= TimeUtils.truncateToHour(now)

        val newCount: Int = if (sameHour) count + 1 else 1
        PreferenceStore.get().putInt(SHOW_COUNT_KEY, newCount)
        PreferenceStore.get().putLong(LAST_SHOW_TIME_KEY, now)
    }

    override fun onAdError(adError: ApiError) {}

    /**
     * Reports the result, releases the loaded ad and restarts the timeout.
     */
    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        checkArgs("", "", uuid, "", "", adId, "", "", requestId)

        EventReporter.trackPageDefault(StringTable.decode("", ""))
        loadedAd?.destroy()
        loadedAd = null
        LogHolder.log.d(StringTable.decode("", ""))
        handler.removeMessages(MSG_SCREEN_ON_TIMEOUT)
        updateScreenOn()
    }

    /**
     * Intercepts touch events to restart the timeout.
     * Any touch on the container removes the pending timeout message and schedules a new one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_SCREEN_ON_TIMEOUT)
        updateScreenOn()
        LogHolder.log.d(StringTable.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }
}
