/*
 * Checks that AppConfigManager.fetchConfig sends exactly one GetAppCfgRequest to the StandInServer
 * started in setUp. The request runs off the test thread, so the test waits for the server to log
 * a call. It then idles the main looper so anything posted there runs before the call list is
 * compared.
 */
package app.base

import android.os.Looper
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AppConfigFetchTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun configIsFetchedFromTheServer() {
        AppConfigManager.fetchConfig()
        waitFor { server.calls.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tjb.GetAppCfgRequest"), server.calls)
    }
}
