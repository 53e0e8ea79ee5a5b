/*
 * Checks that LaunchProgress, with its progress bar turned off, still reports 100 when finished.
 * The callback collects every reported value, and the main looper is idled so posted reports
 * arrive.
 */
package app.launch

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchProgressTest {

    @Test
    fun withTheBarOffTheFinishStillReportsTheWholeProgress() {
        val reported = mutableListOf<Int>()
        val progress = LaunchProgress(RuntimeEnvironment.getApplication(), object : ProgressCallback {
            override fun onProgress(progress: Int, repeatTimes: Int) {
                reported.add(progress)
            }
        })
        progress.setProgressEnabled(false)
        progress.finish()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one report, 100, with no earlier steps.
        assertEquals(listOf(100), reported)
    }
}
