package app.ads2

import data.ItemDao

/** The withdraw-item DAO as the wallet names it. */
interface RecordDao : ItemDao
