package app.ads2

import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import com.app.mobile.ui.core.getSessionTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun runSeed() {
    WalletManager.launchSeed(object: LaunchCallback {
        override fun onSuccess() {
            val lifecycleOwner = ProcessLifecycleOwner.get()
            val scope = LifecycleScopeFactory.createScope("", "", lifecycleOwner, lifecycleOwner)

            scope.launch(Dispatchers.IO) {
                val item = WalletManager.getWalletItem()
                val ref = item?.additional?.flag
                val interval = WalletManager.getWalletItem()?.additional?.amount ?: 5

                val slots = mutableListOf(
                    AdSlot2(0, 30, 30, ref, 1, interval, true, false, false, false)
                )

                if (getSessionTag() == StringLookup.Decoder.decode("", "")) {
                    slots.addAll(WalletManager.createExtraSlots())
                }

                for (s2 in slots) {
                    WithdrawDatabaseHolder.instance.getRecordDao().insert(s2)
                }
            }
        }

        override fun onFailed() {
            return
        }
    })
}
