// Stand-in for Honor's advertising-id client (com.hihonor.ads.identifier.AdvertisingIdClient): no Honor id service on this host.
package com.hihonor.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static boolean isAdvertisingIdAvailable(Context context) { return false; }
    /** Null: there is no id service to ask. */
    public static Info getAdvertisingIdInfo(Context context) { return null; }

    public static class Info {
        public String id;
        public boolean isLimit;
    }
}
