/*
 * A Room database at version 1 holding only WordEntity rows, reached through wordDao(); no schema
 * file is exported.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import data.crossword.db.WordDao
import data.crossword.db.WordEntity

@Database(entities = [WordEntity::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao
}
