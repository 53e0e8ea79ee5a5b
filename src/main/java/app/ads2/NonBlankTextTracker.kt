/*
 * Adds one to the stored daily count for each completed-task message whose task position is
 * non-empty; any other message leaves the count unchanged.
 */
package app.ads2

import app.prefs.PreferenceStore
import app.task.reward.LocalTaskCompletedMessage

object NonBlankTextTracker: (LocalTaskCompletedMessage) -> Unit {
    override fun invoke(message: LocalTaskCompletedMessage) {
        if (message.taskPosition.isNotEmpty()) {
            val next = WalletManager.getDailyCount() + 1
            PreferenceStore.getPreferences().putInt(StringLookup.Decoder.decode("", ""), next)
        }
    }
}
