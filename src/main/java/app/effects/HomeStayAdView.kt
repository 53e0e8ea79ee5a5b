package app.effects

import app.util2.StringTable as Strings
import aderror.AdError
import app.effects.AdLoader
import app.effects.LoadListener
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

class HomeStayAdView : FrameLayout, AdManager.AdEventListener {
    private var resumed = true
    private var ad: AdManager.AdInstance? = null
    var page: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    // Fires after the idle delay: shows an already loaded ad, otherwise loads a new one
    private val handler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                MSG_RESET_SCREEN -> {
                    if (ad == null || ad?.status != 2) {
                        AppLog.sink.log(Strings.Decoder.decode("", ""))
                        Analytics.AnalyticsTracker.trackTrigger( EventNameBuilder.build(page,"home_stay_ad_trigger"))
                        AdLoader.getLazyInstance().loadAd(1020, listener = object :LoadListener{
                            override fun onAdLoaded(ad: AdManager.AdInstance) {
                                Analytics.AnalyticsTracker.trackAdLoad( EventNameBuilder.build(page,"home_stay_ad_load_success"))
                                this@HomeStayAdView.ad = ad
                                AppLog.sink.log("handleMessage loaded,isResumed:$resumed")
                                if (!handler.hasMessages(MSG_RESET_SCREEN) && resumed) {
                                    AppLog.sink.log(Strings.Decoder.decode("", ""))
                                    Analytics.AnalyticsTracker.trackAdLoad( EventNameBuilder.build(page,"home_stay_ad_show_start"))
                                    ad.show(context as Activity,this@HomeStayAdView,this@HomeStayAdView)
                                }
                            }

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
    })

    fun resume(page:String = "") {
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        this.page = page
        resumed = true
        handler.removeMessages(MSG_RESET_SCREEN)
        checkKeepScreenOn()
    }

    // Keeps the screen awake and schedules the ad until the show limit for the current period is reached
    fun checkKeepScreenOn() {
        if(Network2.ConnectivityChecker.isConnected() &&!Privacy.ConsentChecker.isConsentGiven()){
            var showCount = Prefs.PrefsHolder.store().getInt(showCountKey, 0)
            var showTime = Prefs.PrefsHolder.store().getLong(showTimeKey, 0)
            if(showCount >= MAX_SHOW_COUNT && TimeUtil.Clock.truncateToHour(showTime) >= TimeUtil.Clock.truncateToHour(System.currentTimeMillis())){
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

    override fun onAdDisplayed() {
        Analytics.AnalyticsTracker.trackEvent( EventNameBuilder.build(page,"home_stay_ad_show"))

        val showCount = Prefs.PrefsHolder.store().getInt(showCountKey, 0)
        val showTime = Prefs.PrefsHolder.store().getLong(showTimeKey, 0)
        val currentTime = System.currentTimeMillis()
        if (TimeUtil.Clock.truncateToHour(showTime) >= TimeUtil.Clock.truncateToHour(currentTime)) {
            Prefs.PrefsHolder.store().setInt(showCountKey, showCount + 1)
        } else {
            Prefs.PrefsHolder.store().setInt(showCountKey, 1)
        }
        Prefs.PrefsHolder.store().setLong(showTimeKey, currentTime)
    }

    override fun onAdShown() {
        Analytics.AnalyticsTracker.trackEvent( EventNameBuilder.build(page,"home_stay_ad_click"))
    }

    override fun onAdDisplayFailed(adError: AdError) {
        Analytics.AnalyticsTracker.trackEvent( EventNameBuilder.build(page,"home_stay_ad_show_failure"))
    }

    override fun onAdBidResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdManager.ArgChecker.checkArgs(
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

        Analytics.AnalyticsTracker.trackClick( EventNameBuilder.build(page,"home_stay_ad_close"))
        ad?.destroy()
        ad = null
        AppLog.sink.log(Strings.Decoder.decode("", ""))
        handler.removeMessages(MSG_RESET_SCREEN)
        checkKeepScreenOn()
    }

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
        const val MAX_SHOW_COUNT = 10
        const val MSG_RESET_SCREEN = 10102
        @JvmField
        val keepScreenOnMillis = RemoteConfig.RemoteConfigHolder.loadConfig()?.value ?: 20000L
    }
}
