/*
 * Backs the question-and-answer Room database. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops, opens and validates one table, then hands that callback to the
 * configured SQLite helper factory. onOpen records the open database and starts the invalidation
 * tracker that createInvalidationTracker builds, so change tracking begins only once a connection
 * exists. clearAllTables and qaDao both work through that open helper, and qaDao lazily builds one
 * DAO shared by all callers of this database instance. Every SQL statement and name is fetched
 * from StringTable.lookup rather than written inline.
 */
package com.b.w.mobile.ui.qa.db;

import app.quiz.db.QuestionAnswerDao;
import quizdb.QuestionAnswerDao_Impl;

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

public final class QADatabase_Impl extends QADatabase {
  /**
   * Volatile so that the unlocked fast-path read in qaDao sees a DAO fully published by another
   * thread.
   */
  public volatile QuestionAnswerDao qaDaoInstance;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; the two trailing lookups are passed to RoomOpenHelper
    // as the identity and legacy hashes it checks against those stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three statements run in this order when the database is first created.
        _db.execSQL(StringTable.lookup("", ""));
        _db.execSQL(StringTable.lookup("", ""));
        _db.execSQL(StringTable.lookup("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, and only then is each registered callback told of the
        // destructive migration, so listeners see the post-drop state.
        _db.execSQL(StringTable.lookup("", ""));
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
        // The handle is stored before the tracker starts because the tracker and later queries use
        // mDatabase; callbacks run last, against a fully initialized database.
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
        // Full-text-search sync triggers are removed before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table: four non-null columns, the first at primary-key position 1
        // and the rest at 0, with no foreign keys or indices. It is then compared with what
        // TableInfo.read finds; on a mismatch the failure message joins the expected and the found
        // table info.
        final HashMap<String, TableInfo.Column> _columnsQuestionAnswer = new HashMap<String, TableInfo.Column>(4);
        _columnsQuestionAnswer.put(StringTable.lookup("", ""), new TableInfo.Column(StringTable.lookup("", ""), StringTable.lookup("", ""), true, 1, null, 1));
        _columnsQuestionAnswer.put(StringTable.lookup("", ""), new TableInfo.Column(StringTable.lookup("", ""), StringTable.lookup("", ""), true, 0, null, 1));
        _columnsQuestionAnswer.put(StringTable.lookup("", ""), new TableInfo.Column(StringTable.lookup("", ""), StringTable.lookup("", ""), true, 0, null, 1));
        _columnsQuestionAnswer.put(StringTable.lookup("", ""), new TableInfo.Column(StringTable.lookup("", ""), StringTable.lookup("", ""), true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionAnswer = new TableInfo(StringTable.lookup("", ""), _columnsQuestionAnswer, _foreignKeysQuestionAnswer, _indicesQuestionAnswer);
        final TableInfo _existingQuestionAnswer = TableInfo.read(_db, StringTable.lookup("", ""));
        if (!_infoQuestionAnswer.equals(_existingQuestionAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, StringTable.lookup("", "") + _infoQuestionAnswer + StringTable.lookup("", "") + _existingQuestionAnswer);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringTable.lookup("", ""), StringTable.lookup("", ""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Which concrete helper is used is decided by the factory carried in the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and the tracker watches only
    // the single named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringTable.lookup("", ""));
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls because the delete runs synchronously on the writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringTable.lookup("", ""));
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if the delete throws; a query is run and closed at once, and
      // the last statement is skipped while an enclosing transaction is still open.
      super.endTransaction();
      _db.query(StringTable.lookup("", "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringTable.lookup("", ""));
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so both this list and the spec set below are empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(QuestionAnswerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public QuestionAnswerDao qaDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second,
    // under the lock, stops two threads from each building one.
    if (qaDaoInstance != null) {
      return qaDaoInstance;
    } else {
      synchronized(this) {
        if(qaDaoInstance == null) {
          qaDaoInstance = new QuestionAnswerDao_Impl(this);
        }
        return qaDaoInstance;
      }
    }
  }
}
