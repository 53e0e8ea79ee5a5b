// Stand-in for TopOn/AnyThink's SDK entry (com.anythink.core.api.ATSDK): keeps the settings it is given; no network.
package com.anythink.core.api;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ATSDK {
    public interface DeviceInfoCallback { void deviceInfo(String info); }

    static String appId, appKey;
    static ATPrivacyConfig privacyConfig;
    static final Map<String, Object> customMap = new HashMap<>();
    static final Map<String, List<String>> filteredFirms = new HashMap<>();
    static List<String> forbiddenFirms;

    public static void init(Context context, String appId, String appKey) { ATSDK.appId = appId; ATSDK.appKey = appKey; }
    public static void setNetworkLogDebug(boolean debug) {}
    public static void integrationChecking(Context context) {}
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("oaid:" + (privacyConfig == null ? "" : privacyConfig.getDevOaid()));
    }
    public static void setATPrivacyConfig(ATPrivacyConfig config) { privacyConfig = config; }
    public static void initCustomMap(Map<String, Object> map) { customMap.putAll(map); }
    public static void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) { filteredFirms.put(placementId, firmIds); }
    public static void setForbidNetworkFirmIdList(List<String> firmIds) { forbiddenFirms = firmIds; }
}
