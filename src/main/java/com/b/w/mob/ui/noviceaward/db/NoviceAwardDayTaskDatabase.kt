/*
 * Declares a Room database at schema version 1 holding the NoviceAwardDayTask table, with taskDao
 * as its data access point; Room generates the concrete implementation.
 */
package com.b.w.mob.ui.noviceaward.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.award.db.NoviceAwardDayTask
import app.award.db.NoviceAwardDayTaskDao

@Database(
    entities = [NoviceAwardDayTask::class],
    version = 1,
    exportSchema = false
)
abstract class NoviceAwardDayTaskDatabase : RoomDatabase() {
    abstract fun taskDao(): NoviceAwardDayTaskDao
}
