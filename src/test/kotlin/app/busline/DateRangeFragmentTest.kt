/*
 * Exercises DateRangeFragment inside the DatesHost test activity, where it sits under the tag
 * "dates": the swap button, the departure field that starts TrainSelectActivity, and the extra ad
 * shown on a first visit. Each test idles the main looper after setup so the fragment is attached
 * before its binding is used. The ad test swaps EventReporter's listener and the ad SDK's track
 * listener for java.lang.reflect.Proxy stubs, installs a one-slot strategy and waits for a close
 * event. Afterwards it clears the listener and the ads and destroys the host.
 */
package app.busline

import ad.load.TrackListener
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import ads.config.AdSlot2
import ads.config.ParallelInfo
import android.os.Looper
import app.ads3.TrainSelectActivity
import app.events.ActionHandler
import app.events.EventReporter
import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import testing.DatesHost
import testing.clearAds
import testing.idleUntil
import testing.startAdSdk
import testing.useAdStrategy

@RunWith(RobolectricTestRunner::class)
class DateRangeFragmentTest {

    @Test
    fun swapButtonSwapsDepartureAndArrival() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding
        binding.startView.text = "Beijing"
        binding.endView.text = "Shanghai"

        binding.swapButton.performClick()

        assertEquals("Shanghai", binding.startView.text.toString())
        assertEquals("Beijing", binding.endView.text.toString())
    }

    @Test
    fun departureOpensTheStationPageWithItsLetterIndex() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding.startView.performClick()

        // Robolectric starts no real activity on the click; the intent it recorded is read back
        // and used to build the page.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrainSelectActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(TrainSelectActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The station page's letter index list must hold 26 rows.
        assertEquals(26, page.get().binding.searchList.adapter?.itemCount)
        assertFalse(page.get().isFinishing)
        // Paused, stopped and destroyed so that the page does not outlive the test.
        page.pause().stop().destroy()
    }

    /** A first visit shows the extra ad (slot 1023) 2 s in: its show is tracked as a show and its close as a close, with no click. */
    @Test
    fun firstVisitsExtraAdIsTrackedAsShownThenClosed() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // Stored values cleared so that this run counts as a first visit.
        PreferenceStore.reset()
        val events = mutableListOf<String>()
        // Every ActionHandler call appends its first argument, the event name, to events;
        // returning null suits a method with no result.
        EventReporter.listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionHandler::class.java)) { _, _, args ->
            events += args[0] as String
            null
        } as ActionHandler
        val host = Robolectric.buildActivity(DatesHost::class.java).setup()
        // A track listener whose every call does nothing, so the SDK can start without a real one.
        startAdSdk(host.get(), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackListener::class.java)) { _, _, _ -> null } as TrackListener)
        // The strategy maps platform 5 to "ks-app" and gives slot 1023 a single AdInfo on platform
        // 5, so only that ad can fill the slot.
        useAdStrategy(AdPlatformConfig(mapOf(5 to "ks-app"), null,
            listOf(AdSlot2(1023, "", 0, 0, null, ParallelInfo(1, 0, listOf(AdInfo(5, "ad-5-1023", "200", 0, 1))), null))))

        // idleUntil keeps the looper running until a close event arrives, which covers the 2 s
        // wait before the ad shows.
        idleUntil { events.any { it.endsWith("_extra_internal_close") } }
        // Only events containing "_extra_internal_" are kept and cut to their suffix; the order
        // must be exactly fallout, show, close, so no click event came between them.
        assertEquals(listOf("fallout", "show", "close"), events.filter { "_extra_internal_" in it }.map { it.substringAfter("_extra_internal_") })
        // Cleared so that later tests' events do not reach this list.
        EventReporter.listener = null
        clearAds()
        host.pause().stop().destroy()
    }
}
