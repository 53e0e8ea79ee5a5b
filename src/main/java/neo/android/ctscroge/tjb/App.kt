package neo.android.ctscroge.tjb

import android.app.Application
import app.util.AppContext

/** The app's Application class (named in the manifest); its start-up body is app.util2.AppBootstrap. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // AppBootstrap (initialize, then initLibraries) is not in the build yet: until it is, only the app context that
        // its initialize sets
        AppContext.setContext(this)
    }
}
