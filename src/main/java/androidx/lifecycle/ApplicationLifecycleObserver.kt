package androidx.lifecycle

/** The app process's foreground/background state, observed on ProcessLifecycleOwner (AppBootstrap registers it). */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    var canChangeIcon = true

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        coldLaunch = false
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground = false
            private set

        // true until the app first goes to the background
        private var coldLaunch = true

        @JvmStatic
        fun isColdLaunch() = coldLaunch
    }
}
