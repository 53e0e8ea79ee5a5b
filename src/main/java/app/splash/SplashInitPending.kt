package app.splash

// Interim, while AppBootstrap is out of the build (App does not run it, so no SDK initialisation is there to wait for):
// the launch states start at once. SplashInit.kt takes this file's place when AppBootstrap comes in.
internal fun SplashActivity.awaitInitialized() = initWhenStarted()
