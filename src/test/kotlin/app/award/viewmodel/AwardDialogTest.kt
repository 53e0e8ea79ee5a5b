package app.award.viewmodel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// The novice award's opening: a gift box of the first dialog gives way to the award dialog. (The plan chooser after
// it opens the task database under a hidden name, so the flow is followed to the award dialog.)
@RunWith(RobolectricTestRunner::class)
class AwardDialogTest {

    @Test
    fun aGiftBoxOpensTheAwardDialog() {
        AppContext.context = RuntimeEnvironment.getApplication()
        // frames only as the clock moves: the boxes pulse without end
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TaskDialog().show(activity.supportFragmentManager, "award")
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AwardDialog>().single()
        dialog.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is NoviceAwardDialog })
        assertFalse(shown.any { it is AwardDialog })
    }
}
