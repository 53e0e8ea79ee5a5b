package app.splash

// Interim, while App does not run AppBootstrap (its main-process check reads a hidden file path), so no SDK
// initialisation is there to wait for: the launch states start at once. SplashInit.kt takes this file's place then.
internal fun SplashActivity.awaitInitialized() = initWhenStarted()
