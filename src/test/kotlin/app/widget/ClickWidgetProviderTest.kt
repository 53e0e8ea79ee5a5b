package app.widget

import android.appwidget.AppWidgetManager
import app.base.AdConfig
import app.base.AppConfigManager
import app.base.WidgetConfig
import app.prefs.PreferenceStore
import com.app.mobile.ui.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        AppConfigManager.setCachedConfig(AdConfig(0L, true, true, null, null, 0, null, null, null, widget))
        val widgets = shadowOf(AppWidgetManager.getInstance(context))

        val id = widgets.createWidget(ClickWidgetProvider::class.java, R.layout.Duuu429uD7u)
        widgets.getViewFor(id)!!.findViewById<android.view.View>(R.id.D586zDz2zzz)!!.performClick()

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(context.packageName + ".action.WITHDRAW", opened.action)
        assertEquals("widget", opened.getStringExtra("from"))
    }
}
