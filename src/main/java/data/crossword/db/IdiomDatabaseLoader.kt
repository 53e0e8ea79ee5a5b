/*
 * Builds the idiom and word Room databases, each prefilled from an asset through this object's
 * call(), and keeps their DAOs. Call loadDatabases before reading idiomDao or wordDao, or the
 * lateinit access throws.
 */
package data.crossword.db

import android.content.Context
import androidx.room.Room
import app.context.AppContexts
import app.asset.AssetReader.AssetLoader
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object IdiomDatabaseLoader : Callable<InputStream> {

    lateinit var idiomDao: IdiomDao
    lateinit var wordDao: WordDao

    fun loadDatabases(context: Context) {
        Room.databaseBuilder(
            context, IdiomDatabase::class.java, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
        ).createFromInputStream(this).build().also {
            idiomDao = it.idiomDao()
        }
        Room.databaseBuilder(
            context, WordDatabase::class.java, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
        ).createFromInputStream(this).build().also {
            wordDao = it.wordDao()
        }
    }

    // 两个数据库都由同一份资源文件预填充
    override fun call(): InputStream {
        // Reads the whole asset into memory, and each call returns a new stream, so neither
        // database reuses a consumed one.
        return ByteArrayInputStream(
            AssetLoader.loadBytes(AppContexts.get().context, MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""))
        )
    }

}
