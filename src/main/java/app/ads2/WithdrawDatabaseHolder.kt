/*
 * Keeps one Room database of withdraw items per process and hands out its record DAO. The database
 * and the DAO are each built lazily on first use, and the DAO's lazy reaches the database through
 * getDatabase. When the database file is first created, a callback seeds default withdraw options
 * from the loaded config.
 */
package app.ads2

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.base.AppConfigManager
import app.util.AppContext
import app.util2.StringTable
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import kotlinx.coroutines.launch

/**
 * 提现数据库单例持有者
 * 确保数据库实例在进程内只创建一次
 */
object WithdrawDatabaseHolder {
    
    /**
     * 提现数据库单例实例
     * 使用 lazy 确保线程安全和单例特性
     */
    private val databaseLazy = lazy {
        // The callback field is declared below this lazy but is read only when the lazy first
        // runs, after the object has finished initializing.
        Room.databaseBuilder(
            AppContext.context!!,
            WithdrawItemDatabase::class.java,
            StringTable.decode("", "")
        )
            .addCallback(databaseCallback)
            .build()
    }
    
    /**
     * 获取数据库单例实例
     * @return WithdrawItemDatabase 数据库实例
     */
    fun getDatabase(): WithdrawItemDatabase {
        return databaseLazy.value
    }
    
    /**
     * 获取Record数据访问对象
     * @return RecordDao 数据访问对象
     */
    fun getDao(): RecordDao {
        return daoLazy.value
    }

    // the names other pages ask for it by
    fun recordDao(): RecordDao = getDao()
    
    /**
     * 数据访问对象单例
     */
    private val daoLazy = lazy {
        getDatabase().recordDao()
    }
    
    /**
     * 数据库创建回调
     * 用于数据库首次创建时的初始化操作
     */
    private val databaseCallback = object : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // 在数据库首次创建时，插入默认的提现选项
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                // Config amounts are used unless null or empty; otherwise the defaults are 5000
                // and 10000.
                AppConfigManager.loadConfig()?.amounts.let { list ->
                    list?.takeIf { it.isNotEmpty() } ?: listOf(5000, 1_0000)
                }.map {
                    // The sixth argument is the amount divided by ten in integer math, so 5000
                    // yields 500.
                    WithdrawItemData(0, it, it, null, 2, it / 10, false, true, false, false)
                }.forEach {
                    getDao().insert(it)
                }
            }
        }
    }
}
