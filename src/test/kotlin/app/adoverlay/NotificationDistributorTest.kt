package app.adoverlay

import android.app.NotificationManager
import android.content.Context
import app.base.AdConfig
import app.base.AppConfigManager
import app.base.RecallNotificationConfigData
import app.base.RecallNotificationStyleData
import app.channel.ChannelManager
import app.protocol.AppEvent
import app.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.packChannel
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class NotificationDistributorTest {

    @After
    fun tearDown() {
        ChannelManager.appContext = null
        AppConfigManager.setCachedConfig(null)
    }

    @Test
    fun anAppEventShowsTheSceneStyleAsARecallNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        // the recall notification is kept from the default channel (a hidden string): a packed channel, as AppBootstrap reads it
        packChannel("huawei")
        // the app config's notification styles (its JSON keys are hidden strings): one for the launch scene
        val style = RecallNotificationStyleData("recall", null, 0, 1, "home", listOf(SceneName.Launch.name),
            listOf("title"), listOf("text"))
        AppConfigManager.setCachedConfig(AdConfig(0, true, true, null, null, 0, null,
            RecallNotificationConfigData(0, listOf(style)), null, null))

        // as ProcessLifecycleRegistrar hands it the bus's AppEvent
        NotificationDistributor.onAppEvent(AppEvent())
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { manager.allNotifications.isNotEmpty() }

        val intent = shadowOf(manager.allNotifications.single().fullScreenIntent).savedIntent
        assertEquals(app.packageName + ".action.RECALL_LAUNCHER", intent.action)
    }
}
