// Stand-in for GroMore/Pangle's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): each load fills on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import standin.AdStandIn;

/**
 * Every load is filled locally on the main looper with no network request, so it never reports a
 * no-fill. It only errs when the context is null, and it returns at least one ad even for a count
 * of zero. The video loads report both cached callbacks right after loading.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) { this.context = context; }

    /** Fills slot.getAdCount() ads, or reports that there is no context to show them in. */
    private <T> void fill(AdSlot slot, CommonListener listener, java.util.function.Function<Context, T> make, java.util.function.Consumer<List<T>> done) {
        AdStandIn.post(() -> {
            if (context == null) { listener.onError(40000, "no context to show the ad in"); return; }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(make.apply(context));
            done.accept(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        fill(slot, listener, c -> new TTNativeExpressAd(c, slot), listener::onNativeExpressAdLoad);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        fill(slot, listener, c -> new TTFeedAd(c, slot), listener::onFeedAdLoad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        fill(slot, listener, c -> new TTFullScreenVideoAd(slot), ads -> {
            listener.onFullScreenVideoAdLoad(ads.get(0));
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ads.get(0));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        fill(slot, listener, c -> new TTRewardVideoAd(slot), ads -> {
            listener.onRewardVideoAdLoad(ads.get(0));
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ads.get(0));
        });
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        @Deprecated void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        @Deprecated void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
