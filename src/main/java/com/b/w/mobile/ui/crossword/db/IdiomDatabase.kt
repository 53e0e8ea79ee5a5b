/*
 * A Room database at version 1 holding only IdiomEntity rows, reached through idiomDao(); no
 * schema file is exported.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import data.crossword.db.IdiomDao
import data.crossword.db.IdiomEntity

@Database(entities = [IdiomEntity::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun idiomDao(): IdiomDao
}
