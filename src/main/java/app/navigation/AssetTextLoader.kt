/*
 * Serves a bundled asset file's text, copying it into the app's internal files directory on first
 * request so later calls read that copy instead of the asset.
 */
package app.navigation

import android.content.Context
import java.io.BufferedReader
import java.io.File

object AssetTextLoader {

    fun loadTextCached(context: Context, fileName: String): String {

        val file = File(context.filesDir, fileName)
        // Once a copy exists it is returned as is, so a changed asset is never picked up again.
        val text = if (file.exists()) {
            file.readText()
        } else {
            // If the file doesn't exist, read from assets and cache the file
            val freshText = readAssetText(context, fileName)
            // The copy is written before the text is returned, so a failed write throws instead of
            // returning the text.
            file.writeText(freshText)
            freshText
        }
        return text
    }

    fun readAssetText(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use(BufferedReader::readText)
    }
}
