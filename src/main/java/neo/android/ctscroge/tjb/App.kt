package neo.android.ctscroge.tjb

import android.app.Application

/** The app's Application class (named in the manifest); its start-up body is app.util2.AppBootstrap. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
