/*
 * Checks under Robolectric that the cashout dialog's claim button hands the selection to its
 * presenter only after five reward-video task records exist for today. The open helper builds a
 * CashoutDialog, wires a counting presenter, shows it and drains the main looper. The test opens
 * one dialog before the videos are recorded and one after. The wallet store is reset first and
 * again in tearDown, so counts from other tests cannot leak in.
 */
package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.task.TaskCenter
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class WithdrawProgressTest {
    @After
    fun tearDown() = resetWallet()

    /**
     * Shows a fresh dialog on the activity with a presenter that only runs onSelected; idling the
     * main looper lets the show transaction commit, so binding is ready for the caller.
     */
    private fun open(activity: FragmentActivity, onSelected: () -> Unit): CashoutDialog {
        val dialog = CashoutDialog()
        dialog.presenter = object : WalletItemListener {
            override fun onWalletItemSelected(walletItemData: WalletItemData?) = onSelected()
        }
        dialog.show(activity.supportFragmentManager, "cashout")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun withdrawOpensOnlyAfterFiveRewardVideos() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletManager.start()
        resetWallet() // no video watched yet today, whatever an earlier test left in the store
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var selected = 0

        // fewer than five videos: the claim button asks for another reward video, the withdraw stays closed
        val first = open(activity) { selected++ }
        first.binding.claimButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, selected)
        assertTrue(first.isAdded)
        // Dismissed so that the second dialog, shown under the same "cashout" tag, is the only one
        // on screen.
        first.dismissAllowingStateLoss()

        // Five records, the count the first click fell short of; idling afterwards lets anything
        // posted by the recording run before the second dialog reads the count.
        repeat(5) { TaskCenter.recordTaskPosition("reward_video", null) }
        shadowOf(Looper.getMainLooper()).idle()

        val second = open(activity) { selected++ }
        second.binding.claimButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, selected)
        // Passing the check both calls the presenter once (selected goes from 0 to 1) and
        // dismisses the dialog, unlike the first click, which left it added.
        assertFalse(second.isAdded)
    }
}
