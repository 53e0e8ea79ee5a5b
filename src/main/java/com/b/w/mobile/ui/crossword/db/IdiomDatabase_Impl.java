/*
 * Builds the Room plumbing for IdiomDatabase. createOpenHelper wraps a version-1 RoomOpenHelper
 * delegate in a SupportSQLiteOpenHelper made by the configured factory. The delegate creates,
 * drops, validates and opens the schema, passing each lifecycle event on to the registered
 * mCallbacks. onOpen stores the database in mDatabase and starts the invalidation tracker, which
 * change observation needs. clearAllTables empties data in a transaction off the main thread, and
 * idiomDao lazily builds a RoomRecordDao that later calls reuse.
 */
package com.b.w.mobile.ui.crossword.db;

import data.crossword.db.IdiomDao;
import data.crossword.db.RoomRecordDao;

import app.util2.StringTable;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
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

public final class IdiomDatabase_Impl extends IdiomDatabase {
  /**
   * Volatile so that the unlocked first check in idiomDao sees a fully built DAO that another
   * thread published.
   */
  public volatile IdiomDao idiomDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version, and the two strings after the delegate are
    // the identity hashes that Room checks against the stored schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three statements run in order on a fresh database, and their text comes from StringTable
        // at runtime.
        _db.execSQL(StringTable.value("", ""));
        _db.execSQL(StringTable.value("", ""));
        _db.execSQL(StringTable.value("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop runs before onDestructiveMigration is reported, so callbacks see the emptied
        // schema.
        _db.execSQL(StringTable.value("", ""));
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker and the callbacks run,
        // because both may use the stored database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The expected shape is three non-null columns, where the first has primary-key position 1
        // and the other two have 0, meaning they are not part of the key, with no foreign keys or
        // indices. Any difference from what TableInfo.read finds fails validation, with a message
        // joining the expected and found info.
        final HashMap<String, TableInfo.Column> _columnsIdiomView = new HashMap<String, TableInfo.Column>(3);
        _columnsIdiomView.put(StringTable.value("", ""), new TableInfo.Column(StringTable.value("", ""), StringTable.value("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdiomView.put(StringTable.value("", ""), new TableInfo.Column(StringTable.value("", ""), StringTable.value("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdiomView.put(StringTable.value("", ""), new TableInfo.Column(StringTable.value("", ""), StringTable.value("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdiomView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdiomView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdiomView = new TableInfo(StringTable.value("", ""), _columnsIdiomView, _foreignKeysIdiomView, _indicesIdiomView);
        final TableInfo _existingIdiomView = TableInfo.read(_db, StringTable.value("", ""));
        if (! _infoIdiomView.equals(_existingIdiomView)) {
          return new RoomOpenHelper.ValidationResult(false, StringTable.value("", "") + _infoIdiomView + StringTable.value("", "") + _existingIdiomView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringTable.value("", ""), StringTable.value("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables and no views to map, and the tracker
    // watches only the table named by the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringTable.value("", ""));
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringTable.value("", ""));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failing statement still ends the transaction. The
      // query after it runs only for its side effect and is closed at once so that no cursor is
      // left open.
      super.endTransaction();
      _db.query(StringTable.value("", "")).close();
      // When clearAllTables is called inside an outer transaction, endTransaction leaves that
      // transaction open, so this last statement is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(StringTable.value("", ""));
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list: there are no auto-migrations, which matches the empty spec set below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // IdiomDao is registered with an empty list, so it requires no type converters.
    _typeConvertersMap.put(IdiomDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public IdiomDao idiomDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside synchronized
    // stops two threads that both saw null from each creating a RoomRecordDao.
    if (idiomDao != null) {
      return idiomDao;
    } else {
      synchronized(this) {
        if(idiomDao == null) {
          idiomDao = new RoomRecordDao(this);
        }
        return idiomDao;
      }
    }
  }
}
