/*
 * Drives ShortcutHelper against Robolectric's ShortcutManager. The tests register the config's two
 * shortcuts, then check the ids and intents they get, removal once a shortcut's clicks reach its
 * limit, and removal when the config's switch is off. Registration runs off the calling thread, so
 * each test polls the dynamic shortcut list before asserting on it, while clicks and the
 * switch-off are asserted at once. tearDown clears the cached config and the preference store,
 * both app-wide state the next test would otherwise see.
 */
package app.shortcut

import android.content.pm.ShortcutManager
import app.base.AdConfig
import app.base.AppConfigManager
import app.base.RecallShortcutConfigData
import app.base.RecallShortcutData
import app.prefs.PreferenceStore
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored list, so each poll and assertion reads the manager's current
     * shortcuts.
     */
    private val shortcuts get() = context.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts

    // the config's list: a page of its own (empty launch mode) removed after two clicks, and one through the launcher
    private val config = RecallShortcutConfigData(
        1, listOf(
            RecallShortcutData("withdraw", "Withdraw", 2, "", "http://127.0.0.1/icons/withdraw.png", mapOf("from" to "shortcut")),
            RecallShortcutData("home", "Home", 0, "launcher", "http://127.0.0.1/icons/home.png", null)
        )
    )

    // the helper adds them from a worker thread, and the stand-in manager's map is not safe to read meanwhile
    private fun waitForShortcuts(condition: () -> Boolean) = waitFor { runCatching(condition).getOrDefault(false) }

    /**
     * Builds the id expected for a shortcut: the label's UTF-8 bytes in Base64, an underscore,
     * then the config id, so "Home" with "home" gives "SG9tZQ==_home".
     */
    private fun idOf(label: String, id: String) = label.encodeUtf8().base64() + "_" + id

    @After
    fun tearDown() {
        AppConfigManager.setCachedConfig(null)
        PreferenceStore.reset()
    }

    @Test
    fun theConfigsShortcutsAreRegisteredWithTheirActions() {
        // no icon is fetched: the icon's file name is cut from its URL at hidden strings, so its path is the files folder
        ShortcutHelper.updateShortcuts(context, config)
        waitForShortcuts { shortcuts.size == 2 }

        val byId = shortcuts.associateBy { it.id }
        val withdraw = byId.getValue(idOf("Withdraw", "withdraw"))
        assertEquals("Withdraw", withdraw.shortLabel)
        // The entry with an empty launch mode is expected to get the package's WITHDRAW action and
        // carry its extra map, while the "launcher" entry gets the LAUNCHER action.
        assertEquals(context.packageName + ".action.WITHDRAW", withdraw.intent!!.action)
        assertEquals("shortcut", withdraw.intent!!.getStringExtra("from"))
        assertEquals(context.packageName + ".action.LAUNCHER", byId.getValue(idOf("Home", "home")).intent!!.action)
    }

    @Test
    fun aShortcutClickedUpToItsLimitIsRemovedAndNotAddedAgain() {
        // Unlike the other tests, this one also caches an AdConfig holding the same shortcut list,
        // since onShortcutClicked receives only a context and an id.
        AppConfigManager.setCachedConfig(
            AdConfig(0L, true, true, null, null, 0, null, null, config, null)
        )
        ShortcutHelper.updateShortcuts(context, config)
        waitForShortcuts { shortcuts.size == 2 }

        // With a limit of 2, the first click leaves both shortcuts and the second removes
        // "withdraw" at once, with no polling.
        ShortcutHelper.onShortcutClicked(context, "withdraw")
        assertEquals(2, shortcuts.size)
        ShortcutHelper.onShortcutClicked(context, "withdraw")
        assertEquals(listOf(idOf("Home", "home")), shortcuts.map { it.id })

        // After removeAll and a fresh update only "home" returns, so the click count reached on
        // "withdraw" outlives the removal and keeps it out.
        ShortcutHelper.removeAll(context)
        ShortcutHelper.updateShortcuts(context, config)
        // Polls for any shortcut rather than for two, since one is the expected count.
        waitForShortcuts { shortcuts.isNotEmpty() }
        assertEquals(listOf(idOf("Home", "home")), shortcuts.map { it.id })
    }

    @Test
    fun shortcutsTheConfigSwitchesOffAreRemoved() {
        ShortcutHelper.updateShortcuts(context, config)
        waitForShortcuts { shortcuts.size == 2 }

        // copy keeps the list and sets switchState to 0, and the removal is asserted without
        // waiting.
        ShortcutHelper.updateShortcuts(context, config.copy(switchState = 0))
        assertEquals(0, shortcuts.size)
    }
}
