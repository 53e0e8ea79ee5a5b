/*
 * Checks that the GroMore and TopOn feed loaders hand an ad with a view to the position listener
 * at the list position they were given. The setup initialises ClusterHolder with the application
 * and with an ActivityTracker that returns a freshly built activity. Each test loads through one
 * loader for a single position, lets the main looper run and reads the map filled by onPosition.
 */
package feed.ad

import ad.express.FeedEventListener
import ad.express.FeedItem
import ad.express.FeedPositionListener
import ad.load.ActivityTracker
import ad.load.AdSdkConfig
import ad.load.ClusterHolder
import android.app.Activity
import android.os.Looper
import app.ads.nativefeed.NativeFeedAdLoader
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedAdLoaderTest {

    /**
     * Keyed by ad position. onPosition writes here, and each test reads only the position it asked
     * for.
     */
    private val placed = mutableMapOf<Int, FeedItem>()
    private val onPosition = object : FeedPositionListener {
        override fun onPositionChanged(adPosition: Int, expressFeed: FeedItem) {
            placed[adPosition] = expressFeed
        }
    }
    private val onEvent = object : FeedEventListener {
        // Show and click events are ignored, since the tests assert only on placement.
        override fun onAdShow(expressFeed: FeedItem?) = Unit
        override fun onAdClick(expressFeed: FeedItem?) = Unit
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClusterHolder.initializeContext(RuntimeEnvironment.getApplication())
        // The loaders obtain their activity through this tracker, which always returns the
        // activity set up in this method.
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().withActivityProvider(object : ActivityTracker {
            override fun getCurrentActivity() = activity
        }).build())
    }

    @Test
    fun groMoreFeedAdIsPlacedAtItsListPosition() {
        FeedAdLoader(listOf(3), onPosition, onEvent).loadAd()
        // Loaded ads are delivered through the main looper, so it is run until idle before the map
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(placed[3]?.view)
    }

    @Test
    fun topOnFeedAdIsPlacedAtItsListPosition() {
        NativeFeedAdLoader(listOf(5), onPosition, onEvent).loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(placed[5]?.view)
    }
}
