/*
 * Checks that WebFragment, added to a plain AppCompatActivity, becomes agent-ready and puts a
 * WebView in its root whose registered JavaScript interface is a WebUserInfoBridge returning user
 * info that contains the app's name.
 */
package webbridge

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.util.AppContext
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    @Test
    fun pageOpensInAWebViewWithTheUserInfoBridge() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WebFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling the main looper runs any work the fragment posted while it was created, before
        // the readiness check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isAgentReady)
        // the page's bridge, under its (hidden, "") name, answers the user info
        val bridge = shadowOf(fragment.binding.webRoot.getChildAt(0) as WebView).getJavascriptInterface("") as WebUserInfoBridge
        assertTrue(bridge.getUserInfo().contains(app.getString(R.string.app_name)))
    }
}
