/*
 * Maps the device manufacturer to an OEM key and checks a referrer URI's host against that key. It
 * also starts the app's launcher activity in a new task with an optional start reference.
 */
package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.util2.StringTable

object LauncherHelper {
    /**
     * The manufacturer is lowercased before matching, and an unlisted manufacturer yields null.
     */
    fun getOemKey(): String? =
        when (Build.MANUFACTURER.lowercase()) {
            StringTable.text("", "") -> StringTable.text("", "")
            StringTable.text("", "") -> StringTable.text("", "")
            StringTable.text("", "") -> StringTable.text("", "")
            StringTable.text("", "") -> StringTable.text("", "")
            else -> null
        }

    /**
     * A missing host never matches, even when there is no OEM key.
     */
    fun isReferrerLauncher(referrer: Uri?): Boolean =
        referrer?.host != null && referrer?.host == getOemKey()

    fun startLauncher(
        context: Context,
        startReference: String?,
    ) {
        val intent = Intent(context.packageName + ".action.LAUNCHER")
        intent.addCategory(StringTable.text("", ""))
        // The extra is added only when a reference is given.
        if (startReference != null) {
            intent.putExtra(StringTable.text("", ""), startReference)
        }
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun launch(context: Context, startReference: String?) = startLauncher(context, startReference)
}
