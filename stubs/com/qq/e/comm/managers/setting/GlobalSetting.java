// Stand-in for GDT's global settings (com.qq.e.comm.managers.setting.GlobalSetting).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {}
    public static void setEnableCollectAppInstallStatus(boolean enable) {}
}
