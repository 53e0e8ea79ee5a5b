/*
 * Suspends while collecting the activity's loadingState, handing each value to a new
 * SplashStateCollector.
 */
package app.splash

suspend fun SplashActivity.collectLoadingState() {
    loadingState.collect(SplashStateCollector())
}
