// Stand-in for Kuaishou's attribution payload reader (com.kwai.monitor.payload.TurboHelper): this build carries no Kuaishou payload.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return null;
    }
}
