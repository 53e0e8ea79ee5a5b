package app.ads2

import app.task.reward.NoviceTaskCompletedMessage

object TaskCompletedTracker: (NoviceTaskCompletedMessage) -> Unit {
    override fun invoke(message: NoviceTaskCompletedMessage) {
        val next = WalletManager.getCount() + 2
        AppStorage.StorageHolder.getPreferences().putInt(StringLookup.Decoder.decode("", ""), next)
    }
}
