// Stand-in for GDT's global settings (com.qq.e.comm.managers.setting.GlobalSetting): keeps them.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    static int personalizedState;
    static boolean collectAppInstallStatus = true;

    public static void setPersonalizedState(int state) { personalizedState = state; }
    public static void setEnableCollectAppInstallStatus(boolean enable) { collectAppInstallStatus = enable; }
}
