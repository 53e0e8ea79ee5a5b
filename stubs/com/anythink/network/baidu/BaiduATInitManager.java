// Stand-in for TopOn/AnyThink's Baidu adapter setup (com.anythink.network.baidu.BaiduATInitManager): keeps the Baidu config builder.
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

public class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();
    private BDAdConfig.Builder configBuilder;

    public static BaiduATInitManager getInstance() { return INSTANCE; }
    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) { configBuilder = builder; }
}
