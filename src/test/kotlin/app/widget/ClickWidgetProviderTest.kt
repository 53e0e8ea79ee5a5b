/*
 * Places ClickWidgetProvider through Robolectric's AppWidgetManager shadow after caching an
 * AdConfig whose widget entry names a page, then checks the placed widget's click and its image.
 * Each test caches the config before the widget is created, and tearDown clears it and the
 * preference store, both app-wide state the next test would see.
 */
package app.widget

import android.appwidget.AppWidgetManager
import app.base.AdConfig
import app.base.AppConfigManager
import app.base.WidgetConfig
import app.prefs.PreferenceStore
import com.app.mobile.ui.core.R
import org.junit.After
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickWidgetProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        AppConfigManager.setCachedConfig(null)
        PreferenceStore.reset()
    }

    @Test
    fun aPlacedWidgetOpensTheConfigsPage() {
        val widget = WidgetConfig(1, "withdraw", 2, "http://127.0.0.1/widget.png", "", mapOf("from" to "widget"))
        // Among the config's optional fields only the last, the widget entry, is set.
        AppConfigManager.setCachedConfig(AdConfig(0L, true, true, null, null, 0, null, null, null, widget))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))

        // createWidget inflates the given layout for the provider and runs its update, which fills
        // in the views read below.
        val id = widgets.createWidget(ClickWidgetProvider::class.java, R.layout.Duuu429uD7u)
        // The click fires whatever the provider bound to that view, and Robolectric records the
        // activity it starts.
        widgets.getViewFor(id)!!.findViewById<android.view.View>(R.id.D586zDz2zzz)!!.performClick()

        val opened = shadowOf(context).nextStartedActivity
        // The action takes the package-plus-WITHDRAW form, and the entry's extra map arrives as
        // intent extras.
        assertEquals(context.packageName + ".action.WITHDRAW", opened.action)
        assertEquals("widget", opened.getStringExtra("from"))
    }

    // an image that fails to load leaves the placeholder icon in place
    @Test
    fun aWidgetWhoseImageFailsKeepsItsIcon() {
        // Same entry with no extras and a URL differing from the first test's only in its port,
        // whose fetch this test relies on failing.
        val widget = WidgetConfig(1, "withdraw", 2, "http://127.0.0.1:1/widget.png", "", emptyMap())
        AppConfigManager.setCachedConfig(AdConfig(0L, true, true, null, null, 0, null, null, null, widget))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))

        val id = widgets.createWidget(ClickWidgetProvider::class.java, R.layout.Duuu429uD7u)
        // Twenty rounds of a 50 ms sleep and 100 ms of looper time give the image request about a
        // second of real time to fail and post its answer back.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // A bitmap still held by the image view shows the failure left the placeholder in place
        // rather than clearing it.
        assertNotNull((widgets.getViewFor(id)!!.findViewById<ImageView>(R.id.H155lHll1ll)!!.drawable as BitmapDrawable).bitmap)
    }
}
