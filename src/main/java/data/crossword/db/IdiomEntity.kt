package data.crossword.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 成语库
 */
@Entity(tableName = "idiom_bank")
data class IdiomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "first_word")
    val first: String,
    @ColumnInfo(name = "second_word")
    val second: String
) {
    /**
     * Debug text naming all three fields.
     */
    override fun toString(): String = "Idiom(id=$id, first=$first, second=$second)"
}
