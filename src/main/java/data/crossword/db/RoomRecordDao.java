/*
 * Runs a one-argument Room query for an integer id and maps each result row to an IdiomEntity
 * built from an int column and two nullable text columns. Column positions are looked up by name
 * once, before any row is read. The cursor and the pooled statement are freed in a finally block.
 */
package data.crossword.db;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomRecordDao implements IdiomDao {
  public final RoomDatabase database;

  public RoomRecordDao(RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public List<IdiomEntity> findIdiomById(final int idiomId) {
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room bind indexes start at 1, which matches the single slot reserved on acquire.
    _statement.bindLong(_argIndex, idiomId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Resolving indexes by name keeps the mapping independent of the column order in the result.
      // A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfFirstWord = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfSecondWord = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IdiomEntity _item;
        final int _tmpId;
        // The id column is read with getInt and is not checked for NULL, unlike the two text
        // columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFirstWord;
        if (_cursor.isNull(_cursorIndexOfFirstWord)) {
          _tmpFirstWord = null;
        } else {
          _tmpFirstWord = _cursor.getString(_cursorIndexOfFirstWord);
        }
        final String _tmpSecondWord;
        if (_cursor.isNull(_cursorIndexOfSecondWord)) {
          _tmpSecondWord = null;
        } else {
          _tmpSecondWord = _cursor.getString(_cursorIndexOfSecondWord);
        }
        _item = new IdiomEntity(_tmpId,_tmpFirstWord,_tmpSecondWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRootLayout() {
    return Collections.emptyList();
  }
}
