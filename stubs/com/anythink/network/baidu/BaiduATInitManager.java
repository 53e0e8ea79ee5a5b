// Stand-in for TopOn/AnyThink's Baidu adapter setup (com.anythink.network.baidu.BaiduATInitManager): no Baidu adapter runs here, so the builder is unused.
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

public class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();

    public static BaiduATInitManager getInstance() { return INSTANCE; }
    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) {}
}
