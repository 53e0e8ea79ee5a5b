package data.crossword.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 词汇库
 */
@Entity(tableName = "word_bank")
data class WordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "word")
    val word: String
) {
    override fun toString(): String = "Word(id=$id, word=$word)"
}
