package app.asset

import android.content.Context

/** Reads a file shipped in the app's assets whole (seed databases, list JSON). */
object AssetReader {
    @JvmStatic
    fun loadBytes(context: Context, name: String): ByteArray = context.assets.open(name).use { it.readBytes() }

    @JvmStatic
    fun read(context: Context, name: String): ByteArray = loadBytes(context, name)

    @JvmStatic
    fun loadAssetText(context: Context, name: String): ByteArray = loadBytes(context, name)

    object AssetLoader {
        @JvmStatic
        fun loadBytes(context: Context, name: String): ByteArray = AssetReader.loadBytes(context, name)
    }
}
