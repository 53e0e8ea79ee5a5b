/*
 * Fits a server-to-server bid for an interstitial into the mediation loader's custom-loader
 * lifecycle. load runs on a worker thread. It builds and sends a bid request, keeps the first bid
 * of the first seat, and reports that bid's price to the mediation layer as the eCPM. Once the
 * mediation layer reports the auction outcome through receiveBidResult, a notice goes to the bid's
 * URL, and only then is the interstitial creative loaded with the saved request id. showAd either
 * shows the ad at once or parks the activity so that onADReceive can show it; the fields carry
 * this state between the worker and main threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.util2.StringTable;

import Logging.LogHolder;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial
        extends MediationCustomInterstitialLoader {

    public static final String TAG = "GdtS2SCustomerInterstitial";
    /**
     * Set only when load receives an Activity context, and used later as the context for the
     * creative.
     */
    public Activity activity;
    public String placementId;

    /**
     * The first bid of the first seat, kept on a successful load; the readiness check, the
     * pending-show branch and both bid notices read it.
     */
    public Bid bid;
    public String requestId;

    /**
     * Set true by onADReceive and false by onNoAD; showAd shows immediately only when this is true
     * and ad is non-null.
     */
    public boolean adReceived;
    /**
     * Written on worker threads in loadAd and onDestroy and read on the main thread in showAd,
     * hence volatile.
     */
    public volatile UnifiedInterstitialAD ad;

    /**
     * Holds the activity from a show request that arrived before the creative did.
     */
    public Activity showActivity;

    /**
     * Compares the configured bidding type with a fixed code; neither this method nor
     * isServerBidding is called within this class.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + this);

        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The creative needs an Activity, so any other context fails with code 40000 and
                // sends no bid request.
                if (context instanceof Activity) {
                    activity = (Activity) context;

                    placementId = serviceConfig.getADNNetworkSlotId();

                    BidRequest bidRequest = GDTS2SRequest.INSTANCE.buildBidRequest(context, placementId);
                    BidResponse bidResponse = GDTS2SRequest.INSTANCE.sendBidRequest(bidRequest);
                    // A response counts only if it has an id and its first seat holds at least one
                    // bid; anything else reports a load failure.
                    if (bidResponse != null &&
                            bidResponse.id != null &&
                            !bidResponse.seatBids.isEmpty() &&
                            !bidResponse.seatBids.get(0).bids.isEmpty()) {

                        requestId = bidResponse.requestId;
                        bid = bidResponse.seatBids.get(0).bids.get(0);

                        // Negative prices are clamped, so a price of -1.5 is reported as 0, while
                        // 3.2 is passed on as 3.2.
                        float ecpm = bid.price;
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        // Success is reported with the bid price alone; the creative is not
                        // fetched until receiveBidResult calls loadAd.
                        callLoadSuccess(ecpm);

                        LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + ecpm + StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    } else {
                        callLoadFail(40000, StringTable.decode("", ""));
                        LogHolder.getLogger(StringTable.decode("", "")).e(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    }
                } else {
                    LogHolder.getLogger(StringTable.decode("", "")).e(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    callLoadFail(40000, StringTable.decode("", ""));
                }
            }
        });
    }

    /**
     * Builds the creative with the activity field saved by load, not with the argument, then
     * starts loading.
     */
    public final void loadAd(Activity activity) {

        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                //S2S放在外面回调了，这里不能再回调。
                adReceived = true;
                // A show request that came in before the creative arrived is served here with the
                // stored activity.
                if (showActivity != null) {
                    LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    // The ad's own eCPM is written back as its bid eCPM just before show, the same
                    // steps showAd takes.
                    int ecpm = ad.getECPM();
                    ad.setBidECPM(ecpm);
                    ad.show(showActivity);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                adReceived = false;
                // The creative's error code and message are forwarded; a null error falls back to
                // code 40000.
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringTable.decode("", ""));
                }
            }

            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            // Exposure, not opening, is what the mediation layer receives as the show callback.
            @Override
            public void onADExposure() {
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };

        // The requestId saved from the bid response is passed so the creative load is tied to that
        // response.
        ad = new UnifiedInterstitialAD(this.activity, placementId, adListener, null, requestId);

        ad.loadAD();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness is judged on the worker thread from bid alone, so it can report ready before
        // the creative has arrived.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });


        try {
            // Waits at most 500 ms; a timeout, an interruption or an exception from the task all
            // end in the catch block and return AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + adIsReadyStatus + StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                return adIsReadyStatus;
            } else {
                LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Runs on the main thread, where ad and adReceived are read and show is called.
        S2SThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null && adReceived) {
                    LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                    int ecpm = ad.getECPM();
                    ad.setBidECPM(ecpm);
                    ad.show(activity);
                } else if (bid != null) {
                    showActivity = activity;
                    LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean success, double winnerPrice, int lossReason, Map<String, Object> extraInfo) {
        // On a win, the notice goes to bid.nurl with status 1; on a loss, it goes to bid.lurl with
        // status 2 and the fixed values 2 and 1.
        if (success) {
            LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + bid.price + StringTable.decode("", "") + winnerPrice + StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.nurl, 1,
                            bid.price, null, null, null));

                    // The creative is loaded only after the notice is sent, on the same worker
                    // thread.
                    loadAd(activity);
                }
            });
        } else {
            LogHolder.getLogger(StringTable.decode("", "")).d(StringTable.decode("", "") + bid.price + StringTable.decode("", "") + winnerPrice + StringTable.decode("", "") + GdtS2SCustomerInterstitial.this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.lurl, 2,
                            bid.price, 2, 1, null));

                    // After a loss, the creative is still loaded, just as after a win.
                    loadAd(activity);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the creative on a worker thread and clears ad, so a later showAd call no longer
        // shows it.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    ad.destroy();
                    ad = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
