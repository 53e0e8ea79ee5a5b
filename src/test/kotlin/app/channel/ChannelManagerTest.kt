package app.channel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.packChannel

@RunWith(RobolectricTestRunner::class)
class ChannelManagerTest {

    // the channel is read afresh from the app it holds: leave none for the next test
    @After
    fun tearDown() { ChannelManager.appContext = null }

    @Test
    fun theChannelPackedIntoTheApkComesBeforeTheDefault() {
        val app = RuntimeEnvironment.getApplication()
        // as AppBootstrap.initLibraries hands it the app and its default channel (a hidden string)
        ChannelManager.init(app, "")
        ChannelManager.appContext = app
        assertEquals("", ChannelManager.getChannel())

        // a V1-packed APK: the channel is the zip comment
        packChannel("huawei")

        assertEquals("huawei", ChannelManager.getChannel())
        assertEquals("huawei", ChannelManager.channelFor(PlatformKey.ApkPlatform))
    }
}
