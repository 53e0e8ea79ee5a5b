package ad.load

import android.app.Activity

// 广告展示追踪监听
interface TrackListener {

    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)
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
     * 广告播放完毕
     */
    fun onAdEnd(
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
     * 广告激励
     */
    //视屏奖励
    fun onAdReward(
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
     * 广告竞价
     */
    //广告竞价
    fun onAdBid(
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
