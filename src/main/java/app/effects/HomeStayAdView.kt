/*
 * Shows an ad after the user leaves this view's screen untouched for a fixed delay, and keeps the
 * screen awake while that countdown runs. Calls to resume, every touch and each ad close all drop
 * the pending message and call checkKeepScreenOn, which re-arms it unless the per-hour show limit
 * is used up. pause only drops it. When the message fires, the handler shows the held ad or loads
 * a new one, and records each show in PreferenceStore. The hosting context must be an Activity,
 * since it is cast for the window and for showing.
 */
package app.effects

import app.util2.StringTable as Strings
import app.error.ApiError as AdError
import ads.loader.AdSlotManager as AdLoader
import ads.loader.AdLoadListener as LoadListener
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.events.EventNameBuilder
import app.log.Logging as AppLog
import ad.base.AdFlyweight
import ad.base.ArgChecks
import ad.base.ShowCallback
import app.ads.AdSuppressionCheck
import app.availability.AdAvailability
import app.events.EventReporter
import app.prefs.PreferenceStore
import app.util.TimeUtils

class HomeStayAdView : FrameLayout, ShowCallback {
    /**
     * Set false by pause and true by resume; the load callback checks it so an ad that arrives
     * while paused is kept but not shown.
     */
    private var resumed = true
    /**
     * Kept after loading so a later timer fire can reuse it; only onAdClosed destroys and clears
     * it.
     */
    private var ad: AdFlyweight? = null
    var page: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    // Fires after the idle delay: shows an already loaded ad, otherwise loads a new one
    @get:JvmName("stayHandler")
    private val handler: Handler by lazy { Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                MSG_RESET_SCREEN -> {
                    // A load starts when no ad is held or the held ad's state is anything other
                    // than 2; otherwise the else branch shows the held ad directly.
                    if (ad == null || ad?.state != 2) {
                        AppLog.sink.log(Strings.Decoder.decode("", ""))
                        EventReporter.trackTrigger( EventNameBuilder.build(page,"home_stay_ad_trigger"))
                        AdLoader.getLazyInstance().loadAd(1020, listener = object :LoadListener{
                            override fun onAdLoaded(ad: AdFlyweight) {
                                EventReporter.trackAdLoad( EventNameBuilder.build(page,"home_stay_ad_load_success"))
                                this@HomeStayAdView.ad = ad
                                AppLog.sink.log("handleMessage loaded,isResumed:$resumed")
                                // A pending message means a touch or resume restarted the
                                // countdown during the load, so the show waits for that newer
                                // fire, which may reuse this ad.
                                if (!handler.hasMessages(MSG_RESET_SCREEN) && resumed) {
                                    AppLog.sink.log(Strings.Decoder.decode("", ""))
                                    EventReporter.trackAdLoad( EventNameBuilder.build(page,"home_stay_ad_show_start"))
                                    ad.show(context as Activity,this@HomeStayAdView,this@HomeStayAdView)
                                }
                            }

                            // A failed load schedules nothing, so the next attempt waits for a
                            // touch, resume or close to re-arm the timer.
                            override fun onAdFailed() {
                            }
                        })
                    }else{
                        AppLog.sink.log(Strings.Decoder.decode("", ""))
                        ad?.show(context as Activity,this@HomeStayAdView,this@HomeStayAdView)
                    }
                }
            }
            return false
        }
    }) }

    fun resume(page:String = "") {
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        this.page = page
        resumed = true
        // Clearing first keeps a single countdown pending, since checkKeepScreenOn queues another
        // message.
        handler.removeMessages(MSG_RESET_SCREEN)
        checkKeepScreenOn()
    }

    // Keeps the screen awake and schedules the ad until the show limit for the current period is reached
    fun checkKeepScreenOn() {
        if(AdAvailability.isAvailable() &&!AdSuppressionCheck.isSuppressed()){
            var showCount = PreferenceStore.get().getInt(showCountKey, 0)
            var showTime = PreferenceStore.get().getLong(showTimeKey, 0)
            // Example: count 10 with the last show at 14:35 and now 14:50; both truncate to 14:00,
            // so the limit holds and no timer is set. At 15:05 the hours differ and the countdown
            // runs again.
            if(showCount >= MAX_SHOW_COUNT && TimeUtils.truncateToHour(showTime) >= TimeUtils.truncateToHour(System.currentTimeMillis())){
                (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }else{
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                handler.sendEmptyMessageDelayed(MSG_RESET_SCREEN,keepScreenOnMillis)
            }
        }
    }

    fun pause() {
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        handler.removeMessages(MSG_RESET_SCREEN)
        resumed = false
    }

    override fun onAdShown() {
        EventReporter.trackEvent( EventNameBuilder.build(page,"home_stay_ad_show"))

        // Counts shows per clock hour: last show 09:40 with count 3 gives 4 at 09:55 but resets to
        // 1 at 10:02. With nothing stored, showTime 0 falls in an earlier hour, so the first show
        // writes 1.
        val showCount = PreferenceStore.get().getInt(showCountKey, 0)
        val showTime = PreferenceStore.get().getLong(showTimeKey, 0)
        val currentTime = System.currentTimeMillis()
        if (TimeUtils.truncateToHour(showTime) >= TimeUtils.truncateToHour(currentTime)) {
            PreferenceStore.get().setInt(showCountKey, showCount + 1)
        } else {
            PreferenceStore.get().setInt(showCountKey, 1)
        }
        PreferenceStore.get().setLong(showTimeKey, currentTime)
    }

    override fun onAdClicked() {
        EventReporter.trackEvent( EventNameBuilder.build(page,"home_stay_ad_click"))
    }

    override fun onAdError(adError: AdError) {
        EventReporter.trackEvent( EventNameBuilder.build(page,"home_stay_ad_show_failure"))
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgChecks.checkArgs(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )

        EventReporter.trackClick( EventNameBuilder.build(page,"home_stay_ad_close"))
        // Dropping the reference makes the next timer fire load a fresh ad.
        ad?.destroy()
        ad = null
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        handler.removeMessages(MSG_RESET_SCREEN)
        checkKeepScreenOn()
    }

    /**
     * Each touch restarts the idle countdown; the touch is still passed on unchanged through
     * super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_RESET_SCREEN)
        checkKeepScreenOn()
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmField
        val showCountKey = Strings.Decoder.decode("", "")
        @JvmField
        val showTimeKey = Strings.Decoder.decode("", "")
        /**
         * Shows allowed within one clock hour before the countdown stops being scheduled.
         */
        const val MAX_SHOW_COUNT = 10
        /**
         * The only message code the handler acts on; removeMessages and hasMessages use it to find
         * the pending countdown.
         */
        const val MSG_RESET_SCREEN = 10102
        // the remote config carries no stay time: the default one
        @JvmField
        val keepScreenOnMillis = 20000L
    }
}
