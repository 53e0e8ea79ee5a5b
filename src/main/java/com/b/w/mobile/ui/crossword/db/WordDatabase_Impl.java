/*
 * Room database implementation for the crossword word store. It lazily creates one shared WordDao,
 * builds the SQLite open helper, and clears tables on request. The open helper's delegate creates,
 * drops and validates a version 1 schema with a single two-column table, and passes create, open
 * and destructive-migration events to every registered RoomDatabase.Callback. On open, the
 * delegate stores the database handle before it starts the invalidation tracker and before it runs
 * the open callbacks, so both see an open database. No auto-migrations are declared, and the DAO
 * needs no type converters.
 */
package com.b.w.mobile.ui.crossword.db;

import data.crossword.db.RoomNameDao;
import data.crossword.db.WordDao;

import util.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

public final class WordDatabase_Impl extends WordDatabase {
    /**
     * Volatile so the unlocked fast-path read in wordDao() sees a DAO that another thread finished
     * building under the lock.
     */
    public volatile WordDao wordDao;

    /**
     * These static accessors let the anonymous open-helper delegate reach the inherited mCallbacks
     * list. Each one returns that same list, so the null check, the size and each get in a
     * callback loop all read one list.
     */
    public static List getDropCallbacks(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDropCallbackCount(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbackList(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDropCallbackList(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacks(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbackCount(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbackList(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Returns the handle it was given so the call can be used as an expression; onOpen discards
     * the result.
     */
    public static SupportSQLiteDatabase setDatabase(WordDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
        return mDatabase;
    }

    public static void initInvalidationTracker(WordDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getOpenCallbacks(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbackCount(WordDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public WordDao wordDao() {
        WordDao wordDao;
        // Fast path with no lock once the DAO exists.
        if (this.wordDao != null) {
            return this.wordDao;
        }
        synchronized (this) {
            // Re-checked under the lock: if two threads both miss the fast path, the second finds
            // the first's DAO and no second RoomNameDao is built.
            if (this.wordDao == null) {
                this.wordDao = new RoomNameDao(this);
            }
            wordDao = this.wordDao;
        }
        return wordDao;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps register no shadow tables and no views, so change tracking covers
        // only the table names passed at the end.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecoder.decode("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread, because the work below blocks on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction. If it throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls it back.
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The query result is closed at once, so it runs only for its effect.
            writableDatabase.query(StringDecoder.decode("", "")).close();
            // When an outer transaction is still open on this connection, the last statement is
            // skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecoder.decode("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) fixes the schema version at 1. The two strings after the delegate are
        // RoomOpenHelper's identity hashes, which it checks against the hash stored in the
        // database.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // All three statements run in this order every time the schema is created.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After the drop statement runs, each callback's onDestructiveMigration is called
                // in list order. The null check skips this when no callbacks were configured.
                supportSQLiteDatabase.execSQL(StringDecoder.decode("", ""));
                if (WordDatabase_Impl.getDropCallbacks(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.getDropCallbackCount(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.getDropCallbackList(WordDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs only on first creation, after createAllTables. Each registered callback's
                // onCreate is called in list order.
                if (WordDatabase_Impl.getCreateCallbacks(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.getCreateCallbackCount(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.getCreateCallbackList(WordDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored first, so the tracker and the open callbacks find mDatabase
                // already set.
                SupportSQLiteDatabase unused = WordDatabase_Impl.setDatabase(WordDatabase_Impl.this, supportSQLiteDatabase);
                WordDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (WordDatabase_Impl.getOpenCallbacks(WordDatabase_Impl.this) != null) {
                    int size = WordDatabase_Impl.getOpenCallbackCount(WordDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WordDatabase_Impl.getOpenCallbackList(WordDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // FTS sync triggers are removed before migrating so the migration steps are not
                // interfered with; Room recreates them afterwards.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: both columns are non-null. The first has primary-key position 1
                // and the second position 0, so it is not part of the key. There are no foreign
                // keys and no indices.
                HashMap hashMap = new HashMap(2);
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
                hashMap.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
                TableInfo tableInfo = new TableInfo(StringDecoder.decode("", ""), hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringDecoder.decode("", ""));
                // TableInfo equality compares the expected columns, keys and indices with the ones
                // read from the live database.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On mismatch, opening fails with a message that contains both the expected and
                // the found table description.
                return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("", "") + tableInfo + StringDecoder.decode("", "") + read);
            }
        }, StringDecoder.decode("", ""), StringDecoder.decode("", ""))).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The empty array means no auto-migrations are generated, so any schema upgrade has to
        // come from manual migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, which matches the empty auto-migration list
        // above.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // WordDao is listed with an empty list, so Room expects no type converters for it.
        HashMap hashMap = new HashMap();
        hashMap.put(WordDao.class, Collections.emptyList());
        return hashMap;
    }
}
