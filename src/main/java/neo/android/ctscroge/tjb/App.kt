package neo.android.ctscroge.tjb

import android.app.Application
import app.util.AppContext
import app.util2.AppBootstrap
import coil.ImageLoader
import coil.ImageLoaderFactory

/** The app's Application class (named in the manifest); its start-up body is app.util2.AppBootstrap. */
class App : Application(), ImageLoaderFactory {

    private val bootstrap = AppBootstrap()

    override fun onCreate() {
        super.onCreate()
        // AppBootstrap's initialize and initLibraries first ask whether this is the main process by reading a file
        // whose path is a hidden string, which ends the start: until then only the app context that initialize sets
        AppContext.setContext(this)
    }

    // the app's image loader (coil asks the Application for it)
    override fun newImageLoader(): ImageLoader = bootstrap.getConfig(this)
}
