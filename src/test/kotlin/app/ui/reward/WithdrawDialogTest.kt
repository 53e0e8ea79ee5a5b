package app.ui.reward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signIn
import testing.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {
    private lateinit var server: StandInServer
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        // the withdraw dialogs hear the app's events (WeChat's answer among them) while their activity lives
        host.destroy()
        server.stop()
    }

    @Test
    fun drawEndsInTheWithdrawDialog() {
        signIn()
        val activity = host.setup().get()
        val fm = activity.supportFragmentManager

        // as the wallet pages open it: the wallet is checked with the server first
        WithdrawDialog.show(fm)
        waitFor { fm.fragments.any { it is WithdrawDialog } }
        val dialog = fm.fragments.filterIsInstance<WithdrawDialog>().single()

        dialog.binding.withdrawButton.performClick()
        // the draw runs four seconds, then the withdraw dialog follows half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { fm.fragments.any { it is WithdrawDialogFragment } }

        assertTrue(fm.fragments.any { it is WithdrawDialogFragment })
        assertTrue(fm.fragments.none { it is WithdrawDialog })
    }
}
