// Stand-in for GroMore's reward of a custom network (com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem).
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    float getAmount();
    String getRewardName();
    boolean rewardVerify();
    Map<String, Object> getCustomData();
}
