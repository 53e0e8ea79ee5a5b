// Stand-in for TopOn/AnyThink's SDK entry (com.anythink.core.api.ATSDK): keeps the app id and the privacy config; no network.
package com.anythink.core.api;

import android.content.Context;
import java.util.List;
import java.util.Map;

public class ATSDK {
    public interface DeviceInfoCallback { void deviceInfo(String info); }

    static String appId;
    static ATPrivacyConfig privacyConfig;

    /**
     * Only records the app id; the SDK's init also sets up its network and adapters.
     */
    public static void init(Context context, String appId, String appKey) { ATSDK.appId = appId; }
    public static void setNetworkLogDebug(boolean debug) {}
    public static void integrationChecking(Context context) {}
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("oaid:" + (privacyConfig == null ? "" : privacyConfig.getDevOaid()));
    }
    public static void setATPrivacyConfig(ATPrivacyConfig config) { privacyConfig = config; }
    public static void initCustomMap(Map<String, Object> map) {}
    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {}
    public static void setForbidNetworkFirmIdList(List<String> firmIds) {}
}
