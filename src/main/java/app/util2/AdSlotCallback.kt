/*
 * Receives ad lifecycle callbacks through TrackListener (error, load start, loaded, show result,
 * click, close) and forwards each to AdManagerHolder reporting. For some modelId values it also
 * sends a TaskReportDotRequest through launchReport, which runs in a coroutine tied to the process
 * lifecycle. The only state is the reported flag, which persists across calls on the same
 * instance, so the first-reward report fires once per instance. Show results for modelId 300 or
 * 400 also update the user's ad count and trigger the next ad load unless TaskCenter says the task
 * is completed.
 */
package app.util2

import ads.loader.AdSlotManager
import app.adreporter.AdManagerHolder
import adnode.AdActionType
import ad.load.TrackListener
import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import address.ApiClient
import address.ApiCommonHolder
import com.app.mobile.ui.core.getSessionTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import eventbus.EventBus as Dispatcher
import eventbus.ServiceLocator
import logging.LogHolder
import ad.mediation.callback.ShowCounter
import org.json.JSONObject
import app.protocol.Placeholder
import app.reward.dialog.TaskStatusManager
import support.FlowFactory
import app.base.LifecycleScopeFactory
import support.ParserFactory
import app.task.TaskCenter
import app.time.TimeTracker
import userinfo.UserInfoHolder

/**
 * onAdShow and onAdComplete have empty bodies, so those two events produce no report from this
 * listener.
 */
class AdSlotCallback : TrackListener {
    // Set after the first qualifying load has been reported
    @JvmField
    var reported = false

    /**
     * Every error is sent to reportError together with the current ShowCounter.attemptCount. An
     * error whose code0 or code1 equals -8 is also logged in full before that report, so such
     * errors are both logged and reported.
     */
    override fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        // 额外处理错误码-8
        if (code0 == -8 || code1 == -8) {
            // The debug line joins slot, modelId, platformId, platformAdId, both codes and the
            // full message into one string, so the whole failure context appears in a single log
            // entry.
            LogHolder.Log2.getLogger(StringDecoder.decode("", ""))
                .d(
                    "" + slotId +
                            ",modelId" + modelId +
                            ",platformId:" + platformId +
                            ",platformAdId:" + platformAdId +
                            ",code0:" + code0 +
                            ",code1:" + code1 +
                            ",fullMessage:" + fullMessage
                )
        }

        // 所有错误的通用上报
        AdManagerHolder.reportError(
            uuid,
            slotId,
            modelId,
            platformId,
            platformAdId,
            price,
            code0,
            code1,
            fullMessage,
            ShowCounter.attemptCount
        )
    }

    override fun onAdLoaded(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    ) {
        // The LOADED report is sent for every successful load, before any of the modelId or slotId
        // branches below.
        AdManagerHolder.report(
            AdActionType.LOADED,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            result,
            timeLength,
            requestId
        )

        // A non-null, non-empty contentMap is turned into JSON and sent as a detail report. A null
        // or empty map falls back to the simple report with ids only, so exactly one of the two
        // reports is sent per load.
        if (contentMap != null && contentMap.isNotEmpty()) {
            val jsonObject = JSONObject()
            contentMap.forEach {
                // Keys go through toString, so non-String keys still become JSON names. Two keys
                // with the same string form overwrite each other, and only the later value stays.
                // For example, the map {"a"=1} becomes {"a":1}.
                jsonObject.put(it.key.toString(), it.value)
            }
            val jsonMap = jsonObject.toString()
            AdManagerHolder.reportRewardDetail(
                uuid,
                slotId,
                modelId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price,
                modelId,
                jsonMap
            )
        } else {
            AdManagerHolder.reportRewardSimple(
                uuid,
                slotId,
                modelId,
                platformId,
                adId
            )
        }
        // Only modelId 400 also sends the backend dot report on load. The price is widened to Long
        // because launchReport takes a Long.
        if (modelId == 400) {
            launchReport(
                AdActionType.LOADED,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result,
                timeLength
            )
        }
        // For modelId 100, 200, 300 or 400 the price is reported as eCPM. The reported flag is set
        // before reportFirstReward, so only the first such load on this instance reaches it. A
        // later load with modelId 200, for example, still reports eCPM but skips
        // reportFirstReward.
        if (modelId == 100 || modelId == 200 || modelId == 300 || modelId == 400) {
            UserInfoHolder.INSTANCE.reportEcpm(price)
            if (!reported) {
                reported = true
                AdManagerHolder.reportFirstReward(
                    slotId,
                    platformId,
                    adId,
                    price
                )
            }
        }
        // Slots 1010, 1012 and 1014 report the ad to TaskStatusManager. Slot 1012 stops there,
        // while 1010 and 1014 also go through the block below.
        if (slotId == 1010 ||
            slotId == 1012 ||
            slotId == 1014
        ) {
            TaskStatusManager.reportAd(uuid, slotId, platformId, adId, price)
        }
        if (slotId == 1010 || slotId == 1014) {
            LogHolder.Log2.getLogger(StringDecoder.decode("", ""))
                .d("" + price)
            // setAdCount receives the price of the loaded ad, which was logged on the line above.
            TaskStatusManager.setAdCount(price)
        }
    }

    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
    }

    override fun onAdShowResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    ) {
        AdManagerHolder.report(
            AdActionType.SHOW,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            result,
            timeLength,
            requestId
        )
        // For modelId 300 or 400, a show increments the user's ad count and sends the SHOW dot
        // report. While TaskCenter is not completed it also starts the next load: slot 2000 after
        // a 400 show, slot 1030 after a 300 show.
        if (modelId == 300 || modelId == 400) {
            UserInfoHolder.INSTANCE.incrementAdCount()
            launchReport(
                AdActionType.SHOW,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result,
                timeLength
            )
            if (!TaskCenter.instance.isCompleted()) {
                if (modelId == 400) {
                    AdSlotManager.instance.loadAd(2000)
                } else {
                    AdSlotManager.instance.loadAd(1030)
                }
            }
        }
        // For modelId 100 or 400 the price is reported as eCPM on show. modelId 400 therefore
        // passes through both this block and the one above, while 300 increments the count but
        // reports no eCPM here.
        if (modelId == 100 || modelId == 400) {
            UserInfoHolder.INSTANCE.reportEcpm(price)
        }
        if (slotId == 1022 && getSessionTag() != StringDecoder.decode("", "")) {
            getSessionTag() == StringDecoder.decode("", "")
        }
    }

    override fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // canChangeIcon is cleared before anything else runs in the click handler. Click reports
        // use a fixed result of 1 because no result value is passed to this callback.
        ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        AdManagerHolder.report(
            AdActionType.CLICK,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            timeLength,
            requestId
        )

        // Only modelId 300 or 400 sends the CLICK dot report, with the same fixed result of 1.
        if (modelId == 300 || modelId == 400) {
            launchReport(
                AdActionType.CLICK,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                result = 1,
                timeLength
            )
        }
        // The background check runs in a coroutine scope bound to the process lifecycle owner, so
        // it does not block the callback thread.
        val lifeO = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create(
            "",
            "",
            lifeO,
            lifeO
        ).launch {
            // Waiting 500 ms means isInBackground is read half a second after the click rather
            // than at the moment of the callback.
            delay(500)
            LogHolder.Log2.getLogger(StringDecoder.decode("", ""))
                .d(
                    "onSlotClick:slot:" + slotId +
                            ", isInBackground:${ApplicationLifecycleObserver.isInBackground}"
                )
            // A Placeholder event is posted, keyed by its class name with a zero delay, only when
            // the app is in the background at that point.
            if (ApplicationLifecycleObserver.isInBackground) {
                ServiceLocator.instance.get(Dispatcher::class.java)
                    .postDelayed(
                        Placeholder::class.java.name,
                        Placeholder(),
                        0
                    )
            }
        }
    }

    override fun onAdClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // Close events are logged with slot and requestId, then reported as CLOSE with a fixed
        // result of 1. No dot report is sent for a close.
        LogHolder.Log2
            .log("onSlotClose:" + "slot:" + slotId + ", requestId:" + requestId)
        AdManagerHolder.report(
            AdActionType.CLOSE,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            timeLength,
            requestId
        )
    }

    override fun onAdLoad(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        // Load start is reported with fixed values: result 1, time length 0 and an empty
        // requestId, because this callback receives none of them.
        AdManagerHolder.report(
            AdActionType.LOAD,
            uuid,
            slotId,
            modelId,
            platformId,
            adId,
            waterfallPlatformId,
            waterfallId,
            price,
            1,
            0L,
            ""
        )

        // modelId 300 or 400 also sends the LOAD dot report with the same fixed result and zero
        // time length.
        if (modelId == 300 || modelId == 400) {
            launchReport(
                AdActionType.LOAD,
                uuid,
                slotId,
                platformId,
                adId,
                waterfallPlatformId,
                waterfallId,
                price.toLong(),
                1,
                0L
            )
        }
    }

    override fun onAdComplete(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    ) {
    }

    /**
     * Sends the ad action report from the process lifecycle scope.
     *
     * @param actionType     The action type.
     * @param uuid           The uuid.
     * @param slotId         The slot id.
     * @param platformId     The platform id.
     * @param adId           The ad id.
     * @param waterfallId    The waterfall id.
     * @param wfId           The wf id.
     * @param price          The price.
     * @param result         The result.
     * @param timeLength     The time length.
     */
    fun launchReport(
        actionType: AdActionType,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        // Each call creates its own coroutine scope from the process lifecycle owner, so reports
        // run independently of one another.
        val lifeO = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create(
            "",
            "",
            lifeO,
            lifeO
        ).launch {
            // ts is in seconds, from integer division of currentTime() by 1000. For example,
            // 12,345 becomes 12. The Int waterfallId parameter fills wfid and the String wfId
            // fills wfadid; callers pass waterfallPlatformId and waterfallId in that order.
            val request = RewardAdReportDot.TaskReportDotRequest.newBuilder()
                .setCommon(ApiCommonHolder.INSTANCE.buildCommon())
                .setTs(TimeTracker.instance.currentTime() / 1000)
                .setUuid(uuid)
                .setActtype(actionType.typeCode)
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId)
                .setWfid(waterfallId)
                .setWfadid(wfId)
                .setPr(price)
                .setResult(result)
                .setTl(timeLength)
                .build()
            // The response is parsed as CommonResponse only so that the flow can complete. catch
            // drops any error and collect ignores every emitted value.
            val call = ApiClient.INSTANCE.post(StringDecoder.decode("", ""), request)
            val parser = ParserFactory.forType(Response.CommonResponse::class.java)
            // Failures and responses are both ignored
            FlowFactory.toFlow("", "", parser, call, parser)
                .catch { }
                .collect { }
        }
    }
}
