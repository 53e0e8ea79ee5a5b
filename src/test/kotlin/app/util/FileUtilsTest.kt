/*
 * Checks FileUtils.copyFile on files from a JUnit TemporaryFolder, which gives each test fresh
 * files and deletes them afterwards.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    // a copy onto a file that is there already replaces it only when asked to
    @Test
    fun copyKeepsAnExistingFileUnlessToldToOverwrite() {
        val src = folder.newFile("src").apply { writeText("new") }
        val dest = folder.newFile("dest").apply { writeText("old") }

        // Without overwrite the call returns false and dest keeps "old"; with it, true and "new".
        assertFalse(FileUtils.copyFile(src, dest, false))
        assertEquals("old", dest.readText())
        assertTrue(FileUtils.copyFile(src, dest, true))
        assertEquals("new", dest.readText())
    }
}
