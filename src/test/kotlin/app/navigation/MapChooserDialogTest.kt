package app.navigation

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import app.ads3.PoiListActivity
import app.busline.StationLocation
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// A POI result tapped opens the map chooser; with no map app installed, a map button says so and closes the chooser.
// (The search itself stops before its request, so the results are handed to the list as the search hands them on.)
@RunWith(RobolectricTestRunner::class)
class MapChooserDialogTest {

    @Test
    fun aResultOpensTheMapChooserAndAMissingMapAppIsToasted() {
        AppContext.context = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(PoiListActivity::class.java, Intent()).setup().get()
        list.onPoiResultsLoaded(listOf(StationLocation("Tiananmen", "Chang'an Ave", "Beijing", 39.909187, 116.397455, 0, ArrayList())), 1)
        val adapter = list.binding.recyclerView.adapter!!
        val row = adapter.createViewHolder(FrameLayout(list), 0)
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = list.supportFragmentManager.fragments.filterIsInstance<MapChooserDialog>().single()

        chooser.binding.baiduButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(list).nextStartedActivity)
        assertFalse(list.supportFragmentManager.fragments.any { it is MapChooserDialog })
    }
}
