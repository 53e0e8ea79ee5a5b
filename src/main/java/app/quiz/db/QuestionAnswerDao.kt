/*
 * Room DAO fetching question_answer rows by id; the list is empty when none match.
 */
package app.quiz.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuestionAnswerDao {
    @Query("select * from question_answer where id=:id")
    fun findById(id : Int) : List<QuestionAnswer>
}
