/*
 * Writes of AdSlot2 rows suspend; observeAll streams the full list as a Flow, and findByFlag
 * returns directly, blocking its caller.
 */
package data

import app.ads2.AdSlot2
import kotlinx.coroutines.flow.Flow

/** Access to the withdraw-item table. */
interface ItemDao {
    suspend fun insert(item: AdSlot2)
    suspend fun delete(item: AdSlot2)
    suspend fun update(item: AdSlot2)
    fun observeAll(): Flow<List<AdSlot2>>
    fun findByFlag(value: String?): List<AdSlot2>
}
