/*
 * Builds a Room database whose starting content comes from an asset, and keeps its task DAO in one
 * process-wide slot; init must run before getDatabase, and Room pulls that content through call
 * when it creates the file.
 */
package app.award.db

import android.content.Context
import androidx.room.Room
import app.asset.AssetReader
import app.context.AppContexts
import app.util2.StringTable
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object NoviceAwardDatabaseHolder : Callable<InputStream> {
    /**
     * Only setDatabase assigns this, so calling getDatabase before init or setDatabase throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dao: NoviceAwardDayTaskDao
    @JvmField
    val prepopulatedAssetName: String = StringTable.Decoder.decode("", "")
    fun init(context: Context) {
        val dbBuilder =
            Room.databaseBuilder(
                context,
                NoviceAwardDayTaskDatabase::class.java,
                prepopulatedAssetName
            )
                .createFromInputStream(this)
                .build()
        setDatabase(dbBuilder.taskDao())
    }

    fun setDatabase(dao: NoviceAwardDayTaskDao) {
        this.dao = dao
    }

    fun getDatabase(): NoviceAwardDayTaskDao {
        return dao
    }

    // 预置数据库内容：整体读入内存后交给 Room
    override fun call(): InputStream {
        // Uses the app-wide context instead of the one given to init, so nothing here keeps a
        // Context alive.
        return ByteArrayInputStream(
            AssetReader.read(
                AppContexts.get().context,
                StringTable.Decoder.decode("", "")
            )
        )
    }
}
