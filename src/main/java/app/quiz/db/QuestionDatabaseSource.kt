/*
 * Opens a Room database prepopulated from an asset and holds its DAO for later queries. initialize
 * must run before getDao, because dao is lateinit and throws if read first. Room invokes call()
 * when it copies the prepackaged database, and call() loads the whole asset into memory before
 * wrapping it.
 */
package app.quiz.db

import android.content.Context
import androidx.room.Room
import app.asset.AssetReader
import app.util2.StringTable
import com.b.w.mobile.ui.qa.db.QADatabase
import app.context.AppContexts
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object QuestionDatabaseSource : Callable<InputStream> {
    private lateinit var dao: QuestionAnswerDao

    fun getDao(): QuestionAnswerDao {
        return dao;
    }

    fun setDao(dao: QuestionAnswerDao) {
        this.dao = dao
    }

    fun initialize(context: Context) {
        // The database is prepopulated from the stream returned by call()
        dao = Room.databaseBuilder(context, QADatabase::class.java, StringTable.Strings.get("", ""))
            .createFromInputStream(this)
            .build()
            .qaDao()
    }

    override fun call(): InputStream {
        val bytes: ByteArray = AssetReader.AssetLoader.loadBytes(
            AppContexts.instance.context, StringTable.Strings.get("", ""))
        return ByteArrayInputStream(bytes)
    }
}
