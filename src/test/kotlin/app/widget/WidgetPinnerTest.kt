/*
 * Checks that WidgetPinner.requestPinWidget binds a ClickWidgetProvider widget for a WidgetConfig
 * whose first argument is 1, and none when it is 0. Each test turns pinning support on in the
 * shadow AppWidgetManager, caches an AdConfig that carries the widget, requests the pin and counts
 * the provider's widget ids.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.base.AdConfig
import app.base.AppConfigManager
import app.base.WidgetConfig
import app.prefs.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetPinnerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = AppWidgetManager.getInstance(context)
    private val provider = ComponentName(context, ClickWidgetProvider::class.java)

    /**
     * Every AdConfig field except the last is zero, true or null, so the widget is the only value
     * the tests change.
     */
    private fun configWith(widget: WidgetConfig) =
        AppConfigManager.setCachedConfig(AdConfig(0L, true, true, null, null, 0, null, null, null, widget))

    @After
    fun tearDown() {
        AppConfigManager.setCachedConfig(null)
        PreferenceStore.reset()
    }

    @Test
    fun theConfigsWidgetIsPinnedToTheHomeScreen() {
        // Makes the shadow report that pin requests are supported, so requestPinWidget's request
        // is not turned down on those grounds.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val widget = WidgetConfig(1, "withdraw", 2, "http://127.0.0.1/widget.png", "", emptyMap())
        configWith(widget)

        WidgetPinner.requestPinWidget(context, widget)

        assertEquals(1, widgets.getAppWidgetIds(provider).size)
    }

    @Test
    fun aWidgetTheConfigSwitchesOffIsNotPinned() {
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val widget = WidgetConfig(0, "withdraw", 2, "http://127.0.0.1/widget.png", "", emptyMap())
        configWith(widget)

        WidgetPinner.requestPinWidget(context, widget)

        // The same request with first argument 0 leaves the provider with no bound ids.
        assertEquals(0, widgets.getAppWidgetIds(provider).size)
    }
}
