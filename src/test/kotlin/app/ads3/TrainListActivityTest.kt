package app.ads3

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.flight.viewmodel.HistoryViewModel
import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainListActivityTest {

    // a search that finds no train for the number shows no train and keeps no history for it
    @Test
    fun aSearchThatFindsNoTrainSavesNoHistory() {
        AppContext.context = RuntimeEnvironment.getApplication()
        PreferenceStore.reset()
        val activity = Robolectric.buildActivity(TrainListActivity::class.java, Intent().putExtra("", "G9")).setup().get()
        val viewModel = ViewModelProvider(activity)[HistoryViewModel::class.java]

        // an exception in the screen's collector reaches the main thread's handler, which ends the app
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            viewModel.searchState.value = emptyList()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertNull(crash)
        assertTrue(viewModel.getHistoryList().isNullOrEmpty())
    }
}
