package app.ads2

import app.task.reward.TaskPositionMessage

object NonBlankTextTracker: (TaskPositionMessage) -> Unit {
    override fun invoke(message: TaskPositionMessage) {
        if (message.taskPosition.isNotEmpty()) {
            val next = WalletManager.getCount() + 1
            AppStorage.StorageHolder.getPreferences().putInt(StringLookup.Decoder.decode("", ""), next)
        }
    }
}
