/*
 * Checks that a background-show broadcast, once AppStateTracker has registered its receivers,
 * reaches the event bus as exactly one AppEvent. The test registers the tracker against the
 * Robolectric application and subscribes a lifecycle owner that is already RESUMED under
 * AppEvent's class name. It then drains the main looper, sends the broadcast and waits for the
 * observer's list to fill. The observer is attached before the broadcast goes out.
 */
package app.adoverlay

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.protocol.AppEvent
import app.util.AppContext
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppStateReceiverTest {

    @Test
    fun backgroundBroadcastPostsAppEventOnTheBus() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        // register stops at the network callback: the connectivity service's name is a hidden string (decodes to nothing);
        // the broadcast receivers are registered before it
        runCatching { AppStateTracker.register(app) }
        val received = mutableListOf<AppEvent>()
        val owner = object : LifecycleOwner {
            // RESUMED is above the CREATED minimum passed to observe, so the observer is active at
            // once and stays active, since nothing moves the registry later.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        EventBus.observe<AppEvent>(owner, AppEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main, false) { received.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The action is built from the context through getRealAction, the same way the receiver's
        // action is obtained.
        app.sendBroadcast(Intent(ReceiverAction.BACKGROUND_SHOW.getRealAction(app)))
        waitFor { received.isNotEmpty() }

        // Exactly one: a second entry would mean the event was posted twice.
        assertEquals(1, received.size)
    }
}
