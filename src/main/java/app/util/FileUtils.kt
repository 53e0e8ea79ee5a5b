/*
 * Copies and deletes local files and asks Android to open a file in another app. copyFile streams
 * the source into the destination in 1024-byte chunks and reports the outcome as a Boolean,
 * logging and returning false when an exception is caught. deleteFileAt turns a non-blank path
 * into a File and hands it to deleteFile, which counts a file that does not exist as deleted.
 * openFile builds a file Uri, takes the MIME type from the first of a chain of string checks on
 * the path, and starts an activity in a new task.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.envcheck.StringChecks
import app.log.LogUtil
import app.util2.StringTable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

/*
* Description 文件操作工具类
*/
object FileUtils {

    /**
     * copy file
     * @return if copy success,return true,else return false
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        // Every step sits inside one try, so an exception from the existence checks, mkdir, delete
        // or the streams ends in the catch and returns false instead of reaching the caller.
        try {

            // Only a readable regular file is copied; a missing source, a directory or an
            // unreadable file returns false before dest is touched.
            if (!src.exists() || !src.canRead() || !src.isFile) {
                return false
            }

            // Creates the destination's parent directory when it is absent, so the output stream
            // below has a directory to create dest in.
            if (!dest.parentFile.exists()) {
                dest.parentFile.mkdir()
            }

            // With overWrite true an existing dest is deleted first; with overWrite false an
            // existing dest is kept and the method returns false, leaving both files as they were.
            if (dest.exists() && overWrite) {
                dest.delete()
            } else if (dest.exists()) {
                return false
            }

            val inputStream = FileInputStream(src)
            val outputStream = FileOutputStream(dest)
            // For example, a 2500-byte source is written as chunks of 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)

            var len = inputStream.read(buffer)

            // read returns -1 at end of stream, which ends the loop; an empty source gives -1 on
            // the first read, so dest is created empty and true is returned.
            while (len > 0) {
                outputStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }

            // Runs after the loop has finished, closing the output before the input.
            outputStream.close()
            inputStream.close()

            return true
        } catch (ex: Exception) {
            // The log tag comes from StringTable.decode; the message records both absolute paths
            // along with the exception.
            LogUtil.e(StringTable.decode("", ""), "Copy file: src = ${src.absolutePath}, dest = ${dest.absolutePath} failed", ex)
            return false
        }
    }

    /**
     * 删除文件，file 为 null 时返回 false
     */
    fun deleteFile(file: File?): Boolean {
        // True when file is non-null and either does not exist or is a regular file that delete
        // removed; for example, a missing path gives true, while null or an existing directory
        // gives false.
        return (null != file && (!file.exists() || (file.isFile && file.delete())))
    }

    /**
     * 根据文件路径删除文件
     */
    fun deleteFileAt(path: String?): Boolean {
        return when {
            // Null, empty and whitespace-only paths, such as "  ", return false without touching
            // the file system; any other path follows deleteFile's rules.
            path.isNullOrBlank() -> false
            else -> deleteFile(File(path))
        }
    }


    /**
     * 根据文件名选择类型并打开文件
     */
    fun openFile(context: Context, url: File) {

        // Uri.fromFile gives a file-scheme Uri built from the File's path.
        val uri = Uri.fromFile(url)

        // The intent action string comes from StringTable.decode.
        val intent = Intent(StringTable.decode("", ""))
        // Each branch calls StringChecks.matches on the full path string; the first check that
        // returns true picks the MIME type passed to setDataAndType, and the later checks are not
        // evaluated.
        if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else if (url.toString().let { StringChecks.matches("", "", it, "", "", it, false, 2, null) }) {
            intent.setDataAndType(uri, StringTable.decode("", ""))
        } else {
            // When no check matches, this type is set instead, so the intent carries both data and
            // a type on every path.
            intent.setDataAndType(uri, StringTable.decode("", ""))

        }


        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity,
        // such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // An Exception from startActivity, for example ActivityNotFoundException when no app
        // handles the intent, is caught and dropped, so openFile returns normally either way.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }
}
