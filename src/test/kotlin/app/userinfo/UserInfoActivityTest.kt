/*
 * Builds UserInfoActivity and checks that its list shows the agreement, settings and
 * account-cancel entries in that order, then that tapping the second entry starts an intent
 * resolving to SettingsActivity.
 */
package app.userinfo

import android.os.Looper
import app.util2.SettingsActivity
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    @Test
    fun accountPageListsItsEntriesAndTheSettingsEntryOpensTheSettingsPage() {
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.binding.recyclerView
        // Titles are read from the bound rows after the looper idles, so the list must already be
        // laid out.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf(R.string.server_user_agreement, R.string.server_settings, R.string.server_cancel_account).map(page::getString), titles)

        list.getChildAt(1).performClick()
        val intent = shadowOf(page).nextStartedActivity
        // The intent is resolved through the package manager, so an action-based intent passes as
        // long as it leads to SettingsActivity.
        assertEquals(SettingsActivity::class.java.name, page.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }
}
