package app.reward.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.base.ActivityTracker
import app.channel.ChannelManager
import app.error.ApiError
import app.util.AppContext
import backend.StandInServer
import com.app.mobile.ui.core.createMainDialog
import com.app.mobile.ui.core.showTaskDialog
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WatchedAd
import testing.packChannel
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class NoviceRewardTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @Before
    fun setUp() {
        AppContext.setContext(app)
        // as AppBootstrap does: the pages show their ads in the current activity
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        server = StandInServer.startForApp()
    }

    // the novice store and the channel live as long as the app: leave them as the next test expects them
    @After
    fun tearDown() {
        // the tracker counts the started activities: stopped, the host leaves it as it found it
        host.pause().stop().destroy()
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.instance)
        TaskStatusManager.enabledFlag = false
        TaskStatusManager.adConfig = null
        ChannelManager.appContext = null
        server.stop()
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun watchedNoviceVideoSetsTheFlagTheHomePageReadsThenThePageReportsAndOpensTheCashOutPage() {
        // a channel of its own: the app's hidden one ("") opens RewardAdDialog2, whose count format is hidden
        packChannel("huawei")
        val activity = host.setup().get()
        val page = createMainDialog() as RewardDialogFragment
        page.show(activity.supportFragmentManager, "novice")
        idleFor(1)

        // the confirm button's reward video as its loader answers (the loading dialog it opens first inflates through
        // a system service under a hidden name)
        RewardDialogFragment.RewardTriggerListener(1022, page).onAdLoaded(WatchedAd(2001))
        idleFor(1)
        assertTrue(SessionStore.enabledFlag)
        assertEquals(2001, TaskStatusManager.adConfig?.slotId)

        // the home page, resumed with the flag set, hands the page on
        page.initBinding()
        idleFor(1)
        waitFor { server.calls.contains("tjb.TaskReportReq") }
        assertTrue(server.calls.contains("tjb.TaskReportReq"))
        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is CashOutDialog })
        assertFalse(shown.contains(page))
    }

    @Test
    fun cashOutPageCountsDownThenHandsOnToTheWithdrawPage() {
        packChannel("huawei")
        val activity = host.setup().get()
        val jumps = mutableListOf<LinkJumpTask>()
        EventBus.observe<LinkJumpTask>(activity, LinkJumpTask::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main, false) { jumps.add(it) }

        activity.showTaskDialog()
        idleFor(1)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CashOutDialog>().single()
        idleFor(5)

        assertEquals(1, jumps.size)
        assertFalse(activity.supportFragmentManager.fragments.contains(page))
    }

    @Test
    fun noviceOverlapPageGoesThroughTheAdGateThenOpensTheCashOutPage() {
        // createMainDialog's page for a channel whose name is hidden; the cash-out page answers showTaskDialog here
        packChannel("huawei")
        val activity = host.setup().get()
        val page = NoviceOverlapAdDialog()
        page.show(activity.supportFragmentManager, "novice")
        idleFor(1)

        page.binding.actionButton.performClick()
        idleFor(1)
        val gateIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val gate = Robolectric.buildActivity(AdGateActivity::class.java, gateIntent).setup()
        idleFor(1)
        assertTrue(gate.get().isFinishing)
        shadowOf(activity).receiveResult(gateIntent, shadowOf(gate.get()).resultCode, null)
        gate.pause().stop().destroy()
        idleFor(1)

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is CashOutDialog })
        assertFalse(shown.contains(page))
    }

    @Test
    fun secondNovicePageAutoClaimsIntoTheAdPage() {
        // createMainDialog's page for a channel whose name is hidden
        val activity = host.setup().get()
        val page = RewardDialogFragment2()
        page.show(activity.supportFragmentManager, "novice")
        idleFor(8)

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is AdDialogFragment })
        assertFalse(shown.contains(page))
    }

    @Test
    fun aFailedOrErringNoviceVideoLetsTheConfirmBeTappedAgain() {
        packChannel("huawei")
        val activity = host.setup().get()
        val page = createMainDialog() as RewardDialogFragment
        page.show(activity.supportFragmentManager, "novice")
        idleFor(1)

        // the confirm tap leaves its button untappable while the video loads
        page.binding.confirmButton.isClickable = false
        RewardDialogFragment.RewardTriggerListener(1022, page).onAdFailed()
        assertTrue(page.binding.confirmButton.isClickable)

        page.binding.confirmButton.isClickable = false
        RewardDialogFragment.RewardAdListener(page, activity, 1022).onAdError(ApiError(0, "error"))
        assertTrue(page.binding.confirmButton.isClickable)
    }

    @Test
    fun countdownPagesConfirmClosesItAndTellsTheApp() {
        // showTaskDialog's page for a channel whose name is hidden
        val activity = host.setup().get()
        val closed = mutableListOf<CountdownDismissedEvent>()
        EventBus.observe<CountdownDismissedEvent>(activity, CountdownDismissedEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main, false) { closed.add(it) }
        val page = CountdownDialog()
        page.show(activity.supportFragmentManager, "task")
        idleFor(1)

        page.binding.confirmButton.performClick()
        idleFor(1)

        assertEquals(1, closed.size)
        assertFalse(activity.supportFragmentManager.fragments.contains(page))
    }
}
