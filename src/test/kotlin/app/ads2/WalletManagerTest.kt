package app.ads2

import android.os.Looper
import app.task.TaskCenter
import app.util.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {
    @Test
    fun watchedRewardVideoCreditsCoinsToTheWallet() {
        // as AppBootstrap starts the app
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletManager.start()
        val coins = WalletManager.coinBalance.value

        TaskCenter.recordTaskPosition("reward_video", null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(WalletManager.coinBalance.value > coins)
    }
}
