package neo.android.ctscroge.tjb

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import java.time.Duration
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start runner: opens the app as Android does (the manifest's MAIN/LAUNCHER activity, resolved through the
 * PackageManager), runs the main looper second by second, follows the activities it starts and prints the screen
 * (activity, dialogs, visible texts) after each step.
 *
 *     mvn -B -o test -Dtest=StartApp [-Dstart.click=agreeButton] [-Dstart.activity=<class> | -Dstart.action=<action>] [-Dstart.seconds=20]
 *         [-Dstart.grant=android.permission.READ_EXTERNAL_STORAGE,...]
 *
 * start.grant: runtime permissions the user granted before this start.
 * start.click: views to tap in turn once they are visible (id name or text, comma-separated).
 * In the normal test run, where nothing asks for it, it is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private class Entry(val controller: ActivityController<out Activity>, var resumed: Boolean) {
        val activity: Activity get() = controller.get()
    }

    private val stack = ArrayList<Entry>()
    private lateinit var app: Application
    private var step = 0
    private var lastScreen = ""
    private var toasts = 0

    private fun prop(name: String): String? = System.getProperty(name)?.takeIf { it.isNotBlank() }

    @Test
    fun start() {
        assumeTrue(
            prop("start.activity") != null || prop("start.action") != null ||
                prop("test")?.contains("StartApp") == true
        )
        app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device (a self-restarting animation ends no idle() otherwise)
        // as Android starts the manifest's providers: androidx.startup brings up the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        prop("start.grant")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.let { shadowOf(app).grantPermissions(*it.toTypedArray()) }
        backend.StandInServer.startForApp() // the app's backend on this machine (the tjb.server property points the app at it)
        val clicks = ArrayDeque(prop("start.click")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty())
        val seconds = prop("start.seconds")?.toInt() ?: 20
        val first = when {
            prop("start.activity") != null -> Intent().setClassName(app, prop("start.activity")!!)
            prop("start.action") != null -> Intent(prop("start.action")).addCategory(Intent.CATEGORY_DEFAULT)
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }.setPackage(app.packageName)
        open(first, "launch")
        var quiet = 0
        while (stack.isNotEmpty() && quiet < seconds) {
            shadowOf(Looper.getMainLooper()).idle()
            var moved = followStarted()
            moved = dropFinished() || moved
            show(null)
            val target = clicks.firstOrNull()?.let { find(it) }
            if (target != null) {
                clicks.removeFirst()
                val what = describe(target)
                var hit: View = target // a finger on a view that takes no tap reaches its nearest ancestor that does
                while (!hit.isClickable && !hit.hasOnClickListeners() && hit.parent is View) hit = hit.parent as View
                hit.performClick()
                show("click $what")
                quiet = 0
            } else if (!moved) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(100) // the app's background threads (ad config, network) run in real time
                quiet++
            }
        }
        println("[start] end: ${stack.lastOrNull()?.activity?.javaClass?.name ?: "no activity open"}" +
            if (clicks.isEmpty()) "" else ", not found to click: ${clicks.joinToString()}")
    }

    /** Resolves an intent as Android does and opens its activity on top of the stack. */
    private fun open(intent: Intent, why: String) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null) {
            println("[start] no activity of the app answers $intent ($why)")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(info.name) as Class<Activity> }.getOrElse {
            println("[start] ${info.name} is in the manifest but not in the build ($why)")
            return
        }
        stack.lastOrNull()?.let { if (it.resumed) { it.controller.pause().stop(); it.resumed = false } }
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(Entry(controller, true))
        controller.setup()
        show("$why ${info.name}")
    }

    /** Opens the activities that the app started since the last step (a task stack comes in order). */
    private fun followStarted(): Boolean {
        var moved = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next, "started")
            moved = true
        }
        return moved
    }

    /** Destroys finished activities; the one below a finished top comes back. */
    private fun dropFinished(): Boolean {
        var moved = false
        for (entry in stack.toList()) {
            if (!entry.activity.isFinishing) continue
            if (entry.resumed) entry.controller.pause().stop()
            entry.controller.destroy()
            stack.remove(entry)
            moved = true
            println("[start] finished ${entry.activity.javaClass.name}")
        }
        stack.lastOrNull()?.let { if (moved && !it.resumed) { it.controller.restart().resume(); it.resumed = true } }
        return moved
    }

    private fun roots(): List<Pair<String, View>> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it.window != null }
        val owners = HashMap<Any, String>()
        fun walk(fragments: List<Fragment>) {
            for (f in fragments) {
                if (f is DialogFragment && f.dialog != null) owners[f.dialog!!] = f.javaClass.name
                walk(f.childFragmentManager.fragments)
            }
        }
        if (top is FragmentActivity) walk(top.supportFragmentManager.fragments)
        return listOf("activity ${top.javaClass.name}" to top.window.decorView) +
            dialogs.map { "dialog ${owners[it] ?: it.javaClass.name}" to it.window!!.decorView }
    }

    private fun describe(v: View): String {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        return listOfNotNull(v.javaClass.simpleName, id, text?.let { "\"${it.replace('\n', ' ')}\"" }).joinToString(" ")
    }

    private fun visible(root: View, into: MutableList<View>) {
        if (!root.isShown) return
        if (root is TextView || root.hasOnClickListeners()) into.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), into)
    }

    /** The visible view whose id name or text is [key]. */
    private fun find(key: String): View? = roots().reversed().firstNotNullOfOrNull { (_, root) ->
        ArrayList<View>().also { visible(root, it) }.firstOrNull { v ->
            (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == key) ||
                (v as? TextView)?.text?.toString()?.trim() == key
        }
    }

    /** Prints the screen when it changed (or always, for a named step). */
    private fun show(why: String?) {
        val sb = StringBuilder()
        for ((name, root) in roots()) {
            sb.append("    ").append(name).append('\n')
            val views = ArrayList<View>().also { visible(root, it) }
            for (v in views) {
                val d = describe(v)
                if (v is TextView && v.text.isNullOrBlank() && !v.hasOnClickListeners()) continue
                sb.append("      ").append(d).append('\n')
            }
        }
        val count = ShadowToast.shownToastCount()
        if (count > toasts) {
            toasts = count
            sb.append("    toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n")
        }
        val screen = sb.toString()
        if (why == null && screen == lastScreen) return
        lastScreen = screen
        step++
        println("[start] step $step${why?.let { ": $it" } ?: ""}")
        print(screen)
    }
}
