/*
 * Runs when the wallet callback reports success. It launches an IO coroutine in a
 * process-lifecycle scope and seeds the withdraw database with one default ad slot. When the
 * channel matches a decoded value, the wallet's withdraw items are added too. A failure does
 * nothing.
 */
package app.ads2

import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import app.channel.ChannelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AltProcessLaunchCallback: WalletCallback {
    override fun onSuccess() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeFactory.createScope("", "", lifecycleOwner, lifecycleOwner)

        scope.launch(Dispatchers.IO) {
                val item = WalletManager.getFirstWalletItem()
                val ref = item?.additionalInfo?.flag
                // With no first item or no view count, the interval falls back to 5.
                val interval = WalletManager.getFirstWalletItem()?.additionalInfo?.needViewCount ?: 5

                val slots = mutableListOf(
                    AdSlot2(0, 30, 30, ref, 1, interval, false, false, false, true)
                )

                // Channel-specific items are appended after the default slot, so they are inserted
                // after it.
                if (ChannelManager.getChannel() == StringLookup.Decoder.decode("", "")) {
                    slots.addAll(WalletManager.buildWithdrawItems())
                }

                for (s2 in slots) {
                    WithdrawDatabaseHolder.getDao().insert(s2)
                }
            }
    }

    override fun onFailed() {
        return
    }

}
