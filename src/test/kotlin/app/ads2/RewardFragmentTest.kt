/*
 * Checks that a closed reward video credits coins through RewardFragment. The wallet balance must
 * rise, and the fragment's coin text must show that balance divided by the task store's completion
 * ratio. A coin dialog of either RewardAdDialog or CoinRewardDialog type must also be added to the
 * activity's fragment manager. tearDown destroys the host before resetting the wallet.
 */
package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.task.TaskCenter
import app.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class RewardFragmentTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        // the dialog's observers of the app-wide event bus go with its activity
        host.destroy()
        resetWallet()
    }

    @Test
    fun rewardVideoCreditsCoinsShownInTheWalletAndItsCoinDialog() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val activity = host.setup().get()
        val fragment = RewardFragment.create()
        fragment.show(activity.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()
        // Baseline read after the fragment is shown and the looper drained, so only the credit
        // from the close is compared.
        val coins = WalletManager.coinBalance.value

        // the reward video's close, as the ad reports it with its show's record
        RewardFragment.AdRewardListener(fragment).onAdClosed("uuid", 2000, 3, "ad", 1_000L, 0L, "request")
        // Drains the main looper so the credit, the text update and the coin dialog have all run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val balance = WalletManager.coinBalance.value
        assertTrue(balance > coins)
        // The expected text is derived from the balance just read, so the assert holds for
        // whatever amount the close credited.
        assertEquals((balance / TaskCenter.localTaskStore.completionRatio).toString(), fragment.binding.coinText.text.toString())
        // the task's coin dialog
        assertTrue(activity.supportFragmentManager.fragments.any { it is app.dialog.RewardAdDialog || it is dialog.CoinRewardDialog })
    }
}
