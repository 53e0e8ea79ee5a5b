/*
 * Wraps a server-to-server bid for a Tencent splash ad as a custom splash loader for the mediation
 * SDK. load() requests a bid in the background and reports its clamped price through
 * callLoadSuccess. receiveBidResult() then reports the win or loss notice and starts
 * fetchSplashAd(), whose listener turns SplashAD events into mediation callbacks. showAd() and
 * onADLoaded() may run in either order: whichever runs second shows the ad, sharing state through
 * splashAd, adValid, bid and adContainer.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import app.util2.StringDecoder;

import Logging.LogHolder;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {
    public static final String logTag = StringDecoder.decode("", "");

    public Context context;
    public String adnSlotId;
    public String bidId;
    /**
     * First bid of the first seat from the last bid response; isReadyCondition and showAd treat a
     * non-null value as a successful load.
     */
    public Bid bid;
    /**
     * Only assigned by fetchSplashAd and cleared in onDestroy, so it stays null until the bid
     * result has been received.
     */
    public volatile SplashAD splashAd;
    /**
     * Container passed to showAd before the ad finished loading; onADLoaded shows the ad into it
     * once the ad becomes valid.
     */
    public ViewGroup adContainer;
    /**
     * Set only by the fetch listener: true after onADLoaded with enough time left, false after
     * onNoAD or a near-expired load.
     */
    public boolean adValid;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    /**
     * Returns at once after storing the context and slot id; the network bid request runs on a
     * background thread, and its outcome arrives later through callLoadSuccess or callLoadFail.
     */
    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);

        this.context = context;

        adnSlotId = serviceConfig.getADNNetworkSlotId();

        S2SThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest tkSdk = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = tkSdk.sendBidRequest(
                        tkSdk.buildBidRequest(context, adnSlotId));

                // An empty response, a missing id, no seats or no bids in the first seat all end
                // in the same load failure with code 40000.
                if (bidResponse == null || bidResponse.id == null ||
                        bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                    LogHolder.tag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return;
                }

                // The bid id is kept because fetchSplashAd passes it to the SplashAD constructor.
                bidId = bidResponse.bidId;
                bid = bidResponse.seatBids.get(0).bids.get(0);
                // A negative bid price is reported as zero, e.g. -3.5 becomes 0, while 12.8 is
                // passed on unchanged.
                float outerPrice = bid.price < 0 ? 0 : bid.price;
                callLoadSuccess(outerPrice);
                LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + outerPrice + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
            }
        });
    }

    /**
     * Readiness depends only on whether a bid was stored; the check runs as a task on
     * S2SThreadUtils, and the caller blocks for it.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> f = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            // Waits at most 500 ms; a timeout, interruption or failure in the task throws, is
            // caught below and ends as not ready.
            MediationConstant.AdIsReadyStatus status = f.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + this);
                return status;
            } else {
                LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception from the wait.
        LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * The work is posted to the UI thread, so this returns before the ad is shown or the container
     * is stored.
     */
    @Override
    public void showAd(final ViewGroup container) {
        LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows at once only if fetchSplashAd has produced an ad that onADLoaded marked
                // valid.
                if (splashAd != null && adValid && container != null) {
                    LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    container.removeAllViews();
                    // The price is truncated to whole units, e.g. 12.8 becomes 12.
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(container);
                } else if (bid != null ) {
                    LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                    adContainer = container;
                }
            }
        });
    }

    /**
     * Both outcomes report to the bid's notice URL on a background thread and then fetch the
     * splash ad, so an ad is fetched whether the bid won or lost.
     */
    @Override
    public void receiveBidResult(boolean win, double winPrice, int lossReason, @Nullable Map<String, Object> extraInfo) {
        if (win) {
            LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winPrice + StringDecoder.decode("", "") + this);

            S2SThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // A win is reported to the bid's nurl, with the stored bid price.
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.nurl,
                            1, bid.price, null, null, null));
                    fetchSplashAd(context);
                }
            });
        } else {
            LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price + StringDecoder.decode("", "") + winPrice + StringDecoder.decode("", "") + this);

            S2SThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // A loss is reported to the bid's lurl, with extra numeric fields that the win
                    // notice leaves null.
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.lurl,
                            2, bid.price, 2, 1, null));

                    fetchSplashAd(context);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference stops a later showAd from showing this ad, because showAd checks
        // for null first.
        splashAd = null;
    }

    /**
     * Builds a fresh SplashAD each call, replacing any earlier one, and only fetches it; display
     * is left to showAd or onADLoaded.
     */
    public final void fetchSplashAd(Context context) {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Marking the ad invalid keeps a later showAd from displaying it; the failure goes
                // to the mediation SDK with the SDK's code when there is an error object.
                adValid = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000,
                            StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The expiry time is measured on the elapsedRealtime clock, e.g. expiring at
                // 120000 when the clock reads 119200 leaves 800 ms, so the load is treated as
                // failed.
                long remaining = expireTimestamp - SystemClock.elapsedRealtime();
                LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + remaining + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);

                // The ad is only usable if more than a second remains before it expires
                if (remaining > 1000) {
                    adValid = true;
                    // A showAd call that arrived before loading finished left its container here,
                    // so the ad is shown now without another showAd.
                    if (adContainer != null) {
                        LogHolder.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + expireTimestamp + StringDecoder.decode("", "") + remaining + StringDecoder.decode("", "") + GdtS2SCustomerSplash.this);
                        adContainer.removeAllViews();
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(adContainer);
                    }
                } else {
                    adValid = false;
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }
        };
        // Assigned before fetchAdOnly so that the listener's onADLoaded can find splashAd and show
        // it.
        splashAd = new SplashAD(context, adnSlotId, splashADListener, 3000, bidId);
        splashAd.fetchAdOnly();
    }


}
