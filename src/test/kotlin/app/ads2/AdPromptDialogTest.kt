package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.AppContext
import app.util.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.WatchedAd
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class AdPromptDialogTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    // the task center's and the wallet's store keys are hidden strings (all ""): leave the store as the next test expects it
    @After
    fun tearDown() {
        // the check-in dialog hears the app's events (WeChat's answer, recorded tasks) while its activity lives
        host.destroy()
        resetWallet()
    }

    @Test
    fun boostVideoFromTheCheckInCalendarSetsTheNextBoostAndThePromoClosesThePrompt() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletManager.start()
        val activity = host.setup().get()
        val checkIn = CheckInFragment.create()
        checkIn.show(activity.supportFragmentManager, "checkin")
        shadowOf(Looper.getMainLooper()).idle()

        checkIn.binding.calendarButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<AdPromptDialog>().single()

        // the confirm button's reward video, as the ad slot answers it, watched to the end
        prompt.onAdLoaded(WatchedAd())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimeUtils.truncateToHour(TimeTracker.nowMillis()) + 86_400_000L, TaskCenter.zeroTime)
        val promo = activity.supportFragmentManager.fragments.filterIsInstance<PromoDialogFragment>().single()

        // the promo's button closes it, and its close (which loads the interstitial 1020) closes the prompt too
        promo.binding.dismissButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.fragments
        assertFalse(shown.any { it is PromoDialogFragment || it is AdPromptDialog })
        assertTrue(shown.contains(checkIn))
    }

    @Test
    fun cancellingThePromptWithoutABoostClosesTheCheckInDialogToo() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val activity = host.setup().get()
        val checkIn = CheckInFragment.create()
        checkIn.show(activity.supportFragmentManager, "checkin")
        shadowOf(Looper.getMainLooper()).idle()
        checkIn.binding.calendarButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<AdPromptDialog>().single()

        // the cancel button shows after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        prompt.binding.btnCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
