/*
 * Checks that recording the "task_video" position sends one TaskReportReq to a local
 * StandInServer, and that the server's answer reaches an EventBus observer as a
 * ServerTaskCompletedMessage.
 */
package server.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.task.TaskCenter
import app.util.AppContext
import backend.StandInServer
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TaskReportTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // startForApp sets the tjb.server system property to this server's address; tearDown stops
        // it, so each test starts with an empty server state.
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRecordedTaskIsReportedAndTheServersAnswerPosted() {
        val received = mutableListOf<ServerTaskCompletedMessage>()
        val owner = object : LifecycleOwner {
            // The owner is put straight into RESUMED, past the CREATED state handed to observe
            // below.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        EventBus.observe<ServerTaskCompletedMessage>(owner, ServerTaskCompletedMessage::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main, false) { received.add(it) }

        TaskCenter.recordTaskPosition("task_video", null)
        // waitFor pumps the main looper for up to 10 s, because the report is answered on a
        // network thread; if time runs out, the assertions below fail.
        waitFor { received.isNotEmpty() }

        // The server's envelope code 200 and the task key come back in the message, and
        // server.calls shows that exactly one request went out.
        assertEquals(listOf(ServerTaskCompletedMessage(200, "task_video", 0)), received)
        assertEquals(listOf("tjb.TaskReportReq"), server.calls)
    }
}
