/*
 * Room lookup of idiom_bank rows by id; empty list when none match.
 */
package data.crossword.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdiomDao {

    /**
     * 按 id 查询成语记录。
     */
    @Query("SELECT * FROM idiom_bank WHERE id=:id")
    fun findIdiomById(id: Int): List<IdiomEntity>

}
