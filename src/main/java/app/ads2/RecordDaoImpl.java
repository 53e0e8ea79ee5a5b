/*
 * Implements RecordDao on a Room database, reading and writing AdSlot2 rows. Three statement
 * adapters built in the constructor bind AdSlot2 fields to the insert, delete and update
 * statements, and each suspend write method runs its adapter inside an explicit transaction
 * through CoroutinesRoom.execute. observeAll returns a Flow that re-runs its query whenever Room
 * reports the watched table as changed, while findByFlag runs a blocking query with one bound
 * argument. Both read paths look up ten columns by name and turn each cursor row into an AdSlot2,
 * converting stored integers back to booleans. All SQL text and column names come from
 * StringDecoder.decode.
 */
package app.ads2;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RecordDaoImpl implements RecordDao {
  /**
   * Shared by every method and adapter for transactions and queries; supplied by the caller.
   */
  public final RoomDatabase database;

  /**
   * Its statement is prepared once and reused for every insert call.
   */
  public final EntityInsertionAdapter<AdSlot2> insertionAdapter;

  /**
   * Binds only the id, so rows are matched by id alone.
   */
  public final EntityDeletionOrUpdateAdapter<AdSlot2> deletionAdapter;

  /**
   * Binds ten column values and then the id a second time as the match key.
   */
  public final EntityDeletionOrUpdateAdapter<AdSlot2> updateAdapter;

  public RecordDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AdSlot2>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The number of placeholders in this SQL must equal the ten bind positions used below, or
        // binding fails.
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdSlot2 entity) {
        // SQLite parameter indices start at 1, so the first field goes to position 1.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.amount);
        statement.bindLong(3, entity.price);
        // A null flag is bound with bindNull rather than passed to bindString.
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.kind);
        statement.bindLong(6, entity.requiredCount);
        // SQLite has no boolean type, so each flag is stored as 1 or 0; for example, enabled set
        // to true binds 1 at position 7.
        final int _tmp = entity.enabled ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.done ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.archived ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.removed ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AdSlot2>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdSlot2 entity) {
        // Only the key is bound, so the other fields of the passed item have no effect on which
        // row is deleted.
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AdSlot2>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdSlot2 entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.amount);
        statement.bindLong(3, entity.price);
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.kind);
        statement.bindLong(6, entity.requiredCount);
        final int _tmp = entity.enabled ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.done ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.archived ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.removed ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // Position 11 repeats the id for the match clause, so the row is found by the id it
        // already has.
        statement.bindLong(11, entity.id);
      }
    };
  }

  /**
   * CoroutinesRoom.execute with true runs the callable on Room's transaction executor and suspends
   * the caller until it finishes.
   */
  @Override
  public Object insert(final AdSlot2 item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          // This is reached only if the insert did not throw; without it, endTransaction rolls the
          // insert back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and the
          // connection released.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AdSlot2 item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the affected row count, which is discarded, so deleting an item with no
          // matching row is not reported as an error.
          deletionAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AdSlot2 item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with delete, an update that matches no row completes silently.
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The query is acquired once, outside the callable, and reused for every emission of the
   * returned flow.
   */
  @Override
  public Flow<List<AdSlot2>> observeAll() {
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a transaction; the table-name array tells Room's
    // invalidation tracker which table change triggers a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{StringDecoder.decode("","")}, new Callable<List<AdSlot2>>() {
      @Override
      @NonNull
      public List<AdSlot2> call() throws Exception {
        // The cursor is not copied into memory first, and null means no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once per query run; a missing column throws
          // instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          // Presized to the row count; a query that matches no rows yields an empty list, never
          // null.
          final List<AdSlot2> _result = new ArrayList<AdSlot2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AdSlot2 _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpText;
            // The text column can hold NULL, so it is checked before getString.
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero stored value reads as true; for example, 2 gives true and only 0 gives
            // false.
            _tmpEnabled = _tmp != 0;
            final boolean _tmpDone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp_1 != 0;
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            final boolean _tmpRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
            _tmpRemoved = _tmp_3 != 0;
            // Constructor arguments follow the order of the column lookups above.
            _item = new AdSlot2(_tmpId,_tmpType,_tmpStatus,_tmpText,_tmpAmount,_tmpCreatedAt,_tmpEnabled,_tmpDone,_tmpArchived,_tmpRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run, while the shared query object stays alive for later emissions.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object is returned to Room's pool only when this callable is finalized, since
        // each flow emission reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Blocking call; acquire reserves one argument slot for the single bound value.
   */
  @Override
  public List<AdSlot2> findByFlag(final String value) {
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL rather than passed to bindString.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // Stops this blocking query from running inside a suspending transaction on this thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      // As in observeAll, no matching rows gives an empty list rather than null.
      final List<AdSlot2> _result = new ArrayList<AdSlot2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdSlot2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_1 != 0;
        final boolean _tmpArchived;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_2 != 0;
        final boolean _tmpRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoved);
        _tmpRemoved = _tmp_3 != 0;
        _item = new AdSlot2(_tmpId,_tmpType,_tmpStatus,_tmpText,_tmpAmount,_tmpCreatedAt,_tmpEnabled,_tmpDone,_tmpArchived,_tmpRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the query object are freed here because, unlike observeAll, nothing
      // reuses the query after it returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no field needs a type converter; every column maps to an int, a
   * String or an int-backed boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
