package app.alnolix

import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AdStrategyTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    // The strategy's answer can't be read here (its cipher name is a hidden string), so only the failure path is checked.
    private fun fetch(): String? {
        var outcome: String? = null
        AlnoLixLoader.instance.fetchStrategy({ outcome = "fetched" }, { outcome = "failed" })
        waitFor { outcome != null }
        return outcome
    }

    @Test
    fun unreachableServerTakesTheFailurePath() {
        server.stop()
        assertEquals("failed", fetch())
    }
}
