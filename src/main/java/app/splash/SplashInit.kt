/*
 * Waits on AppBootstrap's initialisation flow for the splash screen. awaitInitialized wraps the
 * activity in a collector job that collects initializedFlow. Each true value stores a preference
 * flag set to true and then starts the activity's launch states through initWhenStarted. False
 * values are ignored.
 */
package app.splash

import app.prefs.PreferenceStore
import app.util2.AppBootstrap
import app.util2.StringTable
import kotlinx.coroutines.flow.FlowCollector

// The splash's wait for AppBootstrap's SDK initialisation: in the build with AppBootstrap.

private class SharedFlowCollectorJob(private val fragment: SplashActivity) {

    suspend fun collectInitialized() {
        AppBootstrap.initializedFlow.collect(BooleanFlagCollector(fragment))
    }

    private class BooleanFlagCollector(private val fragment: SplashActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                PreferenceStore.get().setFlag(StringTable.decode("", ""), true)
                fragment.initWhenStarted()
            }
        }
    }
}

internal suspend fun SplashActivity.awaitInitialized() = SharedFlowCollectorJob(this).collectInitialized()
