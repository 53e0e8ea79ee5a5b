/*
 * findById borrows a pooled statement, binds the id and reads every matching row into a
 * QuestionAnswer, then returns the statement to the pool.
 */
package quizdb;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.quiz.db.QuestionAnswer;
import app.quiz.db.QuestionAnswerDao;
import java.util.ArrayList;
import java.util.List;

// Room's implementation of QuestionAnswerDao, in the form room-compiler gives it (the build runs no annotation processor).
public final class QuestionAnswerDao_Impl implements QuestionAnswerDao {
  private final RoomDatabase __db;

  public QuestionAnswerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<QuestionAnswer> findById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from question_answer where id=?", 1);
    _statement.bindLong(1, id);
    // Room refuses this blocking read while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      // A missing column throws IllegalArgumentException. The columns feed the constructor in this
      // order: id, question, answer_0, answer_1.
      final int _cursorIndexOfAnswerCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_0");
      final int _cursorIndexOfAnswerIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_1");
      final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new QuestionAnswer(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfQuestion),
            _cursor.getString(_cursorIndexOfAnswerCorrect), _cursor.getString(_cursorIndexOfAnswerIncorrect)));
      }
      // No matching row gives an empty list, not null.
      return _result;
    } finally {
      // The finally block closes the cursor and releases the statement even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
