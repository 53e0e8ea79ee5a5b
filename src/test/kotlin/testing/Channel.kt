package testing

import app.channel.ChannelManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.RuntimeEnvironment

/** Packs [channel] into the app's APK (a V1 zip comment) as ChannelManager reads it; the app's own is a hidden "". */
fun packChannel(channel: String) {
    val app = RuntimeEnvironment.getApplication()
    val apk = File(app.cacheDir, "channel.apk")
    ZipOutputStream(apk.outputStream()).use { it.setComment(channel); it.putNextEntry(ZipEntry("a")); it.closeEntry() }
    app.applicationInfo.sourceDir = apk.path
    ChannelManager.appContext = app
}
