/*
 * Wraps an AdLoadListener with a main-thread timer, 7000 ms by default. A load result cancels the
 * timer and goes to deliverAd, while a failure or the timer firing first calls onTimeout; results
 * after the timeout are dropped.
 */
package ads.loader

import ad.base.AdFlyweight
import android.annotation.SuppressLint
import app.logging.Logging
import app.util2.StringTable
import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class TimeoutLoadListener @JvmOverloads constructor(timeMills: Long = 7000) : AdLoadListener{

    private var timedOut=false
    private var cancelled=false

    // Fires once after timeMills unless cancelled by a load result first
    @SuppressLint("HandlerLeak")
    private val handler=object:Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {

            if(!cancelled) {
                Logging.d(StringTable.get("", ""))
                onTimeout()
            }
            timedOut=true

        }
    }

    init {
        // The countdown starts at construction, so the timeout runs from object creation, not from
        // any later request.
        handler.sendEmptyMessageDelayed(1,timeMills)
    }

    fun cancel(){
        cancelled=true
        handler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        Logging.d(StringTable.get("", "")+adFlyweight)
        cancel()

        if(!timedOut){
            deliverAd(adFlyweight)
        }

    }

    override fun onAdFailed() {
        Logging.d(StringTable.get("", ""))
        cancel()

        // Failures reuse onTimeout, which is skipped if the timer already fired, so onTimeout is
        // not called twice.
        if(!timedOut)
            onTimeout()
    }

    abstract fun onTimeout()

    abstract fun deliverAd(adFlyweight: AdFlyweight)
}
