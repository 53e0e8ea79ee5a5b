/*
 * Adapts a server-to-server bidding reward video source to the mediation SDK's custom loader
 * contract. load() sends a bid request off the main thread and reports only the bid price.
 * receiveBidResult() then posts the win or loss notice, and only after that creates and loads the
 * actual reward video ad with the bid token. showAd() either shows the loaded ad at once or stores
 * the Activity so that onADLoad() can show it. The fields hold the state these steps share: bid
 * and extraData come from load(), rewardVideoAD and adLoaded from loadAd(), and activity from
 * showAd().
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import util.StringTable;

import Logging.LogHolder;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {
    public static final String TAG = StringTable.decode("", "") + "GdtS2SCustomerReward";

    public Context context;
    public String slotId;
    public IMediationAdSlot mediationAdSlot;
    /**
     * Volatile because loadAd() assigns it on a worker thread started by receiveBidResult(), while
     * showAd() reads it on the main thread; onDestroy() clears it.
     */
    public volatile RewardVideoAD rewardVideoAD;
    /**
     * First bid of the first seat in the bid response, set by load(); isReadyCondition() treats
     * its presence alone as ready.
     */
    public Bid bid;
    /**
     * Token from the bid response, handed to the ad constructor in loadAd().
     */
    public String extraData;
    /**
     * Set true in onADLoad() and false in onError(); showAd() shows immediately only when it is
     * true.
     */
    public boolean adLoaded;
    /**
     * Activity remembered by showAd() when the ad has not loaded yet, so that onADLoad() can show
     * it.
     */
    public Activity activity;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardVideoAD = null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs as a task on S2SThreadUtils while the caller waits for it, so the bid
        // field is read on that thread.
        Future<MediationConstant.AdIsReadyStatus> submit = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if(bid != null){
                    LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // Waits at most 500 ms; a timeout, an interruption or a task failure lands in the
            // catch below and reports not ready.
            MediationConstant.AdIsReadyStatus state = submit.get(500, TimeUnit.MILLISECONDS);
            if(state != null) {
                LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + state + StringTable.decode("", "") + GdtS2SCustomerReward.this);
                return state;
            }

            LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        catch (Exception e) {
            e.printStackTrace();
            LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    public boolean isClientBidding() {
        // Reads the bidding type from the base loader: 1 means client bidding here, 2 means server
        // bidding, and any other value means neither.
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
        this.context = context;
        // The same slot id is used for the bid request and later for the ad created in loadAd().
        this.slotId = mediationCustomServiceConfig.getADNNetworkSlotId();
        this.mediationAdSlot = adSlot.getMediationAdSlot(); // 媒体传入的广告加载信息
        // The network request runs on a background thread so load() returns at once; the result is
        // reported later through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest instance = GDTS2SRequest.INSTANCE;
                BidRequest url = instance.buildBidRequest(context, slotId);
                BidResponse bidResponse = instance.sendBidRequest(url);

                // Any missing layer counts as no fill: a null response, a null id, no seat bids,
                // or a first seat with no bids. Only the first seat and its first bid are used
                // below.
                if(bidResponse == null || bidResponse.id == null || bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()){
                    // 如果竞价响应为空，代表当前没有广告填充，这里报错无广告填充
                    LogHolder.withTag(StringTable.decode("", "")).error(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                    callLoadFail(40000, StringTable.decode("", ""));
                    return;
                }

                extraData = bidResponse.token;
                bid = bidResponse.seatBids.get(0).bids.get(0);
                // Negative prices are reported as 0, so -1.5 becomes 0 while 3.2 stays 3.2.
                float price = bid.price < 0 ? 0 : bid.price;
                // Only the price is reported here; the ad itself is not created until
                // receiveBidResult() calls loadAd().
                callLoadSuccess(price);
                LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + price + StringTable.decode("", "") + GdtS2SCustomerReward.this);
            }
        });
    }

    @Override
    public void receiveBidResult(final boolean win, final double winPrice, final int loseReason, Map<String, Object> adapterExtra) {
        // Both branches post the outcome on a worker thread and then call loadAd(), so the ad is
        // created whether the bid won or lost; they differ only in the notice URL and the values
        // sent.
        if(win) {
            LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + bid.price + StringTable.decode("", "") + winPrice + StringTable.decode("", "") + GdtS2SCustomerReward.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // 竞胜异步回传
                    GDTS2SRequest instance = GDTS2SRequest.INSTANCE;
                    // The win notice goes to the bid's nurl with status 1 and the bid's own price,
                    // not winPrice.
                    instance.sendBidCallback(new BidCallbackData(bid.nurl, 1, bid.price, null, null, null));

                    // 加载广告
                    loadAd(context);
                }
            });
        } else {
            LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + bid.price + StringTable.decode("", "") + winPrice + StringTable.decode("", "") + GdtS2SCustomerReward.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // 竞败异步回传
                    GDTS2SRequest instance = GDTS2SRequest.INSTANCE;
                    // The loss notice goes to the bid's lurl with status 2 and the extra values 2
                    // and 1, again with the bid's own price.
                    instance.sendBidCallback(new BidCallbackData(bid.lurl, 2, bid.price, 2, 1, null));

                    // 加载广告
                    loadAd(context);
                }
            });
        }
    }

    @Override
    public void showAd(final Activity activity) {
        LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
        // Both branches touch the ad or the stored Activity, and they run on the main thread.
        S2SThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAD != null && adLoaded) {
                    LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                    int ecpm = rewardVideoAD.getECPM();
                    // The ad's own ECPM is fed back as the bid ECPM before showing; onADLoad()
                    // does the same before its deferred show.
                    rewardVideoAD.setBidECPM(ecpm);
                    rewardVideoAD.showAD(activity);
                } else if (bid != null) {
                    // 广告尚未加载完成，记下Activity，加载完成后再展示
                    LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                    // Stored for onADLoad() to use; if there is neither a loaded ad nor a bid, the
                    // call does nothing at all.
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    /**
     * Creates a new ad on each call and replaces rewardVideoAD; the listener relays each ad event
     * to the matching mediation callback.
     */
    public final void loadAd(Context context) {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);
                // Marked loaded before the Activity check, so a later showAd() call also shows
                // directly.
                adLoaded = true;
                if(activity != null){
                    LogHolder.withTag(StringTable.decode("", "")).debug(StringTable.decode("", "") + GdtS2SCustomerReward.this);

                    int ecpm = rewardVideoAD.getECPM();
                    rewardVideoAD.setBidECPM(ecpm);

                    rewardVideoAD.showAD(activity);
                }
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                // 广告展示的时候调用
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
                // 广告展示的时候调用
            }

            @Override
            public void onReward(final Map<String, Object> map) {
                // 广告奖励发放的时候调用
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return map;
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClick() {
                // 广告点击的时候调用
                callRewardVideoAdClick();
            }

            @Override
            public void onADClose() {
                // 广告关闭的时候调用
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // Clearing the flag makes a later showAd() store the Activity instead of showing.
                adLoaded = false;
                // 广告加载失败
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    // A null error still reports failure, using the same 40000 code as the no-fill
                    // case in load().
                    callLoadFail(40000, StringTable.decode("", ""));
                }
            }
        };

        // Muted defaults to false when no slot info was passed in, so the constructor gets true;
        // it always receives the opposite of muted.
        boolean muted = false;
        if(mediationAdSlot != null){
            // 判断静音
            muted = mediationAdSlot.isMuted();
        }
        // extraData carries the bid token from load(); loadAD() starts loading, which ends in
        // onADLoad() or onError().
        rewardVideoAD = new RewardVideoAD(context, slotId, rewardVideoADListener, !muted, extraData);
        rewardVideoAD.loadAD();
    }
}
