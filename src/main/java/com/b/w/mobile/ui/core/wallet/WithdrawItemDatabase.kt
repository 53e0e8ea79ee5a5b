package com.b.w.mobile.ui.core.wallet

import androidx.room.RoomDatabase
import app.ads2.RecordDao
import data.ItemDao

/** The wallet's Room database of withdraw items; its code is the committed WithdrawItemDatabase_Impl. */
abstract class WithdrawItemDatabase : RoomDatabase() {
    abstract fun withdrawItemDao(): ItemDao

    fun recordDao(): RecordDao = withdrawItemDao() as RecordDao
}
