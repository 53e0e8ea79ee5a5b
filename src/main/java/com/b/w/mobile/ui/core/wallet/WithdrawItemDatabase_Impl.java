/*
 * Implements a Room database with schema version 1 and a single entity table, reached through an
 * ItemDao backed by RecordDaoImpl. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema, and hands it to the configuration's SQLite helper
 * factory. Lifecycle events are forwarded to the callbacks in mCallbacks. All SQL text, table
 * names and column names come from StringTable lookups rather than literals. The DAO is built on
 * first request and cached in a volatile field that every caller shares.
 */
package com.b.w.mobile.ui.core.wallet;

import data.ItemDao;
import app.ads2.RecordDaoImpl;

import util.StringTable;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
  // Holds the lazily created DAO. It is volatile so that the unsynchronized null check in
  // withdrawItemDao sees a fully built instance even when another thread wrote it.
  public volatile ItemDao _withdrawItemDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create the schema, migrate it or recreate it
    // destructively.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three statements run in this order when the database file is new.
        _db.execSQL(StringTable.getString("", ""));
        _db.execSQL(StringTable.getString("",""));
        _db.execSQL(StringTable.getString("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the drop, each registered callback is told of the destructive migration so it can
        // react to the lost data.
        _db.execSQL(StringTable.getString("", ""));
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the invalidation tracker is set up and before
        // any callback runs, so code they reach through this class already sees the open database.
        WithdrawItemDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = WithdrawItemDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            WithdrawItemDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are dropped before migrations run so that migration steps
        // do not fire them. onPostMigrate does nothing afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description with ten columns. The first column has primary-key
        // position 1 and the rest have 0, and only the fourth allows null. No foreign keys or
        // indices are expected. The description is compared with what TableInfo.read finds on
        // disk, and any difference produces a failed result whose message joins the expected and
        // found descriptions.
        final HashMap<String, TableInfo.Column> _columnsWithdrawItem = new HashMap<String, TableInfo.Column>(10);
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("",""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawItem.put(StringTable.getString("", ""), new TableInfo.Column(StringTable.getString("", ""), StringTable.getString("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawItem = new TableInfo(StringTable.getString("", ""), _columnsWithdrawItem, _foreignKeysWithdrawItem, _indicesWithdrawItem);
        final TableInfo _existingWithdrawItem = TableInfo.read(_db, StringTable.getString("", ""));
        if (!_infoWithdrawItem.equals(_existingWithdrawItem)) {
          return new RoomOpenHelper.ValidationResult(false, StringTable.getString("", "") + _infoWithdrawItem + StringTable.getString("", "") + _existingWithdrawItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringTable.getString("", ""), StringTable.getString("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and the tracker watches
    // only the one table named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringTable.getString("", ""));
  }

  @Override
  public void clearAllTables() {
    // The delete must not run on the main thread, and it runs inside a transaction so that it
    // either fully applies or rolls back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringTable.getString("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a query is run and its cursor closed at once. The last
      // statement runs only if no enclosing transaction is still open on this connection.
      _db.query(StringTable.getString("", "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringTable.getString("", ""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares that ItemDao needs no type converters.
    _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set of auto-migration specs is empty and getAutoMigrations returns an empty list, so any
    // migration for this schema has to be supplied through the configuration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ItemDao withdrawItemDao() {
    // Double-checked locking is used here. The fast path returns the cached DAO without taking the
    // lock. The second check inside synchronized ensures that only one RecordDaoImpl is created,
    // even when two threads miss the first check at the same time.
    if (_withdrawItemDao != null) {
      return _withdrawItemDao;
    } else {
      synchronized(this) {
        if(_withdrawItemDao == null) {
          _withdrawItemDao = new RecordDaoImpl(this);
        }
        return _withdrawItemDao;
      }
    }
  }
}
