/*
 * Room database at schema version 1 holding QuestionAnswer rows, reached through qaDao, with
 * schema export disabled.
 */
package com.b.w.mobile.ui.qa.db

import app.quiz.db.QuestionAnswer
import app.quiz.db.QuestionAnswerDao
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [QuestionAnswer::class], version = 1,exportSchema = false)
abstract class QADatabase: RoomDatabase() {
    abstract fun qaDao(): QuestionAnswerDao
}
