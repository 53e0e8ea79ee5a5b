package app.util

import android.content.Context
import app.util2.StringTable

/** The install channel that the manifest's meta-data names. */
object ChannelUtils {
    fun readChannel(context: Context?): String? = readMetaData(context, StringTable.decode("", ""))
}
