/*
 * Room entity for one row of table group_message; the chat view model reads a row's next value as
 * the _id of the message shown after it.
 */
package app.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "group_message")
data class ChatMessage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val messageId: Int?,
    val next: Int?,
    var type: Int?,
    val name: String?,
    @ColumnInfo(name = "npc_face")
    val npcFace: String?,
    @ColumnInfo(name = "desc_text")
    val descText: String?,
    @ColumnInfo(name = "desc_url")
    val descUrl: String?
)
