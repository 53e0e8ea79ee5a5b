/*
 * Implements a Room database over one table and hands out its single message DAO. createOpenHelper
 * wires a RoomOpenHelper delegate, at schema version 1, into the configured SQLite helper factory.
 * The delegate creates or drops the tables and checks the on-disk schema against an expected
 * seven-column table. On create, open and destructive migration it forwards the event to each
 * registered RoomDatabase.Callback. The static helpers let the anonymous delegate read the
 * inherited mCallbacks list and set mDatabase.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.database.MessageDao;
import app.database.MessageDaoImpl;

import util.StringTable;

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

public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * Volatile so that a thread passing the unlocked null check in messageDao sees a fully built
     * DAO, not a half-published one.
     */
    public volatile MessageDao messageDaoInstance;

    /**
     * Each of these callbacksFor helpers returns the same inherited mCallbacks list, which can be
     * null, so callers check it before taking its size or items.
     */
    public static List callbacksForDropCheck(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForDropSize(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForOpenLoop(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForDropLoop(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateCheck(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateSize(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForCreateLoop(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    /**
     * Stores the opened database on the instance and returns the same reference, so later DAO work
     * runs against the connection handed to onOpen.
     */
    public static SupportSQLiteDatabase setDatabase(MessageDatabase_Impl messageDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        messageDatabase_Impl.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    /**
     * Lets the delegate start invalidation tracking on the just-opened database, which it does
     * right after setDatabase.
     */
    public static void initInvalidationTracker(MessageDatabase_Impl messageDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        messageDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List callbacksForOpenCheck(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    public static List callbacksForOpenSize(MessageDatabase_Impl messageDatabase_Impl) {
        return messageDatabase_Impl.mCallbacks;
    }

    /**
     * Double-checked locking: the fast path skips the monitor once the DAO exists, and the second
     * check inside the lock keeps two racing threads from each building a MessageDaoImpl.
     */
    @Override // com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
    public MessageDao messageDao() {
        MessageDao messageDao;
        if (this.messageDaoInstance != null) {
            return this.messageDaoInstance;
        }
        synchronized (this) {
            if (this.messageDaoInstance == null) {
                this.messageDaoInstance = new MessageDaoImpl(this);
            }
            messageDao = this.messageDaoInstance;
        }
        return messageDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails fast when called on the main thread, before any write connection is opened.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete statement runs inside a Room transaction, so it is committed only if
            // execSQL returns without throwing.
            super.beginTransaction();
            writableDatabase.execSQL(StringTable.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in the finally block even when the statement failed; the query cursor is closed
            // at once, so it runs only for its side effect.
            writableDatabase.query(StringTable.decode("", "")).close();
            // The last statement is skipped while an outer transaction is still open on this
            // connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringTable.decode("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: the tracker watches only the named table, with no
        // views mapped onto it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringTable.decode("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The Delegate argument is the schema version, 1; the two strings after the delegate are
        // the identity hash and the legacy hash that Room checks against the stored schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringTable.decode("", ""));
                supportSQLiteDatabase.execSQL(StringTable.decode("", ""));
                supportSQLiteDatabase.execSQL(StringTable.decode("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the schema first, then tells each callback about the destructive
                // migration, in list order.
                supportSQLiteDatabase.execSQL(StringTable.decode("", ""));
                if (MessageDatabase_Impl.callbacksForDropCheck(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.callbacksForDropSize(MessageDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.callbacksForDropLoop(MessageDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after createAllTables on a fresh file; a null callback list just means none
                // were registered.
                if (MessageDatabase_Impl.callbacksForCreateCheck(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.callbacksForCreateSize(MessageDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.callbacksForCreateLoop(MessageDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database must be stored and tracking set up before the user onOpen callbacks
                // run, so they see a usable instance.
                MessageDatabase_Impl.setDatabase(MessageDatabase_Impl.this, supportSQLiteDatabase);
                MessageDatabase_Impl.initInvalidationTracker(MessageDatabase_Impl.this, supportSQLiteDatabase);
                if (MessageDatabase_Impl.callbacksForOpenCheck(MessageDatabase_Impl.this) != null) {
                    int size = MessageDatabase_Impl.callbacksForOpenSize(MessageDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MessageDatabase_Impl.callbacksForOpenLoop(MessageDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the FTS sync triggers before migrating; onPostMigrate adds nothing back.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected table: seven nullable columns, none with a default value.
                HashMap hashMap = new HashMap(7);
                // The primary-key position is 1 for this column and 0 for the other six, so the
                // key has exactly one column.
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 1, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                hashMap.put(StringTable.decode("", ""), new TableInfo.Column(StringTable.decode("", ""), StringTable.decode("", ""), false, 0, null, 1));
                // No foreign keys and no indices are expected; extra ones found on disk make the
                // comparison fail.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(StringTable.decode("", ""), hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringTable.decode("", ""));
                // Equal means the on-disk columns, keys and indices match; otherwise the result is
                // invalid and carries both descriptions (expected first, then found) for the error
                // message.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, StringTable.decode("", "") + tableInfo + StringTable.decode("", "") + read);
            }
        }, StringTable.decode("", ""), StringTable.decode("", ""));
        // Names the file from the configuration and routes the helper's lifecycle events through
        // roomOpenHelper, so version checks and the delegate hooks above run on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map passed in is not used.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new empty set: no AutoMigrationSpec classes are needed.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MessageDao is listed with no type converters, so Room has none to check for it.
        hashMap.put(MessageDao.class, Collections.emptyList());
        return hashMap;
    }
}
