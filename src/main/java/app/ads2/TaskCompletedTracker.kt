/*
 * Adds two to the stored daily count for every novice-task completion message, whatever the
 * message contains.
 */
package app.ads2

import app.prefs.PreferenceStore
import app.task.reward.LocalNoviceTaskCompletedMessage

object TaskCompletedTracker: (LocalNoviceTaskCompletedMessage) -> Unit {
    override fun invoke(message: LocalNoviceTaskCompletedMessage) {
        val next = WalletManager.getDailyCount() + 2
        PreferenceStore.getPreferences().putInt(StringLookup.Decoder.decode("", ""), next)
    }
}
