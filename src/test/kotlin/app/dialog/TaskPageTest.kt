/*
 * Shows the coin task page from createTaskPage in a bare FragmentActivity. It then hands the page
 * a watched reward ad as if its loader had answered. The test checks that the wallet's coin
 * balance rises and that the page leaves the fragment manager.
 */
package app.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads2.WalletManager
import app.util.AppContext
import com.app.mobile.ui.core.createTaskPage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WatchedAd
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class TaskPageTest {
    /**
     * One controller per test instance; tearDown destroys it.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        // The page and its observers go first, then the wallet is reset for the next test.
        host.destroy()
        resetWallet()
    }

    @Test
    fun watchedCoinVideoCreditsCoinsAndClosesThePage() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // Started before the page opens, so the balance below is live.
        WalletManager.start()
        val activity = host.setup().get()
        // the app's own (hidden, "") region: the other region's CoinRewardDialog animates its coins in a hidden format
        val page = createTaskPage(50, "task_coin") as RewardAdDialog
        page.show(activity.supportFragmentManager, "coins")
        shadowOf(Looper.getMainLooper()).idle()
        // The baseline is taken after the page is shown and idled.
        val coins = WalletManager.coinBalance.value

        // the coin button's reward video as its loader answers
        page.onAdLoaded(WatchedAd())
        // Runs main-looper tasks queued up to one second ahead; a plain idle() would leave the
        // delayed ones unrun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(WalletManager.coinBalance.value > coins)
        assertFalse(activity.supportFragmentManager.fragments.contains(page))
    }
}
