// Stand-in for Huawei's advertising-id client (com.huawei.hms.ads.identifier.AdvertisingIdClient): no HMS id service on this host.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static boolean isAdvertisingIdAvailable(Context context) { return false; }
    /** Null: there is no id service to ask. */
    public static Info getAdvertisingIdInfo(Context context) { return null; }

    public abstract static class Info {
        public abstract String getId();
        public abstract boolean isLimitAdTrackingEnabled();
    }
}
