package app.adoverlay

import android.content.Context

/** The app's own broadcast actions, `<package>.action.<name>`; BACKGROUND_SHOW is the one ActivityTracker sends. */
enum class ReceiverAction(private val suffix: String) {
    ACTION_SCREEN_ON(".action.SCREEN_ON"),
    ACTION_SCREEN_OFF(".action.SCREEN_OFF"),
    ACTION_USER_PRESENT(".action.USER_PRESENT"),
    ACTION_USER_ABSENT(".action.USER_ABSENT"),
    BACKGROUND_SHOW(".action.USER_BS");

    fun getRealAction(context: Context): String = context.packageName + suffix
}
