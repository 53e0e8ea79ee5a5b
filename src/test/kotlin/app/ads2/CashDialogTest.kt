package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.channel.ChannelManager
import app.util.AppContext
import com.app.mobile.ui.core.createCashDialog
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
import testing.packChannel

@RunWith(RobolectricTestRunner::class)
class CashDialogTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        host.destroy()
        ChannelManager.appContext = null
    }

    @Test
    fun cashDialogShowsTheAmountAndItsConfirmOpensTheTaskVideo() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // a channel of its own: in the app's hidden one ("") the task video is RewardAdDialog3, whose hint colour is hidden
        packChannel("huawei")
        val activity = host.setup().get()
        val dialog = createCashDialog("0.3") as CashDialogFragment
        dialog.show(activity.supportFragmentManager, "cash")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0.3", dialog.binding.tvCashNum.text.toString())

        dialog.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is app.dialog.RewardDialog })
        assertFalse(shown.contains(dialog))
    }
}
