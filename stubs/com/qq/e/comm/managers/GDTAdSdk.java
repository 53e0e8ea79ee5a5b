// Stand-in for GDT's SDK entry (com.qq.e.comm.managers.GDTAdSdk): nothing to set up; no network.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {}
}
