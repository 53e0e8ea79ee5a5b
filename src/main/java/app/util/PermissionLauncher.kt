/*
 * Registers single-permission result launchers on activities and fragments and launches them with
 * one of two decoded permission strings. Both registrations pass the granted flag to onResult
 * through private helpers. The launcher must be registered before its owner is started and
 * launched only afterwards.
 */
package app.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.util2.StringDecoder

fun AppCompatActivity.registerPermissionLauncher(
    onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        deliverPrimaryResult(onResult, granted)
    }
}

fun Fragment.registerPermissionLauncher(
    onResult: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        deliverSecondaryResult(onResult, granted)
    }
}

/**
 * The permission string is decoded again on every launch.
 */
fun ActivityResultLauncher<String>.launchPrimaryPermission() {
    launch(StringDecoder.decode("", ""))
}

fun ActivityResultLauncher<String>.launchSecondaryPermission() {
    launch(StringDecoder.decode("", ""))
}

/**
 * Both deliver helpers forward the flag unchanged.
 */
private fun deliverPrimaryResult(onResult: (Boolean) -> Unit, granted: Boolean) {
    onResult(granted)
}

private fun deliverSecondaryResult(onResult: (Boolean) -> Unit, granted: Boolean) {
    onResult(granted)
}
