package app.ads2

import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import testing.WatchedAd
import testing.resetWallet
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class WithdrawActivity2Test {
    private lateinit var server: StandInServer
    private var page: ActivityController<WithdrawActivity2>? = null

    @Before
    fun setUp() {
        // the page's buttons pulse for ever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        resetWallet()
        server.stop()
        // the page hears the app's events (WeChat's answer among them) while it lives
        page?.destroy()
    }

    @Test
    fun withdrawVideoWithdrawsTheSelectedOptionAtTheServer() {
        signIn()
        val activity = Robolectric.buildActivity(WithdrawActivity2::class.java).setup().also { page = it }.get()
        // the grid's options come from the withdraw-item table, whose database name is a hidden string: the page's
        // adapter is handed its option as the table would
        val adapter = activity.binding.recyclerView.adapter as WalletV2Adapter
        adapter.setItems(listOf(AdSlot2(1, 3000, 3000, "w1", 2, 300, false, true, false, false)))

        // the signed-in withdraw's reward video, watched to the end, withdraws the selected option
        WithdrawActivity2.RetryLoadCallback(activity).onAdLoaded(WatchedAd())
        waitFor { server.users.values.single().withdrawals.isNotEmpty() }
        assertEquals(1, server.users.values.single().withdrawals.size)
    }

    // a tap on withdraw before the grid holds any option does nothing
    @Test
    fun withdrawTappedBeforeTheOptionsLoadDoesNothing() {
        val activity = Robolectric.buildActivity(WithdrawActivity2::class.java).setup().also { page = it }.get()
        assertTrue((activity.binding.recyclerView.adapter as WalletV2Adapter).items.isEmpty())

        activity.binding.withdrawButton.performClick()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
