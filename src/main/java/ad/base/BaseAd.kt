package ad.base

import ad.express.FormatUtils
import ad.load.AdSdk
import DDuu795uuu7.AdResultCode
import platform.AdCodes
import app.error.ApiError
import app.error.ErrorCode7006
import app.util2.StringTable
import logging.Logging

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.abs

abstract class BaseAd(val adInfo: AdInfo) : AdFlyweight {

    /**
     * Captured once at construction from the monotonic elapsedRealtime clock, not wall time, and
     * exposed through timestamp.
     */
    private val creationTime = SystemClock.elapsedRealtime()
    /**
     * The three timestamps below are set by load, onLoadSuccess and reportRendered. Reported
     * durations are differences between them, so a load at 1000 ms that succeeds at 1800 ms
     * reports 800. Until its step runs, a field stays 0.
     */
    private var loadStartTime: Long = 0
    private var requestTime: Long = 0
    private var showTime: Long = 0
    /**
     * Sets ignore duplicate listeners. Both load outcomes notify these and then clear them, so
     * each listener hears at most one load result.
     */
    private val loadCallbacks = mutableSetOf<AdLoadListener>()
    /**
     * The shown code never clears this set, so listeners added here keep receiving click, shown,
     * error and close events until the object is dropped.
     */
    private val showCallbacks = mutableSetOf<AdShowCallback>()
    /**
     * The shown code assigns 1 in load, 2 on load success, 3 in show, 4 on render, 5 on load or
     * render failure and 6 in destroy. onActivityDestroy can roll 3 back to 2.
     */
    override var state = 0
    /**
     * A random value per instance, sent as the first argument of every listener event so that
     * events from one ad can be matched.
     */
    private val uniqueId = UUID.randomUUID().toString()
    
    fun getAdInfoCopy() = adInfo
    
    // 通过反射在对象及其父类的字段中查找第一个类型为 T 的值
    inline fun <reified T> findFieldValue(obj: Any): T? {
        for (field in collectFields(obj)) {
            field.isAccessible = true
            try {
                val value = field.get(obj)
                when (value) {
                    is T -> return value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
    
    /**
     * Walks from the runtime class up through each superclass to Object. It collects every
     * declared field, private and static ones included, so a subclass's own fields come before
     * inherited ones. Reflection does not fix the order within a single class.
     */
    fun collectFields(obj: Any): List<Field> {
        val fields = mutableListOf<Field>()
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            fields.addAll(clazz.declaredFields)
            clazz = clazz.superclass
        }
        return fields
    }
    
    /**
     * Selects which argument layout the report methods use. It throws a NullPointerException if
     * adInfo.placement is null.
     */
    fun hasCustomPlatform(): Boolean = AdCodes.isCustomPlatform(adInfo.placement!!.id)

    override val timestamp: Long get() = creationTime

    /**
     * 首次开始加载
     */
    @CallSuper
    override fun load() {
        state = 1
        Logging.forTag(StringTable.decode("", "")).debug(
            StringTable.decode("", "") + this + StringTable.decode("", "") + uniqueId
        )
        loadStartTime = SystemClock.elapsedRealtime()

        // Both branches send the same values in different slots. On a custom platform, the leading
        // source slots get 0 and an empty string, and the placement id and unit id go later.
        // Otherwise, the placement id and unit id fill the source slots. Most report methods below
        // repeat this split.
        if (hasCustomPlatform()) {
            AdSdk.getClusterConfig().eventListener?.onAdLoad(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                0,
                "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
            )
        } else {
            AdSdk.getClusterConfig().eventListener?.onAdLoad(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                "",
                0,
            )
        }
    }

    abstract fun doShow(activity: Activity, adContainer: ViewGroup, callback: AdShowCallback?)

    @CallSuper
    override fun show(activity: Activity, adContainer: ViewGroup, showCallback: ShowCallback?) {
        // The callback is added before the activity check, so it also receives onAdError when the
        // activity is already finishing.
        if (showCallback != null) {
            showCallbacks.add(showCallback)
        }

        // Showing on a finishing or destroyed activity skips doShow and goes straight to
        // onRenderFailed, which leaves state at 5.
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            Logging.forTag(StringTable.decode("", "")).debug(
                StringTable.decode("", "") + this + StringTable.decode("", "") + uniqueId
            )
            doShow(activity, adContainer, showCallback)
        } else {
            Logging.forTag(StringTable.decode("", "")).debug(
                StringTable.decode("", "") + hashCode()
            )
            onRenderFailed(ErrorCode7006())
        }
        // 仅 200、300、400 类型注册 Activity 生命周期监听
        when (adInfo.code) {
            // Only codes 200, 300 and 400 register the tracker, and only when the SDK context is
            // the Application. This runs even after the render-failure path above.
            // unregisterTracking and destroy remove it again.
            200, 300, 400 -> {
                val context = AdSdk.getContext()
                when (context) {
                    is Application -> context.registerActivityLifecycleCallbacks(activityTracker)
                }
            }
        }
    }

    fun addLoadCallback(loadCallback: AdLoadListener) {
        loadCallbacks.add(loadCallback)
    }

    fun addShowCallback(showCallback: AdShowCallback) {
        showCallbacks.add(showCallback)
    }

    /**
     * 广告加载失败
     */
    @CallSuper
    open fun onLoadFailed(error: ApiError) {
        Logging.forTag(StringTable.decode("", "")).error(
            StringTable.decode("", "") + this + "" + error + StringTable.decode("", "") + uniqueId
        )
        state = 5
        loadCallbacks.forEach { it.onFailure(error) }
        loadCallbacks.clear()

        // Joins the request-failure status digits with the absolute error code, then parses the
        // result back to an Int. For example, a status of 3 and an error code of -102 give "3102",
        // which becomes 3102. A joined string beyond the Int range makes parseInt throw.
        val placementLog = AdResultCode.AD_REQUEST_FAILURE.status.toString() + abs(error.errorCode)
        if (hasCustomPlatform()) {
            AdSdk.getClusterConfig().eventListener?.onAdLoaded(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                0,
                "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                Integer.parseInt(placementLog),
                SystemClock.elapsedRealtime() - this.loadStartTime,
                null, ""
            )
        } else {
            AdSdk.getClusterConfig().eventListener?.onAdLoaded(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                "",
                0,
                Integer.parseInt(placementLog),
                SystemClock.elapsedRealtime() - this.loadStartTime,
                null, ""
            )
        }
    }

    /**
     * Called when ad has failed to load
     *
     * @param errorCode ad failed reason
     * @param errorMessage ad failed reason
     */
    fun failWithCode(errorCode: Int?, errorMessage: String?) {
        // A null error code becomes 0.
        onLoadFailed(ApiError(errorCode ?: 0, errorMessage))
    }

    open fun onLoadSuccess(sourceId: Int, cpmAdId: String, cpm: String, userInfoMap: Map<*, *>? = null, adid: String? = null) {
        // The price string is parsed as a Double and then truncated, so "12.9" becomes 12. A
        // non-numeric string throws here, before state changes or any listener is told.
        this.cpm = cpm.toDouble().toInt()
        state = 2
        requestTime = SystemClock.elapsedRealtime()
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        FormatUtils.append(builder, adInfo.adType, "", "")
        Logging.forTag(StringTable.decode("", "")).debug(
            builder.append(this.cpm)
                .append(StringTable.decode("", "")).append(sourceId)
                .append(StringTable.decode("", "")).append(cpmAdId)
                .append(StringTable.decode("", "")).append(requestTime - loadStartTime)
                .append(StringTable.decode("", "")).append(this)
                .append(StringTable.decode("", "")).append(uniqueId).toString()
        )
        // Unlike the other reports, this one has no custom-platform split. The caller's sourceId
        // and cpmAdId always fill the source slots, with result flag 1.
        AdSdk.getClusterConfig().eventListener?.onAdLoaded(
            uniqueId,
            adInfo.adType,
            adInfo.code ?: 0,
            sourceId,
            cpmAdId,
            adInfo.placement!!.id,
            adInfo.adUnitId ?: "",
            cpm.toDouble().toInt(),
            1,
            requestTime - loadStartTime,
            userInfoMap,
            adid ?: ""
        )
        // Load callbacks hear of success only after the listener event is sent, and then they are
        // cleared.
        loadCallbacks.forEach { it.onSuccess() }
        loadCallbacks.clear()
    }

    /**
     * On a custom platform, the source is reported as 0 and an empty id. Otherwise, the placement
     * id and unit id stand in as the source.
     */
    open fun onLoadSuccessWithPrice(cpm: String, userInfoMap: Map<*, *>? = null, adid: String? = null) {
        if (hasCustomPlatform()) {
            onLoadSuccess(0, "", cpm, userInfoMap, adid)
        } else {
            onLoadSuccess(adInfo.placement!!.id, adInfo.adUnitId ?: "", cpm, userInfoMap, adid)
        }
    }

    /**
     * Forwards its arguments unchanged to the listener, together with this ad's id, type and code.
     */
    fun reportErrorDetail(activity: Int, activityId: String, cpm: Int, code1: Int, code2: Int, msg: String) {
        AdSdk.getClusterConfig().eventListener?.onAdError(
            uniqueId,
            adInfo.adType,
            adInfo.code ?: 0,
            activity,
            activityId,
            cpm,
            code1,
            code2,
            msg
        )
    }

    /**
     * The custom-platform branch requires a non-null sourceId. A bid is truncated like a price, so
     * "7.5" is reported as 7. A null bid is reported as 0.
     */
    open fun reportClick(sourceId: Int?, ids: String?, bid: String?, adid: String? = null) {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        builder.append(this)
        builder.append(StringTable.decode("", ""))
        FormatUtils.append(builder, state, "", "")
        Logging.forTag(StringTable.decode("", "")).debug(
            builder.append(uniqueId).toString()
        )
        // Show callbacks hear of the click before the listener event is sent.
        showCallbacks.forEach { it.onAdClicked() }
        if (hasCustomPlatform()) {
            AdSdk.getClusterConfig().eventListener?.onAdClick(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                sourceId!!,
                ids ?: "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                if (bid != null) bid.toDouble().toInt() else 0,
                0,
                adid ?: ""
            )
        } else {
            AdSdk.getClusterConfig().eventListener?.onAdClick(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                "",
                if (bid != null) bid.toDouble().toInt() else 0,
                0,
                adid ?: ""
            )
        }
    }

    fun reportClickDefault(adid: String? = null) {
        reportClick(adInfo.placement?.id, adInfo.adUnitId, StringTable.decode("", ""), adid)
    }

    fun reportClickWithPrice(cpm: String, adid: String? = null) {
        reportClick(adInfo.placement?.id, adInfo.adUnitId, cpm, adid)
    }

    /**
     * Removes the lifecycle tracker, then reports the close to every show callback and to the
     * listener. The callbacks receive the source, unit id, price and adid last stored by
     * reportRendered or onLoadSuccess, plus the tracker's foreground time. Reading activityTracker
     * creates it if show never did.
     */
    fun unregisterTracking() {
        val currentTime = SystemClock.elapsedRealtime()
        val context = AdSdk.getContext()
        when (context) {
            is Application -> context.unregisterActivityLifecycleCallbacks(activityTracker)
        }
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        builder.append(this)
        builder.append(StringTable.decode("", ""))
        // The time the ad stayed on screen, measured from showTime as set by reportRendered.
        builder.append(currentTime - showTime)
        builder.append(StringTable.decode("", ""))
        FormatUtils.append(builder, state, "", "")
        Logging.forTag(StringTable.decode("", "")).debug(
            builder.append(uniqueId).toString()
        )
        for (callback in showCallbacks) {
            callback.onAdClosed(
                uniqueId,
                adInfo.adType,
                sourceId,
                cpmAdId,
                cpm.toLong(),
                this@BaseAd.activityTracker.foregroundTime,
                adid ?: ""
            )
        }
        // The close event carries 0 in both price slots, whatever the stored cpm is.
        if(hasCustomPlatform()){
            AdSdk.getClusterConfig().eventListener?.onAdClose(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                0,
                "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                0,
                adid ?: ""
            )
        }else{
            AdSdk.getClusterConfig().eventListener?.onAdClose(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                "",
                0,
                0,
                adid ?: ""
            )
        }
    }

    /**
     * 广告已展示
     */
    fun reportRendered(sourceId: Int?, cpmAdId: String?, cpm: String?, adid: String? = null) {
        // The stored source is overwritten only when a value is given. A null or empty cpmAdId
        // keeps the previous one for later use by unregisterTracking.
        if (sourceId != null) {
            this@BaseAd.sourceId = sourceId
        }
        if (cpmAdId != null && cpmAdId.isNotEmpty()) {
            this@BaseAd.cpmAdId = cpmAdId
        }

        state = 4
        showTime = SystemClock.elapsedRealtime()
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        builder.append(this)
        builder.append(StringTable.decode("", ""))
        FormatUtils.append(builder, adInfo.adType, "", "")
        Logging.forTag(StringTable.decode("", "")).debug(
            builder.append(showTime - requestTime)
                .append(StringTable.decode("", "")).append(sourceId)
                .append(StringTable.decode("", "")).append(cpmAdId)
                .append(StringTable.decode("", "")).append(cpm)
                .append(StringTable.decode("", "")).append(uniqueId).toString()
        )
        // Show callbacks are told before the price and adid are stored and before the listener
        // event is sent.
        showCallbacks.forEach { it.onAdShown() }

        // Only codes 200, 300 and 400 registered the tracker in show, so only those report its
        // foreground time; the others report 0.
        var showResultSkipTime: Long = 0
        if (adInfo.code == 200 || adInfo.code == 300 || adInfo.code == 400) {
            showResultSkipTime = this@BaseAd.activityTracker.foregroundTime
        }
        // A null price is stored as 0, and "3.7" is stored as 3. This overwrites the value set by
        // onLoadSuccess, which getPrice returns.
        this@BaseAd.cpm = if (cpm != null) cpm.toDouble().toInt() else 0
        this@BaseAd.adid = adid

        if (hasCustomPlatform()) {
            // This branch requires a non-null sourceId. The other branch falls back to 0 when
            // placement is null.
            AdSdk.getClusterConfig().eventListener?.onAdShowResult(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                sourceId!!,
                cpmAdId ?: "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                this@BaseAd.cpm,
                1,
                showTime - requestTime,
                showResultSkipTime,
                this@BaseAd.activityTracker.currentActivity,
                adid ?: ""
            )
        } else {
            AdSdk.getClusterConfig().eventListener?.onAdShowResult(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement?.id ?: 0,
                adInfo.adUnitId ?: "",
                0,
                "",
                this@BaseAd.cpm,
                1,
                showTime - requestTime,
                showResultSkipTime,
                this@BaseAd.activityTracker.currentActivity,
                adid ?: ""
            )
        }
    }

    /**
     * These fields are declared after the methods, but they are still initialized at construction
     * in textual order. The sourceId initializer makes construction throw when placement is null.
     */
    private var adid: String? = null
    private var cpm = 0
    private var sourceId: Int = adInfo.placement!!.id
    private var cpmAdId: String = adInfo.adUnitId ?: ""

    fun reportRenderedDefault(adid: String? = null) {
        // The price string comes from StringTable and must parse as a number in reportRendered.
        reportRendered(adInfo.placement?.id, adInfo.adUnitId, StringTable.decode("", ""), adid)
    }

    fun reportRenderedWithPrice(cpm: String, adid: String? = null) {
        reportRendered(adInfo.placement?.id, adInfo.adUnitId, cpm, adid)
    }

    /**
     * 广告渲染失败
     */
    fun onRenderFailed(error: ApiError) {
        // Every show callback gets onAdError. The listener then receives the render-failure status
        // with zero prices and no activity.
        state = 5
        Logging.forTag(StringTable.decode("", "")).debug(
            StringTable.decode("", "") + this.hashCode() + StringTable.decode("", "") + (SystemClock.elapsedRealtime() - requestTime) + StringTable.decode("", "") + error + StringTable.decode("", "") + uniqueId
        )
        showCallbacks.forEach { it.onAdError(error) }

        if (hasCustomPlatform()) {
            AdSdk.getClusterConfig().eventListener?.onAdShowResult(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                0,
                "",
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                AdResultCode.AD_RENDER_FAILURE.status,
                showTime - requestTime,
                0,
                null,
                ""
            )
        } else {
            AdSdk.getClusterConfig().eventListener?.onAdShowResult(
                uniqueId,
                adInfo.adType,
                adInfo.code ?: 0,
                adInfo.placement!!.id,
                adInfo.adUnitId ?: "",
                0,
                "",
                0,
                AdResultCode.AD_RENDER_FAILURE.status,
                showTime - requestTime,
                0,
                null,
                ""
            )
        }
    }

    /**
     * ad render fail with code
     *
     * @param code     ad failed reason
     * @param msg      ad failed reason
     */
    fun renderFailWithCode(code: Int?, msg: String?) {
        // A null code becomes 0.
        onRenderFailed(ApiError(code ?: 0, msg))
    }

    fun getPrice2(): Int {
        return state
    }

    @CallSuper
    override fun destroy() {
        // Sets the terminal state and unregisters the lifecycle tracker. The callback sets are
        // left as they are.
        state = 6
        Logging.forTag(StringTable.decode("", "")).debug(
            StringTable.decode("", "") + this + StringTable.decode("", "") + uniqueId
        )
        val context = AdSdk.getContext()
        when (context) {
            is Application -> context.unregisterActivityLifecycleCallbacks(activityTracker)
        }
    }

    /**
     * Returns the price last stored by onLoadSuccess or reportRendered.
     */
    open fun getPrice(): Int = cpm

    fun getUniqueId(): String = uniqueId

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // While showing, an ad that is not an AdCallback survives the activity's destruction by
        // stepping back to state 2 instead of being destroyed.
        if (state == 3) {
            if (this !is AdCallback) {
                state = 2
                return
            }
        }
        destroy()
    }

    /**
     * An empty hook that subclasses may override.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    /**
     * Created on first access. The same instance is registered in show and unregistered later, so
     * both calls refer to one object. Because both delegates are lazy, the order of declaration
     * against activityEventReporter does not matter.
     */
    val activityTracker: ActivityLifecycleTracker by lazy {
        ActivityLifecycleTracker(activityEventReporter)
    }

    private val activityEventReporter: ActivityEventReporter by lazy { ActivityEventReporter() }

    /**
     * An inner class, so it can read the enclosing ad's adInfo. While the tracker is registered,
     * each activity creation fires onAdShow with that activity.
     */
    inner class ActivityEventReporter : BaseTask() {
        override fun onActivityCreated(activity: Activity) {
            AdSdk.getClusterConfig().eventListener?.onAdShow(
                adInfo.adType,
                adInfo.code ?: 0,
                activity
            )
        }
    }

    companion object {

        @JvmStatic
        fun noOp() {
            // No-op
        }
    }
}
