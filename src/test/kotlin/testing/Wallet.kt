package testing

import android.os.Looper
import app.ads2.WalletManager
import app.prefs.PreferenceStore
import org.robolectric.Shadows.shadowOf

/** Leaves the wallet's store as the next test expects it: no coins, and its one key (all its keys are the hidden "") gone. */
fun resetWallet() {
    WalletManager.coinBalance.value = 0
    shadowOf(Looper.getMainLooper()).idle()
    PreferenceStore.get().remove("")
}
