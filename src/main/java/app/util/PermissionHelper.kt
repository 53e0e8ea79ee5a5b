package app.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.annotation.Nullable
import app.annotations.Sensitive
import app.prefs.PreferenceStore
import app.settings.AppSettingsLauncher
import app.util2.StringTable
import com.app.mobile.ui.core.R

/**
 * Utility class to handle runtime permissions.
 */
object PermissionHelper {

    // Preference keys for the stored permission flags, decoded through StringTable.
    @Sensitive
    @JvmField
    val askedOnceKey: String = StringTable.lookup("", "")
    @Sensitive
    @JvmField
    val settingsPromptKey: String = StringTable.lookup("", "")
    @Sensitive
    @JvmField
    val deniedOnceKey: String = StringTable.lookup("", "")
    @Sensitive
    @JvmField
    val rationaleKey: String = StringTable.lookup("", "")
    @Sensitive
    @JvmField
    val settingsOpenedKey: String = StringTable.lookup("", "")

    // -------------------------------------------------------------------------------

    /**
     * Get whether either of the two denied-state checks applies to this activity.
     */
    fun isPermanentlyDenied(
        @Sensitive activity: Activity
    ): Boolean {
        return (isAskedOnceNoRationale(
            activity
        ) || canShowSettingsPromptFirst(activity));
    }

    /**
     * Get whether the first permission is currently granted.
     */
    fun isGranted(
        @Sensitive context: Context
    ): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, (StringTable.lookup("", ""))
        ) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Get whether the permission is not granted, no rationale can be shown
     * and it has been requested once before.
     */
    fun isAskedOnceNoRationale(
        @Sensitive activity: Activity
    ): Boolean {
        val canShowSecond = showRationaleFourth(
            activity
        );

        return (!isGranted(activity) &&
                !canShowSecond && readAskedOnce());
    }

    /**
     * Get whether this permission has been requested once previously.
     */
    fun readAskedOnce(): Boolean {
        return (PreferenceStore.instance().getBoolean(
            askedOnceKey, false
        ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether the second permission is granted.
     */
    fun hasPermissionAccess(
        @Sensitive context: Context
    ): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, (StringTable.lookup("", ""))
        ) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Get whether the settings prompt should be shown later.
     */
    fun canShowSettingsPromptLater(
        @Sensitive activity: Activity
    ): Boolean {
        val canShowSecond = showRationaleSecond(
            activity
        );

        return (!hasPermissionAccess(activity) &&
                !canShowSecond && readDeniedOnce());
    }

    /**
     * Get whether the permission was denied once before.
     */
    fun readDeniedOnce(): Boolean {
        return (PreferenceStore.instance().getBoolean(
            deniedOnceKey, false
        ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether either of two permissions is granted.
     */
    fun isGrantedEither(
        @Sensitive context: Context
    ): Boolean {
        return ((ContextCompat.checkSelfPermission(
            context, (StringTable.lookup("", ""))
        ) == PackageManager.PERMISSION_GRANTED) || (
                    ContextCompat.checkSelfPermission(
                        context, (StringTable.lookup("", ""))
                    ) == PackageManager.PERMISSION_GRANTED));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether the basic permission is granted.
     */
    fun hasBasicPermission(
        @Sensitive context: Context
    ): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, (StringTable.lookup("", ""))
        ) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Get whether the settings-opened flag is stored.
     */
    fun readSettingsOpened(): Boolean {
        return (PreferenceStore.instance().getBoolean(
            settingsOpenedKey, false
        ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether the permission is granted; always true on Q and above.
     */
    fun isGrantedOrLegacy(
        @Sensitive context: Context
    ): Boolean {
        return if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.Q
        ) true else (
                ContextCompat
                    .checkSelfPermission(
                        context, (StringTable.lookup("", ""))
                    ) == PackageManager.PERMISSION_GRANTED
                );
    }

    /**
     * Get whether the permission is not granted, no rationale can be shown
     * and the settings prompt flag is stored.
     */
    fun canShowSettingsPromptFirst(
        @Sensitive activity: Activity
    ): Boolean {
        val canShowFourth = showRationaleFourth(
            activity
        );

        return (!isGrantedOrLegacy(activity) &&
                !canShowFourth && readSettingsPrompt());
    }

    /**
     * Get whether the settings prompt was shown.
     */
    fun readSettingsPrompt(): Boolean {
        return (PreferenceStore.instance().getBoolean(
            settingsPromptKey, false
        ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether the rationale for the permission was shown.
     */
    fun readRationale(): Boolean {
        return (PreferenceStore.instance().getBoolean(
            rationaleKey, false
        ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Get whether the rationale should be shown first.
     */
    fun showRationaleFirst(
        @Sensitive activity: Activity
    ): Boolean {
        return (
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, (StringTable.lookup("", ""))
                ));
    }

    /**
     * Get whether the rationale should be shown second.
     */
    fun showRationaleSecond(
        @Sensitive activity: Activity
    ): Boolean {
        return (
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, (StringTable.lookup("", ""))
                ));
    }

    /**
     * Get whether the rationale should be shown third.
     */
    fun showRationaleThird(
        @Sensitive activity: Activity
    ): Boolean {
        return (
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, (StringTable.lookup("", ""))
                ));
    }

    /**
     * Get whether the rationale should be shown fourth.
     */
    fun showRationaleFourth(
        @Sensitive activity: Activity
    ): Boolean {
        return (
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, (StringTable.lookup("", ""))
                ));
    }

    // -------------------------------------------------------------------------------

    /**
     * Show the permission dialog.
     */
    fun showPermissionDialog(
        @Sensitive context: Context,
        @Sensitive perm: String
    ) {
        val message = context.resources.getString(
            R.string.permission_settings_message, perm
        );
        val dialog = AlertDialog.Builder(
            context,
            android.R.style.Theme_Material_Dialog
        )
            .setTitle(perm)
            .setMessage(message)
            .setPositiveButton(
                (StringTable.lookup("", "")),
                SettingsClickListener(
                    context
                )
            )
            .setNegativeButton(
                (StringTable.lookup("", "")),
                DismissClickListener()
            )
            .create();
        dialog.show();
    }

    // -------------------------------------------------------------------------------

    /**
     * Mark all permissions as shown.
     */
    fun markAllShown() {
        setAskedOnce()
        setSettingsPrompted()
    }

    /**
     * Set the asked once flag.
     */
    fun setAskedOnce() {
        PreferenceStore.instance()
            .putBoolean(askedOnceKey, true);
    }

    /**
     * Set the denied once flag.
     */
    fun setDeniedOnce() {
        PreferenceStore.instance()
            .putBoolean(deniedOnceKey, true);
    }

    /**
     * Set the settings opened flag.
     */
    fun markSettingsOpened() {
        PreferenceStore.instance()
            .putBoolean(settingsOpenedKey, true);
    }

    /**
     * Set the settings prompted flag.
     */
    fun setSettingsPrompted() {
        PreferenceStore.instance()
            .putBoolean(settingsPromptKey, true);
    }

    /**
     * Set the rationale shown flag.
     */
    fun setRationaleShown() {
        PreferenceStore.instance()
            .putBoolean(rationaleKey, true);
    }

    // -------------------------------------------------------------------------------

    /**
     * A click listener that opens the application settings.
     */
    class SettingsClickListener(
        private val context: Context
    ) : DialogInterface.OnClickListener {

        /**
         * Open the application settings when the listener is called.
         */
        override fun onClick(
            @Nullable dialog: DialogInterface?,
            which: Int
        ) {
            AppSettingsLauncher
                .openAppSettings(
                    context
                )
        }

    }

    // -------------------------------------------------------------------------------

    /**
     * A click listener that dismisses the dialog.
     */
    class DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(
            @Nullable dialog: DialogInterface?,
            which: Int
        ) {
            dialog?.dismiss()
        }

    }

}
