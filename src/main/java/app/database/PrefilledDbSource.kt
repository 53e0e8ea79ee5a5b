/*
 * Opens a Room database prefilled from a bundled asset. call() reads the asset's bytes into a
 * stream, and Room is given this same object as its input source when it first creates the
 * database file.
 */
package app.database

import app.asset.AssetReader
import app.context.AppContexts
import androidx.room.Room
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.InputStream
import java.util.concurrent.Callable

object PrefilledDbSource : Callable<InputStream> {

    override fun call(): InputStream {
        return AssetReader.loadBytes(
            AppContexts.instance().context,
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
        ).inputStream()
    }

    /**
     * The database is built once, on the first read of database, so the context from AppContexts
     * must be available by then.
     */
    val databaseLazy: Lazy<MessageDao> = lazy {
        val db =
            Room.databaseBuilder(
                AppContexts.instance().context,
                MessageDatabase::class.java,
                MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
            ).createFromInputStream(PrefilledDbSource).build()
        db.messageDao()
    }

    val database: MessageDao
        get() = databaseLazy.value
}
