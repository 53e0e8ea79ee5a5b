/*
 * A Room database at version 1 holding only ChatMessage rows, reached through messageDao(); no
 * schema file is exported.
 */
package com.b.w.mobile.ui.gchat.simple.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.chat.model.ChatMessage
import app.database.MessageDao

@Database(entities = [ChatMessage::class], version = 1, exportSchema = false)
abstract class MessageDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
