/*
 * Reads and writes chat message rows through Room, with every SQL text and column name supplied at
 * run time by StringTable.lookup. The constructor builds one reusable statement, which
 * updateTypeById binds and runs inside a transaction. Each list method acquires a pooled
 * one-argument query, binds the given id, reads every cursor row into a ChatMessage, and then
 * frees the cursor and the query. Both list methods use the same seven-column mapping, so a column
 * name missing from the result makes either one throw before any row is read.
 */
package app.database;

import app.chat.model.ChatMessage;

import app.util2.StringTable;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDaoImpl implements MessageDao {
  /**
   * Every operation runs against this database, and the shared statement below is compiled on it.
   */
  public final RoomDatabase database;

  /**
   * Reused across calls, so each use must pair acquire with release, as updateTypeById does.
   */
  public final SharedSQLiteStatement deleteStatement;

  public MessageDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Room asks createQuery for SQL when it needs to compile the statement; updateTypeById fills
    // its first placeholder.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        StringTable.lookup("", "");
        // The returned text is the SQL that gets compiled for the shared statement.
        return StringTable.lookup("", "");
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so callers cannot add to it.
   */
  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  /**
   * Runs the shared statement once with id bound to parameter 1 and ignores the affected-row count
   * that executeUpdateDelete returns.
   */
  @Override
  public void updateTypeById(final int id) {
    database.assertNotSuspendingTransaction();
    // This may hand back the cached compiled statement, so it must be released in the finally
    // block or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // SQLite parameters are 1-based, so the only bound value goes at index 1.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call endTransaction rolls the change back, which is what happens when
      // executeUpdateDelete throws.
      database.setTransactionSuccessful();
    } finally {
      // Both steps run even on failure, so the transaction is never left open and the statement
      // goes back to its shared slot.
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns every row the looked-up query yields for id, in cursor order; no matching rows gives
   * an empty list, never null.
   */
  @Override
  @NonNull
  public List<ChatMessage> getMessageById(final int id) {
    StringTable.lookup("", "");
    final String _sql;
    _sql = StringTable.lookup("", "");
    // The pooled query has one argument slot, matching the single bindLong below; the release in
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and no cancellation signal is given, so
    // the cursor stays open until finally closes it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once per query, not once per row, and a missing column
      // throws here, before the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfNpcFace = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      // Sized from the row count so the list does not grow while it fills.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        final Integer _tmpIndex;
        // Each column is tested for NULL first, so a NULL integer or text column becomes a null
        // field and stays distinct from any real value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpNextId;
        if (_cursor.isNull(_cursorIndexOfNextId)) {
          _tmpNextId = null;
        } else {
          _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNpcFace;
        if (_cursor.isNull(_cursorIndexOfNpcFace)) {
          _tmpNpcFace = null;
        } else {
          _tmpNpcFace = _cursor.getString(_cursorIndexOfNpcFace);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        // The seven values go to the constructor in the order their column indexes were resolved
        // above.
        _item = new ChatMessage(_tmpIndex,_tmpNextId,_tmpType,_tmpName,_tmpNpcFace,_tmpDescText,_tmpDescUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw from getColumnIndexOrThrow, closing the cursor
      // before the query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same flow and row mapping as getMessageById; only the SQL text from the lookup differs, and id
   * is again its single argument.
   */
  @Override
  @NonNull
  public List<ChatMessage> getMessagesUpTo(final int id) {
    StringTable.lookup("", "");
    final String _sql;
    _sql = StringTable.lookup("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfNextId = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfNpcFace = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      final int _cursorIndexOfDescUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringTable.lookup("", ""));
      // Rows are converted exactly as in getMessageById, so any change to ChatMessage's columns
      // must be made in both methods.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpNextId;
        if (_cursor.isNull(_cursorIndexOfNextId)) {
          _tmpNextId = null;
        } else {
          _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNpcFace;
        if (_cursor.isNull(_cursorIndexOfNpcFace)) {
          _tmpNpcFace = null;
        } else {
          _tmpNpcFace = _cursor.getString(_cursorIndexOfNpcFace);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpDescUrl;
        if (_cursor.isNull(_cursorIndexOfDescUrl)) {
          _tmpDescUrl = null;
        } else {
          _tmpDescUrl = _cursor.getString(_cursorIndexOfDescUrl);
        }
        _item = new ChatMessage(_tmpIndex,_tmpNextId,_tmpType,_tmpName,_tmpNpcFace,_tmpDescText,_tmpDescUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
