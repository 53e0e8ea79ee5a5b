/*
 * Room queries on group_message: set one row's type to 6, read rows with _id up to an id, or read
 * one id.
 */
package app.database

import app.chat.model.ChatMessage
import androidx.room.Dao
import androidx.room.Query

@Dao
interface MessageDao {
    @Query("UPDATE group_message SET type=6 WHERE _id=:id")
    fun updateTypeById(id: Int)

    @Query("SELECT * FROM group_message WHERE _id<=:id")
    fun getMessagesUpTo(id: Int): List<ChatMessage>

    @Query("SELECT * FROM group_message WHERE _id=:id")
    fun getMessageById(id: Int): List<ChatMessage>
}
