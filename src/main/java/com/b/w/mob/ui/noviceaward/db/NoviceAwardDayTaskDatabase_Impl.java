/*
 * Gives Room the hooks it needs for one table, novice_award_day_task, at schema version 1. Room
 * calls createOpenHelper to get the SQLite helper, whose delegate creates, drops, validates and
 * opens the table, and calls createInvalidationTracker to watch that table for changes. taskDao
 * hands every caller the same lazily made DayEntryDao, and clearAllTables empties the table in a
 * transaction.
 */
package com.b.w.mob.ui.noviceaward.db;

import app.award.db.DayEntryDao;
import app.award.db.NoviceAwardDayTaskDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Room's implementation of NoviceAwardDayTaskDatabase (the build runs no annotation processor): the table of
// NoviceAwardDayTask and its DAO, DayEntryDao.
public final class NoviceAwardDayTaskDatabase_Impl extends NoviceAwardDayTaskDatabase {
  private static final String TABLE = "novice_award_day_task";
  /**
   * This is passed as both the identity and the legacy hash, and Room checks it against the hash
   * stored in an existing file; changing it while the version stays the same makes opening that
   * file fail.
   */
  private static final String IDENTITY_HASH = "novice_award_day_task_1";

  /**
   * volatile lets the double-checked lock in taskDao publish the DAO safely to other threads.
   */
  private volatile NoviceAwardDayTaskDao taskDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version; a file at a different version sends Room into its migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // There are ten columns, all NOT NULL; onValidateSchema expects exactly this count, so
        // adding a column here needs that number changed too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novice_award_day_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " `day` INTEGER NOT NULL, `day_mode` INTEGER NOT NULL, `lock_status` INTEGER NOT NULL,"
            + " `task_type` INTEGER NOT NULL, `task_name` TEXT NOT NULL, `task_progress_total` INTEGER NOT NULL,"
            + " `task_progress_current` INTEGER NOT NULL, `task_receive` INTEGER NOT NULL, `task_reward` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room uses this when it recreates the database, as in a destructive fallback migration.
        _db.execSQL("DROP TABLE IF EXISTS `novice_award_day_task`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Setting mDatabase marks the database open for RoomDatabase, and starting the tracker on
        // this live connection lets observers of the table hear of changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final TableInfo _existing = TableInfo.read(_db, TABLE);
        // Only the column count is checked: any count other than 10 fails, and the message carries
        // the table as read from disk.
        if (_existing.columns.size() != 10) {
          return new RoomOpenHelper.ValidationResult(false, TABLE + " " + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLE);
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `novice_award_day_task`");
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally so that a failed DELETE still ends the transaction, which then rolls
      // back because it was never marked successful.
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class maps to an empty list, so it needs no type converters.
    _typeConvertersMap.put(NoviceAwardDayTaskDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public NoviceAwardDayTaskDao taskDao() {
    if (taskDaoInstance == null) {
      synchronized (this) {
        // The second check inside the lock means two threads that both saw null still create only
        // one DayEntryDao.
        if (taskDaoInstance == null) {
          taskDaoInstance = new DayEntryDao(this);
        }
      }
    }
    return taskDaoInstance;
  }
}
