/*
 * Reads rows of one table as NoviceAwardDayTask objects and writes them back, with all SQL text,
 * table and column names fetched from StringTable. The two observe methods bind dayMode as their
 * only argument and return Flows that run their query again whenever the watched table changes.
 * The two write methods suspend through CoroutinesRoom.execute and run their statements inside a
 * transaction on __db. The constructor builds the update adapter and the shared statement once,
 * and each call of the write methods reuses them.
 */
package app.award.db;

import app.util2.StringTable;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

public final class DayEntryDao implements NoviceAwardDayTaskDao {
  /**
   * Database that every query, flow and transaction here runs against; the adapter and shared
   * statement are built on the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Calling handle(task) binds eleven parameters through bind below and runs the update once for
   * that entity.
   */
  public final EntityDeletionOrUpdateAdapter<NoviceAwardDayTask> __updateAdapterOfNoviceAwardDayTask;

  /**
   * One statement object reused across calls; every acquire must be matched by a release, as
   * completeProgress does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  public DayEntryDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfNoviceAwardDayTask = new EntityDeletionOrUpdateAdapter<NoviceAwardDayTask>(__db) {
      @Override
      public String createQuery() {
        return StringTable.get("",
            "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NoviceAwardDayTask value) {
        // Positions 1 to 10 must follow the order of the placeholders in the update text; booleans
        // are stored as integers, so lockStatus true binds 1 and false binds 0.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.day);
        statement.bindLong(3, value.taskReward);
        final int _tmp = value.lockStatus ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.taskType);
        // A null name binds SQL NULL instead of being passed to bindString, which does not take
        // null.
        if (value.taskName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.taskName);
        }
        statement.bindLong(7, value.taskProgressTotal);
        statement.bindLong(8, value.taskProgressCurrent);
        final int _tmp_1 = value.taskReceive ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, value.dayMode);
        // Key for the WHERE clause of the update
        statement.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Result of this lookup is not used
        StringTable.get("",
            "");
        final String _query = StringTable.get("",
            "");
        return _query;
      }
    };
  }

  @Override
  public Flow<List<NoviceAwardDayTask>> observeTasks(final int dayMode) {
    StringTable.get("",
        "");
    final String _sql = StringTable.get("",
        "");
    // Takes a pooled query object sized for one argument; finalize below hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    // false means each run is not wrapped in a transaction; the table-name array lists the tables
    // whose changes make the flow run call again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        StringTable.get("",
        "")}, new Callable<List<NoviceAwardDayTask>>() {
      @Override
      public List<NoviceAwardDayTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; getColumnIndexOrThrow throws if
          // the result set lacks any of these columns.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              "")
              );
          final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.get("",
              ""));
          // Sized to the row count; a query with no matching rows emits an empty list, not null.
          final List<NoviceAwardDayTask> _result = new ArrayList<NoviceAwardDayTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoviceAwardDayTask _item;
            final int _tmpTaskId;
            _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final boolean _tmpLockStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
            // Any nonzero stored value reads as true, so 1 or 2 both give true and only 0 gives
            // false.
            _tmpLockStatus = _tmp != 0;
            final int _tmpTaskType;
            _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProgressTotal;
            _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
            final int _tmpTaskProgressCurrent;
            _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
            final boolean _tmpTaskReceive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
            _tmpTaskReceive = _tmp_1 != 0;
            final int _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
            _item = new NoviceAwardDayTask(_tmpTaskId,_tmpDay,_tmpTaskStatus,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpReward);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup throws partway
          // through.
          _cursor.close();
        }
      }

      // The flow may run call many times, so the pooled statement is released only when this
      // callable is finalized rather than after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> observeCompletedReward(final int dayMode) {
    StringTable.get("",
        "");
    final String _sql = StringTable.get("",
        "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        StringTable.get("",
        "")}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row is read; a result with no rows and a NULL value
          // both emit null, while a stored 7 emits 7.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateTask(final NoviceAwardDayTask task,
      final Continuation<? super Unit> $completion) {
    // true asks Room to run the callable within a transaction context; the call suspends until it
    // finishes and resumes through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Changes commit only if setTransactionSuccessful is reached; an exception from handle
        // skips it, so endTransaction rolls the update back.
        __db.beginTransaction();
        try {
          __updateAdapterOfNoviceAwardDayTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object completeProgress(final int dayMode, final int day,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement takes dayMode as argument 1 and day as argument 2, bound before the
        // transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dayMode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, day);
        __db.beginTransaction();
        try {
          // The number of rows changed is returned by executeUpdateDelete but discarded here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the next call can acquire the same statement again.
          __preparedStmtOfDeleteEntry.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Room asks for this list of converter classes; this class needs none, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
