/*
 * Callback interface through which the ad code reports each ad's lifecycle: load start, load
 * result, show, show result, click, close, playback completion and request errors. Most callbacks
 * carry the same identifying set of uuid, slot, model, platform, ad id, waterfall platform,
 * waterfall id and price. Later-stage events add a result, a duration or a request id.
 * onAdComplete and onAdLoad have no requestId. onAdError uses platformAdId instead of adId, has no
 * waterfall fields, and reports two codes plus a full message.
 */
package ad.load

import android.app.Activity

// 广告展示追踪监听
interface TrackListener {

    /**
     * Carries only the slot and model ids and an optional activity, without the identifying set
     * the other callbacks take.
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)
    /**
     * Unlike onAdShow, this reports the full identifying set with a result, two durations
     * (timeLength and activityTime), the activity and a request id.
     */
    fun onAdShowResult(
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
    )

    /**
     * 广告点击
     */
    fun onAdClick(
        uuid: String,
        slotId: Int,      //展示位
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * 广告加载结果
     */
    fun onAdLoaded(
        uuid: String,
        slotId: Int,      //展示位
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
    )

    /**
     * 广告开始加载
     */
    fun onAdLoad(
        uuid: String,
        slotId: Int,      //展示位
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    )

    /**
     * 广告关闭
     */
    //广告关闭
    fun onAdClose(
        uuid: String,
        slotId: Int,      //展示位
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    //广告播放结果
    fun onAdComplete(
        uuid: String,
        slotId: Int,      //展示位
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    )

    //广告请求错误上报
    fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    )
}
