/*
 * Stores the notification, bullet screen and vibrate switches as booleans in PreferenceStore, each
 * under its own key. All three read as true until a value is written. Every getter reads the store
 * again on each call, so a value written through a setter is seen on the next read.
 */
package app.settings

import Analytics.PreferenceStore
import app.util2.StringTable

object SwitchPrefs {

    // 通知开关
    private val NOTIFICATION_KEY = StringTable.decode("", "")

    // 弹幕开关
    private val BULLET_SCREENS_KEY = StringTable.decode("", "")

    // 震动开关
    private val VIBRATE_KEY = StringTable.decode("", "")

    /**
     * 弹幕开关默认打开
     */
    fun isBulletScreensEnabled(): Boolean {
        return PreferenceStore.getInstance().getBoolean(BULLET_SCREENS_KEY, true)
    }

    /**
     * 是否打开通知
     */
    fun isNotificationEnabled(): Boolean {
        return PreferenceStore.getInstance().getBoolean(NOTIFICATION_KEY, true)
    }

    /**
     * 是否震动
     */
    fun isVibrateEnabled(): Boolean {
        return PreferenceStore.getInstance().getBoolean(VIBRATE_KEY, true)
    }

    /**
     * 设置弹幕开关
     */
    fun setBulletScreens(bulletScreensSwitch: Boolean) {
        PreferenceStore.getInstance().putBoolean(BULLET_SCREENS_KEY,bulletScreensSwitch)
    }

    /**
     * 设置通知开关
     */
    fun setNotification(notificationSwitch: Boolean) {
        PreferenceStore.getInstance().putBoolean(NOTIFICATION_KEY,notificationSwitch)
    }

    /**
     * 设置震动开关
     */
    fun setVibrate(vibrateSwitch: Boolean) {
        PreferenceStore.getInstance().putBoolean(VIBRATE_KEY,vibrateSwitch)
    }
}
