package app.util

import app.util.AppUtils.isPackageAvailable
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun aPackageThatIsNotInstalledIsNotAvailable() {
        // its name is a hidden string, and no package has that name here
        assertFalse(RuntimeEnvironment.getApplication().isPackageAvailable())
    }
}
