/*
 * Room lookup of word_bank's word column by id; empty list if unmatched.
 */
package data.crossword.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface WordDao {

    /**
     * 按 id 查询词汇。
     */
    @Query("SELECT word FROM word_bank WHERE id=:id")
    fun findWordById(id: Int): List<String>

}
