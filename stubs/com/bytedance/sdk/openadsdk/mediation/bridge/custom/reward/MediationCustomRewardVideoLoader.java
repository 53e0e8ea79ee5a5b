// Stand-in for GroMore's base of custom rewarded-video adapters (com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * The callbacks only record lastEvent strings, such as "rewarded" or "reward refused", instead of
 * reaching the mediation.
 */
public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() { report("show"); }
    public void callRewardVideoAdClick() { report("click"); }
    public void callRewardVideoRewardVerify(MediationRewardItem item) { report(item.rewardVerify() ? "rewarded" : "reward refused"); }
    public void callRewardVideoComplete() { report("complete"); }
    public void callRewardVideoAdClosed() { report("closed"); }
}
