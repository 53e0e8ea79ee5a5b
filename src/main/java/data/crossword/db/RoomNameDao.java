/*
 * Runs a one-argument Room query for an integer id and returns the first column of each result row
 * as a list of strings. The cursor and the pooled statement are always freed in the finally block.
 */
package data.crossword.db;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomNameDao implements WordDao {
  public final RoomDatabase database;

  public RoomNameDao(RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public List<String> findWordById(final int wordId) {
    final String _sql = StringDecoder.decode("", "");
    // Reserves one bind slot. The statement goes back to Room's shared pool in the finally block,
    // so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A SQL NULL stays a null element, so the list can contain nulls. A query with no rows
        // gives an empty list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
